/*
 * Shows one category of picture-in-picture frames as a two-column grid and turns a tap on a frame
 * into either a gallery pick or a frame handed back to the editor. The host passes a category
 * index in the arguments, and onViewCreated reads that category from the activity-scoped
 * PipFramesViewModel. It then adds null slots for users who have not bought all products and gives
 * the list to PipSubCatAdapter. A tap reaches onCoverClick, which installs a permission listener
 * on PipFramesActivity and triggers its permission check. On grant the item is kept in itemData, a
 * locked rewarded frame first offers the pro screen or a rewarded ad, and then Matisse opens or
 * the activity finishes with the frame as its result; onActivityResult pairs the picked image with
 * itemData. Scrolling to the end of the grid moves the host's pager to the next category.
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
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.analytics.FirebaseAnalyticsService
import com.example.analytics.FirebaseEventCodes
import com.example.mobileads.helper.showRewardedInterstitial
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.createPreRewardedDialog
import com.elrodex.photo.frame.pic.editor.databinding.FragmentPipFrameSelectionBinding
import com.elrodex.photo.frame.pic.editor.isAllProductPurchased
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.putBoolean
import com.elrodex.photo.frame.pic.editor.showProScreen
import com.elrodex.photo.frame.pic.editor.ui.activities.PipEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.PipFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.adapters.PipSubCatAdapter
import com.elrodex.photo.frame.pic.editor.ui.activities.PipPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.utils.Constant
import com.elrodex.photo.frame.pic.editor.utils.Permissions
import com.elrodex.photo.frame.pic.editor.viewmodels.PipFramesViewModel
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PipFrameSelectionFragment : Hilt_PipFrameSelectionFragment(), PipSubCatAdapter.PipSubCatCallBack {

    /**
     * Set in onAttach, which runs before onCreate, onCreateView and onViewCreated, so those
     * callbacks can use it without a null check.
     */
    private lateinit var mContext: Context

    /**
     * The same object as mContext, cast in onAttach, so the host must be an AppCompatActivity or
     * attaching throws a ClassCastException.
     */
    private lateinit var mActivity: AppCompatActivity

    /**
     * Nullable so onDestroyView can drop the view hierarchy while the fragment instance itself
     * lives on.
     */
    private var _binding: FragmentPipFrameSelectionBinding? = null

    private var viewModal: PipFramesViewModel? = null
    private var sharedPreferences: SharedPreferences? = null

    /**
     * The frames of the current category exactly as read from the view model, without the null
     * slots that adList may carry.
     */
    private lateinit var pipItemList: ArrayList<Item>

    private var pipSubCategoryAdapter: PipSubCatAdapter? = null
    /**
     * Passed to Matisse.forResult and compared in onActivityResult, so only results from this
     * gallery pick are handled there.
     */
    private val requestCodeChoose = 23
    private var mSelected: ArrayList<Uri>? = null

    /**
     * Backing list of the adapter: the category's frames, plus null entries for non-purchasers.
     * Adapter positions index into this list, not into pipItemList, so a tapped position is looked
     * up here.
     */
    private val adList = ArrayList<Item?>()

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService

    /**
     * Index of this fragment's category within the view model data, read from the "mPosition"
     * argument; it is also sent on as "pip_pre_selected_pos" so the next screen knows the
     * category.
     */
    private var currentPos: Int? = null

    val constPosition = "mPosition"

    private lateinit var layoutManager: GridLayoutManager

    /**
     * Frame chosen by the last granted tap; onActivityResult needs it to build the intent, and if
     * it is still null the picked image is ignored.
     */
    private var itemData: Item? = null

    /**
     * Kept as a field so onPause can dismiss the rewarded prompt if it is still showing.
     */
    private var rewardedDialog: Dialog? = null

    private var frameCurrentPos: Int = 0

    /**
     * A frame counts as unlocked when any entry in Constant.unlockedPipFrames has the same cat_id,
     * so unlocking one frame unlocks every frame that shares its cat_id. A null list means nothing
     * is unlocked and gives false.
     */
    private fun checkFrameItemIsAlreadyUnlocked(
        item: Item, fragment: PipFrameSelectionFragment
    ): Boolean {
        Constant.unlockedPipFrames?.let {
            for (unlockedPenTool in it) {
                if (unlockedPenTool.cat_id == item.cat_id) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Opens the Matisse picker for exactly one image, with no camera capture and portrait only;
     * the third argument is true only when ApplicationClass.isFromRewarded is empty. Callers set
     * isFromRewarded before calling, either to the frame's cat_id after a rewarded ad or to an
     * empty string, so that argument reflects how the frame was reached.
     */
    private fun getImageFromGallery(fragment: PipFrameSelectionFragment) {
        Matisse.from(
            fragment, "Pip", ApplicationClass.isFromRewarded.isEmpty(), "pip_list"
        )
            .choose(MimeType.ofImage(), true)
            .countable(true)
            .capture(false)
            .maxSelectable(1)
            .gridExpectedSize(
                fragment.resources.getDimensionPixelSize(R.dimen.grid_expected_size)
            )
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { _, _ -> }
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { isChecked ->
                Log.e("isChecked", "onCheck: isChecked=$isChecked")
            }
            .forResult(requestCodeChoose)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the request opened in getImageFromGallery is handled; a
        // cancelled pick leaves the screen as it is.
        if (requestCode == requestCodeChoose && resultCode == Activity.RESULT_OK) {
            // Matisse returns the chosen URIs under this key as a parcelable list; with
            // maxSelectable(1) the first entry is the one image the user picked.
            mSelected =
                data?.getParcelableArrayListExtra<Uri>("extra_result_selection")

            if (mSelected != null) {
                itemData?.let {
                    firebaseAnalytics.pushEvent(FirebaseEventCodes.IMAGE_SELECTED, "pip", null)
                    val selectedItem = mSelected?.get(0).toString()
                    // startActivity runs inside a try block so that an exception from building or
                    // starting the intent is only logged and the fragment stays open.
                    if (::mActivity.isInitialized) {
                        try {
                            val intent = Intent(mActivity, PipPreEditSaveActivity::class.java)
                            val extras = Bundle()
                            // The whole Item goes to the next screen as a Serializable extra,
                            // together with the category index and the image URI as a string.
                            extras.putSerializable("frame_data", it)
                            intent.putExtras(extras)
                            intent.putExtra("pip_pre_selected_pos", currentPos)
                            intent.putExtra("user_img_uri", selectedItem)
                            startActivity(intent)
                        } catch (e: Exception) {
                            Log.e("error", "onActivityResult: $e")

                        }
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Both fields hold the same host object; mActivity is used where AppCompatActivity
        // extensions such as showProScreen and showRewardedInterstitial are needed.
        mActivity = context as AppCompatActivity
    }

    /**
     * Called by PipSubCatAdapter with the tapped adapter position. Nothing happens unless the host
     * is PipFramesActivity, because the frame is only acted on after that activity's permission
     * check reports back through the listener set here.
     */
    @SuppressLint("CheckResult")
    override fun onCoverClick(frameCurrentPos: Int) {
        if (activity == null) return
        if (activity is PipFramesActivity) {
            val permission = activity as PipFramesActivity?
            this.frameCurrentPos = frameCurrentPos
            permission?.let { permissions ->
                permissions.listener = object : Permissions.PermissionCheck {

                    @SuppressLint("NotifyDataSetChanged")
                    override fun isGranted() {
                        // From here on, the order is: record the one-time permission analytics,
                        // store the item in itemData, preload its images, then pick the branch.
                        if (this@PipFrameSelectionFragment::mActivity.isInitialized) {
                            var adItem: Item? = null

                            // Out-of-range positions and null ad slots both leave adItem null, so
                            // tapping an ad slot does nothing here.
                            if (adList.size > frameCurrentPos && frameCurrentPos >= 0) {
                                adItem = adList[frameCurrentPos]
                            }

                            adItem?.let { item ->
                                sharedPreferences?.let {
                                    // The flag was seeded to false in onViewCreated, so
                                    // PERMISSION_GRANTED is logged only once while the preference
                                    // keeps its value.
                                    if (!it.getBoolean("is_permission_allow", false)) {
                                        firebaseAnalytics.pushEvent(
                                            FirebaseEventCodes.PERMISSION_GRANTED, "pip_activity", "list"
                                        )
                                        it.putBoolean("is_permission_allow", true)
                                    }
                                }

                                // Stored before any dialog or picker opens, because
                                // onActivityResult reads it when the gallery returns.
                                itemData = item

                                firebaseAnalytics.pushEvent(
                                    FirebaseEventCodes.FRAME_SELECTED, "pip", null
                                )
                                firebaseAnalytics.pushEvent(
                                    FirebaseEventCodes.FRAME_SELECTED_ID, "pip", item.id.toString()
                                )

                                // Preload the frame and its mask
                                if (this@PipFrameSelectionFragment::mContext.isInitialized) {
                                    Glide.with(mContext).downloadOnly().load(item.file).submit()
                                    Glide.with(mContext).downloadOnly().load(item.mask1)
                                        .submit()
                                }

                                // When startActivityResultCheckPip is false, the user is starting
                                // a new edit and a photo is picked from the gallery. When it is
                                // true, the editor opened this screen to swap frames, so the frame
                                // is returned to it as an activity result.
                                if (!PipEditorActivity.startActivityResultCheckPip) {

                                    // Only frames tagged "Rewarded" whose cat_id is not yet
                                    // unlocked show the prompt; every other frame goes straight to
                                    // the gallery with isFromRewarded cleared.
                                    if (item.tag_title == "Rewarded") {
                                        if (!checkFrameItemIsAlreadyUnlocked(
                                                item, this@PipFrameSelectionFragment
                                            )
                                        ) {
                                            // If the dialog reports true, the pro purchase screen
                                            // opens and nothing else happens. Otherwise a rewarded
                                            // ad is shown, and only its callback unlocks the
                                            // frame, refreshes the grid's lock state, records the
                                            // cat_id and opens the gallery.
                                            rewardedDialog = createPreRewardedDialog(mActivity,
                                                getString(R.string.unlock_string),
                                                getString(R.string.watch_ad_content)
                                            ) { result ->
                                                if (result && activity is AppCompatActivity) {
                                                    mActivity.showProScreen()
                                                } else {
                                                    mActivity.showRewardedInterstitial {
                                                        Constant.setUnlockPipFrameItem(item)
                                                        pipSubCategoryAdapter?.notifyDataSetChanged()
                                                        ApplicationClass.isFromRewarded =
                                                            item.cat_id.toString()
                                                        getImageFromGallery(this@PipFrameSelectionFragment)

                                                    }
                                                }
                                            }
                                            rewardedDialog?.show()
                                        } else {
                                            ApplicationClass.isFromRewarded = ""
                                            getImageFromGallery(this@PipFrameSelectionFragment)
                                        }
                                    } else {
                                        ApplicationClass.isFromRewarded = ""
                                        getImageFromGallery(this@PipFrameSelectionFragment)
                                    }
                                } else {
                                    // This intent is only filled and returned inside the
                                    // rewarded-ad callback; the already-unlocked and free branches
                                    // below build their own intent.
                                    val intent = Intent(mActivity, PipEditorActivity::class.java)

                                    if (item.tag_title == "Rewarded") {
                                        if (!checkFrameItemIsAlreadyUnlocked(
                                                item, this@PipFrameSelectionFragment
                                            )
                                        ) {
                                            rewardedDialog = createPreRewardedDialog(mActivity,
                                                getString(R.string.unlock_string),
                                                getString(R.string.watch_ad_content)
                                            ) { result ->
                                                if (result && activity is AppCompatActivity) {
                                                    mActivity.showProScreen()
                                                } else {
                                                    mActivity.showRewardedInterstitial {
                                                        Constant.setUnlockPipFrameItem(item)
                                                        pipSubCategoryAdapter?.notifyDataSetChanged()
                                                        // The editor receives the frame file, its mask and
                                                        // the category index under these keys whichever
                                                        // branch returns the frame.
                                                        intent.putExtra(
                                                            "frame_replace_key", item.file
                                                        )
                                                        intent.putExtra(
                                                            "frame_replace_mask", item.mask1
                                                        )
                                                        intent.putExtra(
                                                            "pip_pre_selected_pos", currentPos
                                                        )
                                                        ApplicationClass.isFromRewarded =
                                                            item.cat_id.toString()
                                                        activity?.let {
                                                            if (it is PipFramesActivity) {
                                                                it.setResult(
                                                                    Activity.RESULT_OK, intent
                                                                )
                                                                // The flag is reset before finishing, so the next
                                                                // time this screen opens without the editor asking,
                                                                // a tap goes to the gallery branch again.
                                                                PipEditorActivity.startActivityResultCheckPip =
                                                                    false
                                                                it.finish()
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            rewardedDialog?.show()
                                        } else {
                                            // The frame is already unlocked, so it is returned at
                                            // once with isFromRewarded left unchanged.
                                            val newIntent = Intent(
                                                mActivity, PipEditorActivity::class.java
                                            )
                                            newIntent.putExtra("frame_replace_key", item.file)
                                            newIntent.putExtra("frame_replace_mask", item.mask1)
                                            newIntent.putExtra(
                                                "pip_pre_selected_pos", currentPos
                                            )
                                            activity?.let {
                                                if (it is PipFramesActivity) {
                                                    it.setResult(
                                                        Activity.RESULT_OK, newIntent
                                                    )
                                                    PipEditorActivity.startActivityResultCheckPip = false
                                                    it.finish()
                                                }
                                            }
                                        }
                                    } else {
                                        // Frames that are not tagged "Rewarded" need no unlock and
                                        // are returned to the editor directly.
                                        val newIntent = Intent(
                                            mActivity, PipEditorActivity::class.java
                                        )
                                        newIntent.putExtra("frame_replace_key", item.file)
                                        newIntent.putExtra("frame_replace_mask", item.mask1)
                                        newIntent.putExtra("pip_pre_selected_pos", currentPos)
                                        activity?.let {
                                            if (it is PipFramesActivity) {
                                                it.setResult(
                                                    Activity.RESULT_OK, newIntent
                                                )
                                                PipEditorActivity.startActivityResultCheckPip = false
                                                it.finish()
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }

                    // A denied permission asks the host to update and request its permissions
                    // again.
                    override fun isNotGranted() {
                        if (activity == null) return
                        if (activity is PipFramesActivity) {
                            val permissions = activity as PipFramesActivity?
                            permissions?.updateAndRequestPermission()
                        }
                    }

                    override fun forNotGrantedAnalytics() {

                        if (activity == null) return

                        sharedPreferences?.let {
                            // Like the granted flag, this preference makes PERMISSION_DENIED log
                            // only once while the stored value remains true.
                            if (!it.getBoolean("is_not_allow_prem", false)) {
                                firebaseAnalytics.pushEvent(
                                    FirebaseEventCodes.PERMISSION_DENIED,
                                    "pip_activity",
                                    "list",
                                )
                                it.putBoolean("is_not_allow_prem", true)
                            }
                        }
                    }
                }
                // Must follow the listener assignment above, so that the host reports the outcome
                // to the listener built for this tap.
                permissions.updateAndRequestPermission()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent, so a fragment created without this argument
            // shows the first category.
            currentPos = it.getInt(constPosition)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pip_frame_selection, container, false)
        _binding = FragmentPipFrameSelectionBinding.bind(view)
        if (::mContext.isInitialized)
            layoutManager = GridLayoutManager(mContext, 2)
        // The adapter gets this fragment as its callback, which is how taps reach onCoverClick.
        pipSubCategoryAdapter = mActivity?.let {
            mContext?.let { mContext ->
                PipSubCatAdapter(
                    it, mContext, this, firebaseAnalytics
                )
            }
        }
        _binding?.categoriesItemRv?.layoutManager = layoutManager
        pipSubCategoryAdapter?.let {
            _binding?.categoriesItemRv?.adapter = it
        }

        _binding?.categoriesItemRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // The end of the list is checked only when scrolling stops, so one fling triggers
                // at most one page change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val lastVisibleItemPos = layoutManager.findLastVisibleItemPosition()

                    // Move to the next category page once the end of the list is reached
                    if (lastVisibleItemPos == totalItemCount - 1) {
                        Log.i("LASTREACHED", "onScrollStateChanged:called ")
                        if (activity == null) return
                        if (activity is PipFramesActivity) {
                            val pipFramesActivity = activity as PipFramesActivity?
                            try {

                                pipFramesActivity?.apply {
                                    val current =
                                        this._binding.pCategoriesItemVPager.currentItem

                                    // The pager moves forward only while a next page exists; on
                                    // the last category, reaching the end does nothing. Example:
                                    // with 5 categories and current 3, next is 4; with current 4
                                    // the condition fails.
                                    if (!(pipSubCatViewPagerAdapter == null) && current < pipSubCatViewPagerAdapter!!.itemsCount - 1) {
                                        val next = current + 1
                                        // The page change is posted with DELAY_DURATION_MS, so it
                                        // happens a moment after the scroll settles rather than at
                                        // once.
                                        this._binding.pCategoriesItemVPager.postDelayed(
                                            {
                                                this._binding.pCategoriesItemVPager.currentItem =
                                                    next
                                            }, DELAY_DURATION_MS
                                        )
                                    }
                                }

                            } catch (e: Exception) {
                            }


                        }

                    }
                }
            }
        })
        return _binding?.root
    }

    override fun onPause() {
        super.onPause()
        // Dismissing here keeps the rewarded prompt from staying attached to an activity that is
        // leaving the foreground.
        if (rewardedDialog != null && rewardedDialog!!.isShowing) {
            rewardedDialog!!.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The two flags are seeded to false when missing, so the one-time analytics checks in
        // onCoverClick always find a stored value.
        sharedPreferences = mContext.getSharedPreferences("my_app_pref", Context.MODE_PRIVATE)
        sharedPreferences?.apply {
            if (this.contains("is_permission_allow")) {
                this.getBoolean(
                    "is_permission_allow", false
                )
            } else {
                this.putBoolean("is_permission_allow", false)
            }

            if (this.contains("is_not_allow_prem")) {
                this.getBoolean(
                    "is_not_allow_prem", false
                )
            } else {
                this.putBoolean("is_not_allow_prem", false)
            }
        }

        activity?.let {
            // Scoped to the activity, so this fragment reads the same PipFramesViewModel instance
            // as its host and any other fragment of that activity.
            viewModal = ViewModelProvider(it)[PipFramesViewModel::class.java]
        }
        viewModal?.let {
            val frameData = it.pipFramesDataUpdated
            currentPos?.let { pos ->
                if (frameData != null && pos >= 0 && frameData.size > pos) {
                    frameData[pos].items?.let { item ->
                        pipItemList = ArrayList(item)
                        adList.clear()
                        adList.addAll(this.pipItemList)
                        activity?.let { ac ->
                            if (!isAllProductPurchased(ac) && adList.size > 3) {
                                val list = ArrayList(pipItemList)
                                // Insert empty slots every 8 positions, starting at index 3
                                for (i in 3 until list.size + 1 step 8) {
                                    adList.add(i, null)
                                }
                                list.clear()
                            }

                        }
                        pipSubCategoryAdapter?.apply {
                            // The adapter gets adList itself, not a copy, so the positions it
                            // reports back match the indices used in onCoverClick.
                            pipItemFramesList = adList
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding once the view is destroyed, because the fragment can outlive its
        // view while it sits on the back stack.
        _binding = null
    }
}
