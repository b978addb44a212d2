/*
 * Shows one category's frames in a two-column grid and turns a tapped frame into an image pick and
 * then an editor launch. onViewCreated takes the category at currentPos from the activity-scoped
 * FeatureViewModel and copies its items into adList. When the activity reports that not all
 * products are purchased, it also inserts null slots into adList, then copies adList into the
 * adapter's list so that adapter positions index adList directly. A tap reaches onItemFrameClick,
 * which stores the position and installs a permission listener on MainActivity; once permission is
 * granted, a rewarded frame that is not yet unlocked goes through a dialog and a rewarded ad
 * before the Matisse picker opens with the request code for that frame's editor. onActivityResult
 * matches the request code, reads the picked URIs and starts the matching pre-edit activity, using
 * the featureItem saved at tap time. Scrolling to the last item tells a parent
 * FeatureScreenFragment through callBackOfChild.
 */
package com.elrodex.photo.frame.pic.editor.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.example.analytics.FirebaseAnalyticsService
import com.example.analytics.FirebaseEventCodes
import com.example.mobileads.helper.showRewardedInterstitial
import com.elrodex.photo.frame.pic.editor.databinding.FragmentFeatureBinding
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.createPreRewardedDialog
import com.elrodex.photo.frame.pic.editor.isAllProductPurchased
import com.elrodex.photo.frame.pic.editor.putBoolean
import com.elrodex.photo.frame.pic.editor.showProScreen
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.ui.activities.DualPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MainActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.PipPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.adapters.FeatureSubCatAdapter
import com.elrodex.photo.frame.pic.editor.utils.Constant
import com.elrodex.photo.frame.pic.editor.utils.Permissions
import com.elrodex.photo.frame.pic.editor.viewmodels.FeatureViewModel
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FeatureFrameSelectionFragment : Hilt_FeatureFrameSelectionFragment(),
    FeatureSubCatAdapter.FeatureSubAdapterCallBack

{

    // Scoped to the host activity, so it is the same FeatureViewModel that other fragments of that
    // activity get. It stays null until onViewCreated, and if it is null the grid is never filled.
    private var viewModal: FeatureViewModel? = null
    // Holds the most recent unlock dialog so that onPause can dismiss it; each rewarded tap
    // replaces it with a new dialog.
    var rewardedDialog: Dialog? = null

    // Mirrors the adapter's list, null ad slots included, so a click position from the adapter
    // indexes this list directly. A null entry means a placeholder, and a tap on it does nothing
    // in isGranted.
    private val adList = ArrayList<Item?>()

    // Assigned in onViewCreated. While it is null, the one-time permission analytics in isGranted
    // and forNotGrantedAnalytics are skipped.
    private var sharedPreferences: SharedPreferences? = null


    // Built in onCreateView. categoriesItemRv is the grid RecyclerView and root the root
    // ConstraintLayout.
    private var _binding: FragmentFeatureBinding? = null
    // Set in onAttach by casting the context, so a host that is not an AppCompatActivity throws
    // ClassCastException there. It is the context for intents, toasts and the unlock dialog.
    private lateinit var mActivity: AppCompatActivity

    // Holds the same object as mActivity and is also set in onAttach. onCreateView checks
    // isInitialized before building the layout manager.
    private lateinit var mContext: Context
    // Filled by Hilt during attach; every pushEvent in this class goes through it.
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService
    // Index of the category this page shows, read from the "mPosition" argument (0 if the argument
    // is absent). onViewCreated uses it to pick data[currentPos], and it is also sent to the
    // multiplex editor as multiplex_pre_selected_pos.
    private var currentPos = 0
    // Two spans per row. The scroll listener reads it to detect the last item, so it must be
    // assigned before the listener is attached.
    lateinit var layoutManager: GridLayoutManager
    var featureSubCatAdapter: FeatureSubCatAdapter? = null
    // Handoff between tap and result: isGranted stores the tapped frame here before opening the
    // picker, and onActivityResult reads it back to build the editor intent. If it is null when a
    // result arrives, no editor starts.
    var featureItem: Item? = null
    // The four request codes are distinct (20 to 23), one per editor type. Each picker call passes
    // one of them to forResult, and onActivityResult branches only on these values.
    private val soloRequestCode = 20
    private val dualRequestCode = 21
    private val pipRequestCode = 22
    private val multiplexRequestCode = 23
    // Latest list of URIs picked in Matisse, overwritten by each accepted result.
    var mSelected: List<Uri?>? = null
    // Assigned only in onViewCreated, and only when the ViewModel has a category at currentPos;
    // reading it before then throws because it is lateinit.
    lateinit var featureItemList: ArrayList<Item>
    // Four independent checks, one per request code, and each needs RESULT_OK. A cancelled picker
    // or an unknown code falls through every branch and starts nothing.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == soloRequestCode && resultCode == Activity.RESULT_OK) {
            // Matisse.obtainResult turns the result intent into the list of picked image URIs, in
            // the order the library returns them.
            mSelected = Matisse.obtainResult(data)
            // A single picked image is expected here because the SOLO picker was opened with
            // maxSelectable(1); element 0 becomes the user image.
            mSelected?.let { arrayList ->
                featureItem?.let { featureItem ->
                    val singleItemUri: String = arrayList[0].toString()

                    val intent = Intent(mActivity, SoloPreEditSaveActivity::class.java)
                    val bundle = Bundle()
                    // Every editor gets the tapped frame under the same "frame_data" key as a
                    // Serializable extra; only the image keys differ per editor.
                    bundle.putSerializable("frame_data", featureItem)
                    intent.putExtras(bundle)
                    // The SOLO editor reads its image URI under "userImgUri", while PIP uses
                    // "user_img_uri" and DUAL and MULTIPLEX use "user_img1" onward.
                    intent.putExtra("userImgUri", singleItemUri)
                    // A failed launch is only logged; the navigation analytics event below is
                    // still pushed whether or not the activity started.
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        Log.d("error", "navigate: $e")
                    }
                    // Records the move into an editor, tagged with the frame's listing and no
                    // extra value.
                    firebaseAnalytics.pushEvent(
                        Constant.TASK_EDITOR_NAVIGATED_ANALYTICS,
                        featureItem.listing,
                        null
                    )

                }
            }


        }
        // DUAL result: the picker allowed up to two images, but the editor starts only when
        // exactly two came back.
        if (requestCode == dualRequestCode && resultCode == Activity.RESULT_OK) {
            mSelected = Matisse.obtainResult(data)
            mSelected?.let { arrayList ->
                featureItem?.let { featureItem ->
                    try {
                        // Example: two picks give user_img1 = first URI and user_img2 = second
                        // URI; a single pick goes to the toast below instead.
                        if (arrayList.size == 2) {
                            val item1Uri: String = arrayList[0].toString()
                            val item2Uri: String = arrayList[1].toString()

                            val intent = Intent(mActivity, DualPreEditSaveActivity::class.java)
                            val bundle = Bundle()
                            bundle.putSerializable("frame_data", featureItem)
                            intent.putExtras(bundle)
                            intent.putExtra("user_img1", item1Uri)
                            intent.putExtra("user_img2", item2Uri)
                            try {
                                startActivity(intent)
                            } catch (e: Exception) {
                                Log.i("error", "navigate: $e")
                            }
                            firebaseAnalytics.pushEvent(
                                Constant.TASK_EDITOR_NAVIGATED_ANALYTICS,
                                featureItem.listing,
                                null
                            )

                        } else {
                            // Shown when the count is not exactly two; featureItem is kept, so a
                            // new tap starts the flow again.
                            Toast.makeText(mActivity, "kindly select 2 images", Toast.LENGTH_SHORT)
                                .show()
                        }
                    } catch (e: Error) {
                        // This catch takes only Error subclasses; it shows the same prompt and
                        // prints the stack trace.
                        Toast.makeText(mActivity, "kindly select 2 images", Toast.LENGTH_SHORT)
                            .show()
                        e.printStackTrace()
                    }

                }
            }


        }
        // PIP result: handled like SOLO, with one image taken from element 0 and sent to
        // PipPreEditSaveActivity.
        if (requestCode == pipRequestCode && resultCode == Activity.RESULT_OK) {
            mSelected = Matisse.obtainResult(data)
            mSelected?.let { arrayList ->
                featureItem?.let { featureItem ->
                    val singleItemUri: String = arrayList[0].toString()

                    val intent = Intent(mActivity, PipPreEditSaveActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("frame_data", featureItem)
                    intent.putExtras(bundle)
                    // The PIP editor reads its image under "user_img_uri", a key that differs from
                    // SOLO's "userImgUri".
                    intent.putExtra("user_img_uri", singleItemUri)
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        Log.d("error", "navigate: $e")
                    }
                    firebaseAnalytics.pushEvent(
                        Constant.TASK_EDITOR_NAVIGATED_ANALYTICS,
                        featureItem.listing,
                        null
                    )

                }

            }

        }
        // MULTIPLEX result: the picker's limit came from the frame's maskcount, and only 3, 4 or 5
        // masks lead to navigation.
        if (requestCode == multiplexRequestCode && resultCode == Activity.RESULT_OK) {
            mSelected = Matisse.obtainResult(data)

            // The picked count must equal maskcount exactly. Example: maskcount 4 with 3 picks
            // matches no branch, so nothing opens and no message appears; a null maskcount never
            // equals the list size.
            mSelected?.let { arrayList ->
                featureItem?.let { featureItem ->
                    if (arrayList.size == featureItem.maskcount) {
                        // Picked URIs fill slots in order, and unused trailing slots are sent as
                        // empty strings, so the editor always receives five user_img extras.
                        featureItem.maskcount?.let { maskCount ->
                            when (maskCount) {
                                // Example: three picks [a, b, c] become user_img1..3 = a, b, c and
                                // user_img4 = user_img5 = "".
                                3 -> {
                                    val user_img1: String = arrayList[0].toString()
                                    val user_img2: String = arrayList[1].toString()
                                    val user_img3: String = arrayList[2].toString()

                                    navigateToMultiplexPreEdit(
                                        user_img1,
                                        user_img2,
                                        user_img3,
                                        "",
                                        "",
                                        currentPos,
                                        featureItem
                                    )
                                }
                                // Four picks fill user_img1..4, and user_img5 is sent empty.
                                4 -> {
                                    val user_img1: String = arrayList[0].toString()
                                    val user_img2: String = arrayList[1].toString()
                                    val user_img3: String = arrayList[2].toString()
                                    val user_img4: String = arrayList[3].toString()

                                    navigateToMultiplexPreEdit(
                                        user_img1,
                                        user_img2,
                                        user_img3,
                                        user_img4,
                                        "",
                                        currentPos,
                                        featureItem
                                    )
                                }
                                // Five picks fill all five slots.
                                5 -> {
                                    val user_img1: String = arrayList[0].toString()
                                    val user_img2: String = arrayList[1].toString()
                                    val user_img3: String = arrayList[2].toString()
                                    val user_img4: String = arrayList[3].toString()
                                    val user_img5: String = arrayList[4].toString()

                                    navigateToMultiplexPreEdit(
                                        user_img1,
                                        user_img2,
                                        user_img3,
                                        user_img4,
                                        user_img5,
                                        currentPos,
                                        featureItem
                                    )
                                }
                                else -> {
                                    // Reached only when the count matched but maskcount is not 3,
                                    // 4 or 5; for example, maskcount 2 with two picks shows this
                                    // toast.
                                    Toast.makeText(mActivity, "kindly select images", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }

                    }

                }
            }


        }

    }

    // Builds and starts the MULTIPLEX editor intent from up to five URI strings, where empty
    // strings mark unused slots. The currentPos parameter shadows the field; the caller passes the
    // category index.
    private fun navigateToMultiplexPreEdit(
        user_img1: String,
        user_img2: String,
        user_img3: String,
        user_img4: String,
        user_img5: String,
        currentPos: Int?,
        featureItem: Item
    ) {
        val intent = Intent(mActivity, MultiplexPreEditSaveActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("frame_data", featureItem)
        intent.putExtras(bundle)
        intent.putExtra("user_img1", user_img1)
        intent.putExtra("user_img2", user_img2)
        intent.putExtra("user_img3", user_img3)
        intent.putExtra("user_img4", user_img4)
        intent.putExtra("user_img5", user_img5)
        intent.putExtra("user_img5", user_img5)
        // The category index that onCreate read from "mPosition", not the position of the tapped
        // frame.
        intent.putExtra("multiplex_pre_selected_pos", currentPos)
        Log.i("Result", "onActivityResult: multi ")
        try {

            // A launch failure is caught and logged, and the analytics event below still fires.
            startActivity(intent)
        } catch (e: Exception) {
            Log.d("error", "navigateToMultiplexPreEdit: $e")
        }
        firebaseAnalytics.pushEvent(
            Constant.TASK_EDITOR_NAVIGATED_ANALYTICS,
            featureItem.listing,
            null
        )
    }

    // Runs before onCreateView, so both lateinit context fields are set by the time the view is
    // built. Calling super first lets the Hilt base inject fields.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as AppCompatActivity
    }

    // Only the category index is read from the arguments; without arguments currentPos stays 0.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            currentPos = it.getInt("mPosition")
            Log.d("FEATURE", "on create")
        }
    }

    // Builds the binding by hand, installs the grid layout and adapter, and attaches the
    // end-of-list listener. Data is loaded later, in onViewCreated.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_feature, container, false)

        // Looks up the RecyclerView by its ID and fails at once with the resource name if the
        // layout lacks it, rather than failing later on a null.
        val itemRv = ViewBindings.findChildViewById<RecyclerView>(view, R.id.categories_itemRv)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.categories_itemRv)}")

        // The layout's root view must be a ConstraintLayout, otherwise this cast throws.
        _binding = FragmentFeatureBinding(view as ConstraintLayout, itemRv)

        // mContext is normally set by onAttach at this point; if it were not, layoutManager would
        // stay unassigned and the line that installs it below would throw.
        if (this::mContext.isInitialized) {
            layoutManager = GridLayoutManager(mContext, 2)
        }
        // The fragment itself is passed in two argument positions, together with the injected
        // analytics service, which is why injection must already have happened.
        featureSubCatAdapter = FeatureSubCatAdapter(mActivity, mContext, this,this,firebaseAnalytics)
        _binding?.categoriesItemRv?.layoutManager = layoutManager
        featureSubCatAdapter?.let { adapter ->
            _binding?.categoriesItemRv?.adapter = adapter
        }
        // Checks for the end of the list only when scrolling stops, which avoids reacting to every
        // intermediate scroll frame.
        _binding?.categoriesItemRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val visibleItemCount: Int = layoutManager.childCount
                    val totalItemCount: Int = layoutManager.itemCount
                    // With items, this is true when the last adapter position is visible. For an
                    // empty list, findLastVisibleItemPosition returns NO_POSITION (-1), which
                    // equals 0 - 1, so an idle scroll also notifies the parent.
                    if (layoutManager.findLastVisibleItemPosition() == totalItemCount - 1) {
                        //it means we have reached to the last item
                        Log.i("LASTREACHED", "onScrollStateChanged:called ")
                        // The parent is notified only while the fragment is attached, and any
                        // exception the parent throws is swallowed.
                        if (activity != null) {
                            try {
                                parentFragment.let {// notify the parent FeatureScreenFragment that the end of the list is reached
                                    if (it is FeatureScreenFragment) {
                                        it.callBackOfChild()
                                    }
                                }
                            } catch (e: Exception) {

                            }
                        }
                    }
                }
            }
        })

        // The root is returned from the binding that was just built, so it is non-null here.
        return _binding?.root
    }

    // The last tapped position. The permission callbacks read this field when they run, so a later
    // tap changes which item they use.
    private var frameCurrentPos = 0
    // Position comes from the adapter and indexes adList, placeholders included. The method does
    // nothing unless the host is MainActivity; otherwise it stores the position, installs a
    // permission listener, and asks MainActivity to check the permission.
    override fun onItemFrameClick(currentPos: Int) {
        Log.i("itemPos", "isGranted: $currentPos")

        activity?.let {
            // Only MainActivity exposes the listener and updateAndRequestPermission used below.
            if (it is MainActivity) {
                Log.i("itemPos", "isGranted: $currentPos")
                it.apply {
                    frameCurrentPos = currentPos
                    // Each tap replaces MainActivity's listener with a new object, so only the
                    // latest tap's callbacks apply.
                    this.listener = object : Permissions.PermissionCheck {
                        @SuppressLint("NotifyDataSetChanged")
                        override fun isGranted() {
                            // Read from the field at callback time rather than captured when the
                            // listener was created.
                            val position = frameCurrentPos
                            Log.i("itemPos", "isGranted: $position")
                            // Guards against positions from a list that has since changed; an
                            // out-of-range position does nothing.
                            if (position >= 0 && adList.size > position) {
                                
                                // Null for an ad placeholder, in which case the let below skips
                                // the whole flow.
                                val item = adList[position]
                                item?.let { item ->
                                    item.listing?.let {
                                        sharedPreferences?.let {
                                            // One-time event: PERMISSION_YES is sent only while
                                            // the stored flag is false, and the flag is then set
                                            // to true, so later grants send nothing. Requires a
                                            // non-null listing.
                                            if (!it.getBoolean("is_permission_allow", false)){
                                                firebaseAnalytics.pushEvent(Constant.PERMISSION_YES_FEATURE_CATEGORY,item.listing,"feature")
                                                it.putBoolean("is_permission_allow",true)
                                            }
                                        }
                                    }
                                    // Stored before any picker opens so onActivityResult can read
                                    // it; it is set even for editor values that open no picker.
                                    featureItem = item
                                    firebaseAnalytics.pushEvent(
                                        Constant.TASK_EDITOR_CALL_ANALYTICS,
                                        item.listing,
                                        null
                                    )
                                    // Sends the frame's id as a string alongside the listing, for
                                    // every granted tap on a real item.
                                    firebaseAnalytics.pushEvent(
                                        FirebaseEventCodes.FRAME_SELECTED_ID,
                                        item.listing,
                                        item.id.toString()
                                    )
                                    // The editor string picks the picker limit and request code:
                                    // SOLO 1 image and code 20, PIP 1 image and code 22, DUAL 2
                                    // images and code 21, MULTIPLEX maskcount images and code 23.
                                    if (item.editor == "SOLO") {
                                        // Only frames tagged exactly "Rewarded" go through the
                                        // unlock check; other tags open the picker straight away.
                                        if (item.tag_title == "Rewarded") {
                                            var flag = false
                                            // A frame counts as unlocked when any entry in
                                            // Constant.unlockedSingleFrames has the same cat_id; a
                                            // null list counts as none unlocked.
                                            Constant.unlockedSingleFrames?.forEach { singleFrame ->
                                                if (singleFrame.cat_id == item.cat_id) flag =
                                                    true
                                            }
                                            // Locked: the dialog offers two routes. Unlocked: the
                                            // else branch opens the picker without an ad.
                                            if (!flag) {
                                                // The dialog's callback receives isClick. true leads
                                                // to the pro screen when the fragment still has an
                                                // AppCompatActivity; every other case goes to the
                                                // rewarded ad.
                                                rewardedDialog = createPreRewardedDialog(
                                                    mActivity,
                                                    getString(R.string.unlock_string),
                                                    getString(R.string.watch_ad_content)
                                                ) { isClick ->
                                                    if (isClick && activity is AppCompatActivity) {
                                                        // Opens the purchase screen; no picker opens on this
                                                        // route.
                                                        mActivity.showProScreen()
                                                    } else {
                                                        // Inside the block passed to the ad helper, the
                                                        // steps run in order: record the unlock, refresh the
                                                        // grid, set isFromRewarded, then open the picker.
                                                        mActivity.showRewardedInterstitial {
                                                            // Recorded first so that the adapter refresh on the
                                                            // next line and later taps see this frame as
                                                            // unlocked.
                                                            Constant.setUnlockSingleFrameItem(item)
                                                            featureSubCatAdapter?.notifyDataSetChanged()
                                                            val usingFrom = ApplicationClass.isFromRewarded
                                                            // isFromRewarded becomes this frame's cat_id, so the
                                                            // isEmpty() value passed to Matisse.from below is
                                                            // false whenever that string is non-empty; the plain
                                                            // paths clear it and pass true.
                                                            ApplicationClass.isFromRewarded = item.cat_id.toString()
                                                            Matisse.from(
                                                                this@FeatureFrameSelectionFragment,
                                                                item.editor,
                                                                    ApplicationClass.isFromRewarded.isEmpty(),
                                                                "feature_${item.listing}"
                                                            )
                                                                .choose(MimeType.ofImage())
                                                                .countable(true)
                                                                .maxSelectable(1)
                                                                .capture(false)
                                                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                                                .gridExpectedSize(
                                                                    resources.getDimensionPixelSize(
                                                                        R.dimen.grid_expected_size
                                                                    )
                                                                )
                                                                .thumbnailScale(0.85f)
                                                                .imageEngine(GlideEngine())
                                                                .showSingleMediaType(true)
                                                                .originalEnable(true)
                                                                .maxOriginalSize(10)
                                                                .autoHideToolbarOnSingleTap(true)
                                                                .forResult(soloRequestCode)
                                                        }
                                                    }
                                                }
                                                // The dialog is shown after it has been assigned, so
                                                // onPause can find and dismiss it.
                                                rewardedDialog?.let { dialog->
                                                    dialog.show()
                                                }
                                            } else {
                                                // isFromRewarded is cleared before Matisse.from
                                                // reads it, so the picker sees no earlier flow's value.
                                                ApplicationClass.isFromRewarded = ""
                                                // Single-image portrait picker with numbered
                                                // selection, no camera, images only, original-size
                                                // option on and limit 10, and toolbar hiding on tap;
                                                // the result returns with soloRequestCode.
                                                Matisse.from(
                                                    this@FeatureFrameSelectionFragment,
                                                    item.editor,
                                                        ApplicationClass.isFromRewarded.isEmpty(),
                                                    "feature_${item.listing}"
                                                )
                                                    .choose(MimeType.ofImage())
                                                    .countable(true)
                                                    .maxSelectable(1)
                                                    .capture(false)
                                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                                    .gridExpectedSize(
                                                        resources.getDimensionPixelSize(
                                                            R.dimen.grid_expected_size
                                                        )
                                                    )
                                                    .thumbnailScale(0.85f)
                                                    .imageEngine(GlideEngine())
                                                    .showSingleMediaType(true)
                                                    .originalEnable(true)
                                                    .maxOriginalSize(10)
                                                    .autoHideToolbarOnSingleTap(true)
                                                    .forResult(soloRequestCode)
                                            }

                                        } else {
                                            // Same single-image picker as the unlocked path, with
                                            // the same clear-then-read order for isFromRewarded.
                                            ApplicationClass.isFromRewarded = ""
                                            Matisse.from(
                                                this@FeatureFrameSelectionFragment,
                                                item.editor,
                                                    ApplicationClass.isFromRewarded.isEmpty(),
                                                "feature_${item.listing}"
                                            )
                                                .choose(MimeType.ofImage())
                                                .countable(true)
                                                .maxSelectable(1)
                                                .capture(false)
                                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                                .gridExpectedSize(
                                                    resources.getDimensionPixelSize(
                                                        R.dimen.grid_expected_size
                                                    )
                                                )
                                                .thumbnailScale(0.85f)
                                                .imageEngine(GlideEngine())
                                                .showSingleMediaType(true)
                                                .originalEnable(true)
                                                .maxOriginalSize(10)
                                                .autoHideToolbarOnSingleTap(true)
                                                .forResult(soloRequestCode)
                                        }
                                    } else if (item.editor == "PIP") {
                                        // PIP repeats the SOLO unlock logic, using the PIP unlock
                                        // list and setter and the pip request code.
                                        if (item.tag_title == "Rewarded") {
                                            var flag = false
                                            // Matched by cat_id against Constant.unlockedPipFrames
                                            // only, so a SOLO unlock with the same cat_id does not
                                            // count here.
                                            Constant.unlockedPipFrames?.forEach { data ->
                                                if (data.cat_id == item.cat_id) {
                                                    flag = true
                                                }
                                            }
                                            if (!flag) {
                                                rewardedDialog = createPreRewardedDialog(
                                                    mActivity,
                                                    getString(R.string.unlock_string),
                                                    getString(R.string.watch_ad_content)
                                                ) { isClick ->
                                                    if (isClick && activity is AppCompatActivity) {
                                                        mActivity.showProScreen()
                                                    } else {
                                                        mActivity.showRewardedInterstitial {
                                                            // Adds the frame to the PIP unlock list before the
                                                            // grid is refreshed.
                                                            Constant.setUnlockPipFrameItem(item)
                                                            featureSubCatAdapter?.notifyDataSetChanged()
                                                            val usingFrom = ApplicationClass.isFromRewarded
                                                            ApplicationClass.isFromRewarded = item.cat_id.toString()
                                                            Matisse.from(
                                                                this@FeatureFrameSelectionFragment,
                                                                item.editor,
                                                                    ApplicationClass.isFromRewarded.isEmpty(),
                                                                "feature_${item.listing}"
                                                            )
                                                                .choose(MimeType.ofImage())
                                                                .countable(true)
                                                                .maxSelectable(1)
                                                                .capture(false)
                                                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                                                .gridExpectedSize(
                                                                    resources.getDimensionPixelSize(
                                                                        R.dimen.grid_expected_size
                                                                    )
                                                                )
                                                                .thumbnailScale(0.85f)
                                                                .imageEngine(GlideEngine())
                                                                .showSingleMediaType(true)
                                                                .originalEnable(true)
                                                                .maxOriginalSize(10)
                                                                .autoHideToolbarOnSingleTap(true)
                                                                .forResult(pipRequestCode)
                                                        }
                                                    }
                                                }
                                                rewardedDialog?.let { dialog->
                                                    dialog.show()
                                                }
                                            } else {
                                                ApplicationClass.isFromRewarded = ""
                                                // Same single-image picker as SOLO, but the result
                                                // comes back under pipRequestCode and goes to the
                                                // PIP editor.
                                                Matisse.from(
                                                    this@FeatureFrameSelectionFragment,
                                                    item.editor,
                                                        ApplicationClass.isFromRewarded.isEmpty(),
                                                    "feature_${item.listing}"
                                                )
                                                    .choose(MimeType.ofImage())
                                                    .countable(true)
                                                    .maxSelectable(1)
                                                    .capture(false)
                                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                                    .gridExpectedSize(
                                                        resources.getDimensionPixelSize(
                                                            R.dimen.grid_expected_size
                                                        )
                                                    )
                                                    .thumbnailScale(0.85f)
                                                    .imageEngine(GlideEngine())
                                                    .showSingleMediaType(true)
                                                    .originalEnable(true)
                                                    .maxOriginalSize(10)
                                                    .autoHideToolbarOnSingleTap(true)
                                                    .forResult(pipRequestCode)
                                            }
                                        } else {
                                            ApplicationClass.isFromRewarded = ""
                                            Matisse.from(
                                                this@FeatureFrameSelectionFragment,
                                                item.editor,
                                                    ApplicationClass.isFromRewarded.isEmpty(),
                                                "feature_${item.listing}"
                                            )
                                                .choose(MimeType.ofImage())
                                                .countable(true)
                                                .maxSelectable(1)
                                                .capture(false)
                                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                                .gridExpectedSize(
                                                    resources.getDimensionPixelSize(
                                                        R.dimen.grid_expected_size
                                                    )
                                                )
                                                .thumbnailScale(0.85f)
                                                .imageEngine(GlideEngine())
                                                .showSingleMediaType(true)
                                                .originalEnable(true)
                                                .maxOriginalSize(10)
                                                .autoHideToolbarOnSingleTap(true)
                                                .forResult(pipRequestCode)
                                        }
                                    } else if (item.editor == "DUAL") {

                                        // DUAL allows up to two picks, but onActivityResult
                                        // accepts exactly two; picking one ends in the "kindly
                                        // select 2 images" toast.
                                        if (item.tag_title == "Rewarded") {
                                            var flag = false
                                            // Checked against Constant.unlockedDualFrames by
                                            // cat_id.
                                            Constant.unlockedDualFrames?.forEach { data ->
                                                if (data.cat_id == item.cat_id) {
                                                    flag = true
                                                }
                                            }
                                            if (!flag) {
                                                rewardedDialog = createPreRewardedDialog(
                                                    mActivity,
                                                    getString(R.string.unlock_string),
                                                    getString(R.string.watch_ad_content)
                                                ) { isClick ->
                                                    if (isClick && activity is AppCompatActivity) {
                                                        mActivity.showProScreen()
                                                    } else {
                                                        mActivity.showRewardedInterstitial {
                                                            // Adds the frame to the DUAL unlock list; the picker
                                                            // then opens with isFromRewarded set to the cat_id.
                                                            Constant.setUnlockDualFrameItem(item)
                                                            featureSubCatAdapter?.notifyDataSetChanged()
                                                            val usingFrom = ApplicationClass.isFromRewarded
                                                            ApplicationClass.isFromRewarded = item.cat_id.toString()
                                                            Matisse.from(
                                                                this@FeatureFrameSelectionFragment,
                                                                item.editor,
                                                                    ApplicationClass.isFromRewarded.isEmpty(),
                                                                "feature_${item.listing}"
                                                            )
                                                                .choose(MimeType.ofImage())
                                                                .countable(true)
                                                                .maxSelectable(2)
                                                                .capture(false)
                                                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                                                .gridExpectedSize(
                                                                    resources.getDimensionPixelSize(
                                                                        R.dimen.grid_expected_size
                                                                    )
                                                                )
                                                                .thumbnailScale(0.85f)
                                                                .imageEngine(GlideEngine())
                                                                .showSingleMediaType(true)
                                                                .originalEnable(true)
                                                                .maxOriginalSize(10)
                                                                .autoHideToolbarOnSingleTap(true)
                                                                .forResult(dualRequestCode)
                                                        }
                                                    }
                                                }
                                                rewardedDialog?.let { dialog->
                                                    dialog.show()
                                                }
                                            } else {
                                                ApplicationClass.isFromRewarded = ""
                                                // Unlocked DUAL frame: the picker opens straight
                                                // away with maxSelectable(2) and dualRequestCode.
                                                Matisse.from(
                                                    this@FeatureFrameSelectionFragment,
                                                    item.editor,
                                                        ApplicationClass.isFromRewarded.isEmpty(),
                                                    "feature_${item.listing}"
                                                )
                                                    .choose(MimeType.ofImage())
                                                    .countable(true)
                                                    .maxSelectable(2)
                                                    .capture(false)
                                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                                    .gridExpectedSize(
                                                        resources.getDimensionPixelSize(
                                                            R.dimen.grid_expected_size
                                                        )
                                                    )
                                                    .thumbnailScale(0.85f)
                                                    .imageEngine(GlideEngine())
                                                    .showSingleMediaType(true)
                                                    .originalEnable(true)
                                                    .maxOriginalSize(10)
                                                    .autoHideToolbarOnSingleTap(true)
                                                    .forResult(dualRequestCode)
                                            }
                                        } else {
                                            ApplicationClass.isFromRewarded = ""
                                            Matisse.from(
                                                this@FeatureFrameSelectionFragment,
                                                item.editor,
                                                    ApplicationClass.isFromRewarded.isEmpty(),
                                                "feature_${item.listing}"
                                            )
                                                .choose(MimeType.ofImage())
                                                .countable(true)
                                                .maxSelectable(2)
                                                .capture(false)
                                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                                .gridExpectedSize(
                                                    resources.getDimensionPixelSize(
                                                        R.dimen.grid_expected_size
                                                    )
                                                )
                                                .thumbnailScale(0.85f)
                                                .imageEngine(GlideEngine())
                                                .showSingleMediaType(true)
                                                .originalEnable(true)
                                                .maxOriginalSize(10)
                                                .autoHideToolbarOnSingleTap(true)
                                                .forResult(dualRequestCode)
                                        }
                                    } else if (item.editor == "MULTIPLEX") {
                                        // MULTIPLEX takes its picker limit from the frame's
                                        // maskcount, which must also equal the returned count for
                                        // the editor to open.
                                        if (item.tag_title == "Rewarded") {
                                            var flag = false
                                            // Checked against Constant.unlockedMultiplexFrames by
                                            // cat_id.
                                            Constant.unlockedMultiplexFrames?.forEach { data ->
                                                if (data.cat_id == item.cat_id) {
                                                    flag = true
                                                }
                                            }
                                            if (!flag) {
                                                rewardedDialog = createPreRewardedDialog(
                                                    mActivity,
                                                    getString(R.string.unlock_string),
                                                    getString(R.string.watch_ad_content)
                                                ) { isClick ->
                                                    if (isClick && activity is AppCompatActivity) {
                                                        mActivity.showProScreen()
                                                    } else {
                                                        mActivity.showRewardedInterstitial {
                                                            // The unlock is recorded and the grid refreshed even
                                                            // if maskcount below turns out to be null.
                                                            Constant.setUnlockMultiplexFrameItem(item)
                                                            featureSubCatAdapter?.notifyDataSetChanged()
                                                            val usingFrom = ApplicationClass.isFromRewarded
                                                            ApplicationClass.isFromRewarded = item.cat_id.toString()
                                                            // With a null maskcount, the ad and unlock still
                                                            // happen but no picker opens.
                                                            item.maskcount?.let { maskcount ->
                                                                Matisse.from(
                                                                    this@FeatureFrameSelectionFragment,
                                                                    item.editor,
                                                                        ApplicationClass.isFromRewarded.isEmpty(),
                                                                    "feature_${item.listing}"
                                                                )
                                                                    .choose(MimeType.ofImage())
                                                                    .countable(true)
                                                                    .maxSelectable(maskcount)
                                                                    .capture(false)
                                                                    .restrictOrientation(
                                                                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                                                    )
                                                                    .gridExpectedSize(
                                                                        resources
                                                                            .getDimensionPixelSize(
                                                                                R.dimen.grid_expected_size
                                                                            )
                                                                    )
                                                                    .thumbnailScale(0.85f)
                                                                    .imageEngine(GlideEngine())
                                                                    .showSingleMediaType(true)
                                                                    .originalEnable(true)
                                                                    .maxOriginalSize(10)
                                                                    .autoHideToolbarOnSingleTap(true)
                                                                    .forResult(multiplexRequestCode)
                                                            }
                                                        }
                                                    }
                                                }
                                                rewardedDialog?.let { dialog->
                                                    dialog.show()
                                                }
                                            } else {

                                                // When maskcount is null, no picker opens, but
                                                // isFromRewarded is still cleared.
                                                ApplicationClass.isFromRewarded = ""
                                                item.maskcount?.let { maskcount ->
                                                    Matisse.from(
                                                        this@FeatureFrameSelectionFragment,
                                                        item.editor,
                                                            ApplicationClass.isFromRewarded.isEmpty(),
                                                        "feature_${item.listing}"
                                                    )
                                                        .choose(MimeType.ofImage())
                                                        .countable(true)
                                                        .maxSelectable(maskcount)
                                                        .capture(false)
                                                        .restrictOrientation(
                                                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                                        )
                                                        .gridExpectedSize(
                                                            resources.getDimensionPixelSize(
                                                                R.dimen.grid_expected_size
                                                            )
                                                        )
                                                        .thumbnailScale(0.85f)
                                                        .imageEngine(GlideEngine())
                                                        .showSingleMediaType(true)
                                                        .originalEnable(true)
                                                        .maxOriginalSize(10)
                                                        .autoHideToolbarOnSingleTap(true)
                                                        .forResult(multiplexRequestCode)
                                                }
                                            }
                                        } else {
                                            ApplicationClass.isFromRewarded = ""
                                            // Example: maskcount 4 allows up to four picks; the
                                            // result must contain exactly four to reach the editor
                                            // with user_img5 empty.
                                            item.maskcount?.let { maskcount ->
                                                Matisse.from(
                                                    this@FeatureFrameSelectionFragment,
                                                    item.editor,
                                                        ApplicationClass.isFromRewarded.isEmpty(),
                                                    "feature_${item.listing}"
                                                )
                                                    .choose(MimeType.ofImage())
                                                    .countable(true)
                                                    .maxSelectable(maskcount)
                                                    .capture(false)
                                                    .restrictOrientation(
                                                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                                    )
                                                    .gridExpectedSize(
                                                        resources.getDimensionPixelSize(
                                                            R.dimen.grid_expected_size
                                                        )
                                                    )
                                                    .thumbnailScale(0.85f)
                                                    .imageEngine(GlideEngine())
                                                    .showSingleMediaType(true)
                                                    .originalEnable(true)
                                                    .maxOriginalSize(10)
                                                    .autoHideToolbarOnSingleTap(true)
                                                    .forResult(multiplexRequestCode)
                                            }
                                        }
                                    } else {
                                        // Any other editor value only logs; featureItem and the
                                        // two analytics events above have already been set and
                                        // sent.
                                        Log.i("else", "isGranted: else")
                                    }
                                }
                            }
                        }

                        // Hands control back to MainActivity to request the permission again; the
                        // fragment takes no other action here.
                        override fun isNotGranted() {
                            if (activity != null && activity is MainActivity) {
                                (activity as MainActivity).updateAndRequestPermission()
                            }
                        }
                        // Runs the same position and null checks as isGranted, then sends
                        // PERMISSION_NO once, guarded by its own "is_not_allow_prem" flag.
                        override fun forNotGrantedAnalytics() {
                            val position = frameCurrentPos
                            if (activity!=null){
                                Log.i("itemPos", "isGranted: $position")
                                if (position >= 0 && adList.size > position) {
                                    val item = adList[position]
                                    item?.let { item ->
                                        item.listing?.let {
                                            sharedPreferences?.let {
                                                if (!it.getBoolean("is_not_allow_prem", false)){
                                                    firebaseAnalytics.pushEvent(Constant.PERMISSION_NO_FEATURE_CATEGORY,item.listing,"feature")
                                                    it.putBoolean("is_not_allow_prem",true)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Called after the listener is installed so that whichever callback
                    // MainActivity invokes belongs to this tap.
                    it.updateAndRequestPermission()
                }
            }
        }
    }

    // Dismisses a visible unlock dialog when the fragment pauses; the reference is kept, and the
    // next rewarded tap replaces it.
    override fun onPause() {
        super.onPause()
        rewardedDialog?.apply {
            if (isShowing)
                dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    // Loads the preference flags, gets the shared ViewModel, and fills adList and the adapter from
    // the category at currentPos. Nothing is observed, so the grid shows whatever the ViewModel
    // holds at this moment.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Private preferences file shared with the rest of the app under the name "my_app_pref".
        sharedPreferences=mContext.getSharedPreferences("my_app_pref",Context.MODE_PRIVATE)
        sharedPreferences?.let {
            // Seeds both one-time analytics flags as false if missing; the getBoolean results are
            // discarded, so existing values stay as they are.
            if (it.contains("is_permission_allow")) it.getBoolean(
                "is_permission_allow",false)
            else it.putBoolean("is_permission_allow",false)
            if (it.contains("is_not_allow_prem")) it.getBoolean("is_not_allow_prem",false)
            else it.putBoolean("is_not_allow_prem",false)
        }

            // Passing the activity as owner returns the same ViewModel instance every fragment of
            // that activity receives.
            activity?.let {activity->
                viewModal = ViewModelProvider(activity)[FeatureViewModel::class.java]
            }



        // If featureDataUpdated is null, or has no entry at currentPos, adList and the adapter are
        // left as they were.
        viewModal?.let { viewModal->
            viewModal.featureDataUpdated?.let { data->
                if(currentPos>=0&&data.size>currentPos) {
                    // The items of the selected category must be an ArrayList at runtime for this
                    // cast to succeed.
                    featureItemList = data[currentPos].items as ArrayList<Item>
                    // Cleared before refilling so that a second call does not keep stale entries.
                    adList.clear()
                    adList.addAll(featureItemList)
                    // Placeholders are added only when the activity reports that not all products
                    // are purchased and there are more than three items.
                    if (getActivity()!=null&&!getActivity()?.isAllProductPurchased()!!&&adList.size>3){ //means not purchased yet
                        // Iterates over a copy sized to the real item count, so the inserts into
                        // adList do not change the range.
                        ArrayList(featureItemList).apply {
                            // insert null placeholders every 8 items starting at index 3
                            val indexProgression=3 until this.size+1 step 8
                            // Example: 20 items give indices 3, 11 and 19. After each insert,
                            // later items shift by one, so the nulls end up at 3, 11 and 19 with
                            // seven items between them, and adList grows to 23; 10 items give only
                            // index 3.
                            for (i in indexProgression){
                                adList.add(i,null)
                            }
                           // Clears the temporary copy only; featureItemList and adList are
                           // untouched.
                           this.clear()
                        }
                        Log.d("FEATURE", "setObserver: inside list")
                    }

                    // Copies adList into the adapter's own list, so adapter positions line up with
                    // adList for onItemFrameClick.
                    featureSubCatAdapter?.let {
                        val featureItemFramesList = it.featureItemFramesList
                        // The old size is captured before clear(); after the clear the list would
                        // report 0 and the removal notice would cover nothing.
                        val removedCount = featureItemFramesList.size
                        featureItemFramesList.clear()
                        it.notifyItemRangeRemoved(0, removedCount)
                        val insertedCount = adList.size
                        featureItemFramesList.addAll(adList)
                        it.notifyItemRangeInserted(0, insertedCount)
                    }
                }
            }
        }



    }

    // Drops the binding when the view is destroyed; later lookups through _binding are null-safe
    // and do nothing.
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
