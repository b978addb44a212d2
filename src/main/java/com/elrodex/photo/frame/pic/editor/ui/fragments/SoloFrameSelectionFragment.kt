/*
 * Shows a two-column grid of frames for the sub-category whose index arrives as the "mPosition"
 * argument, with the list read once from the activity-scoped FramesViewModel and null ad slots
 * mixed in when not every product is purchased. A tap goes through the host activity's permission
 * check. On grant, a rewarded frame that is still locked first shows a pre-rewarded dialog, then
 * the code either returns the frame to the caller through setResult on the host or opens the
 * Matisse picker. The picker result comes back in onActivityResult, which needs itemData to have
 * been stored by the tap before it launches the pre-edit screen. The static flags
 * SoloEditorActivity.startActivityForResultCheck and ApplicationClass.isFromRewarded choose
 * between these paths. Scrolling to the bottom of the grid moves the host's pager to its next
 * page.
 */
package com.elrodex.photo.frame.pic.editor.ui.fragments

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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.example.analytics.FirebaseAnalyticsService
import com.example.analytics.FirebaseEventCodes
import com.example.mobileads.helper.showRewardedInterstitial
import com.bumptech.glide.Glide
import com.elrodex.photo.frame.pic.editor.databinding.FragmentSoloFrameSelectionBinding
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.createPreRewardedDialog
import com.elrodex.photo.frame.pic.editor.isAllProductPurchased
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.putBoolean
import com.elrodex.photo.frame.pic.editor.showProScreen
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SmoothPageScrollRunnable
import com.elrodex.photo.frame.pic.editor.ui.adapters.SoloSubCatAdapter
import com.elrodex.photo.frame.pic.editor.utils.Constant
import com.elrodex.photo.frame.pic.editor.utils.Permissions
import com.elrodex.photo.frame.pic.editor.viewmodels.FramesViewModel
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SoloFrameSelectionFragment : Hilt_SoloFrameSelectionFragment(), SoloSubCatAdapter.SoloCategoryFrameClick {
    /**
     * Frame picked by the last granted tap; onActivityResult reads it to build the pre-edit
     * intent, so it must be set before the picker opens.
     */
    private var itemData: Item? = null
    private lateinit var mContext: Context
    private lateinit var mActivity: AppCompatActivity
    private var sharedPreferences: SharedPreferences? = null
    private var viewModal: FramesViewModel? = null
    private var dialog: Dialog? = null
    /**
     * Frames plus null ad placeholders; its indices match adapter positions, which is why taps
     * index this list and not soloItemList.
     */
    private val adList = ArrayList<Item?>()
    private lateinit var soloItemList: ArrayList<Item>
    /**
     * Sub-category index from the arguments, forwarded as "pre_selected_pos"; stays null when the
     * fragment has no arguments.
     */
    private var currentPos: Int? = null
    /**
     * Adapter position of the latest tap, saved before the permission request so the asynchronous
     * isGranted callback can read it.
     */
    private var frameCurrentPos = 0
    private var mSelected: ArrayList<Uri>? = null
    /**
     * Passed to forResult in getImageFromGallery and matched in onActivityResult; the two must
     * stay equal.
     */
    private val requestCodeChoose = 23
    private lateinit var soloSubCatAdapter: SoloSubCatAdapter
    private lateinit var layoutManager: GridLayoutManager

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService
    /**
     * Created in onCreateView and cleared in onDestroyView, so every use goes through safe calls.
     */
    private var _binding: FragmentSoloFrameSelectionBinding? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled picker or any other request code does nothing.
        if (requestCode == requestCodeChoose && resultCode == Activity.RESULT_OK) {
            // If there is no data or no selection extra, the method returns before assigning, so
            // mSelected keeps its earlier value.
            mSelected = data?.getParcelableArrayListExtra("extra_result_selection") ?: return
            // With no frame stored, the selected image is dropped and nothing is launched.
            itemData?.let { item ->

                Log.i("activityResult", "result")

                firebaseAnalytics.pushEvent(FirebaseEventCodes.IMAGE_SELECTED, "solo")

                // Only the first URI is used, matching maxSelectable(1) in the picker setup.
                val userImage = mSelected?.get(0).toString()
                val intent__ = Intent(mActivity, SoloPreEditSaveActivity::class.java)
                val bundle = Bundle()
                // putSerializable requires Item to be Serializable; SoloPreEditSaveActivity gets
                // it under "frame_data".
                bundle.putSerializable("frame_data", item)
                intent__.putExtra("userImgUri", userImage)

                intent__.putExtras(bundle)
                intent__.putExtra("pre_selected_pos", currentPos)
                Log.e("SoloFrameSelection", "onActivityResult: $currentPos")
                Log.e("URI-->result", userImage)

                Log.i("activityResult", "before startActivity")

                // A failed launch is logged and the fragment stays where it is instead of
                // crashing.
                try {

                    startActivity(intent__)

                } catch (e: Exception) {
                    Log.e("error", "navigate: $e")
                }


            }
        }
    }

    /**
     * The host must be an AppCompatActivity, otherwise this cast throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = mContext as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt gives 0 when a bundle exists but has no "mPosition" key, so currentPos is null
        // only when there are no arguments at all.
        arguments?.let { it ->
            currentPos = it.getInt("mPosition")
            Log.e("SingleSelection", "onCreate $currentPos")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding is built by hand: the RecyclerView is looked up by ID, a missing view throws
        // with its resource name, and the root must be a ConstraintLayout because it is cast and
        // passed twice.
        val view: View = inflater.inflate(R.layout.fragment_solo_frame_selection, container, false)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.s_categories_itemRv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.s_categories_itemRv)
            )
        val layout = view as ConstraintLayout
        _binding = FragmentSoloFrameSelectionBinding(layout, recyclerView, layout)
        return layout
    }

    // Opens the Matisse picker for a single image
    private fun getImageFromGallery() {
        // Configured for one image only, no camera capture and portrait orientation; the result
        // returns to onActivityResult through requestCodeChoose.
        Matisse.from(this, "Solo", ApplicationClass.isFromRewarded.isEmpty(), "solo_list")
            .choose(MimeType.ofImage())
            .countable(true)
            .capture(false)
            .maxSelectable(1)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { _, _ -> }
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener { }
            .forResult(requestCodeChoose)
    }

    /**
     * Taps are ignored unless the host is a SoloFramesActivity; otherwise the position is saved, a
     * fresh listener replaces any earlier one, and updateAndRequestPermission calls back one of
     * its methods.
     */
    override fun onItemFrameClick(pos: Int) {
        val permission: Permissions = if (activity != null && activity is SoloFramesActivity) activity as Permissions else return
        this.frameCurrentPos = pos
        permission.listener = object : Permissions.PermissionCheck {
            override fun isGranted() {
                // The granted event is sent once per install: the flag starts false, is logged,
                // then set true so later grants skip it.
                if (sharedPreferences != null && sharedPreferences?.getBoolean("is_permission_allow", false) == false) {
                    firebaseAnalytics.pushEvent(FirebaseEventCodes.PERMISSION_GRANTED, "solo_activity","list")
                    sharedPreferences?.putBoolean("is_permission_allow", true)
                }

                val frameCurrentPos: Int = frameCurrentPos
                // Out-of-range positions and ad placeholders both give null, so tapping an ad slot
                // does nothing.
                val itemData = if (adList.size > frameCurrentPos && frameCurrentPos >= 0) {
                    adList[frameCurrentPos]
                } else {
                    null
                }
                if (itemData != null) {
                    this@SoloFrameSelectionFragment.itemData = itemData
                    firebaseAnalytics.pushEvent(FirebaseEventCodes.FRAME_SELECTED, "solo")
                    firebaseAnalytics.pushEvent(FirebaseEventCodes.FRAME_SELECTED_ID, "solo", itemData.id.toString())
                    // Starts a background download of the frame file into Glide's cache; the
                    // returned future is not awaited.
                    Glide.with(mContext).downloadOnly().load(itemData.file).submit()
                    // When this flag is true, the chosen frame goes back to the calling screen
                    // through setResult and the host finishes; clearing the flag first makes the
                    // next selection take the picker path.
                    if (SoloEditorActivity.startActivityForResultCheck) {
                        Log.i("Redirect", "isGranted:else condition First ")
                        val intent =
                            Intent(mActivity, SoloEditorActivity::class.java)
                        // Locked means tagged "Rewarded" with no unlocked entry of the same
                        // cat_id; the != true test also treats a null unlockedSingleFrames as
                        // locked, since any on null yields null.
                        if(itemData.tag_title == "Rewarded" && Constant.unlockedSingleFrames?.any { item -> item.cat_id == itemData.cat_id } != true){
                            Log.i("Redirect", "isGranted:if condition second")
                            // If the dialog reports premium, the pro screen opens; otherwise,
                            // after the rewarded ad, the whole category is unlocked, the grid
                            // redrawn so lock badges update, and the frame returned.
                            dialog = createPreRewardedDialog(
                                mActivity,
                                getString(R.string.unlock_string),
                                getString(R.string.watch_ad_content),
                            ) { isPremiumResult ->
                                if (isPremiumResult && activity is AppCompatActivity){
                                    showProScreen(mActivity)
                                }else{
                                    showRewardedInterstitial(mActivity) {
                                        Constant.setUnlockSingleFrameItem(itemData)
                                        soloSubCatAdapter.notifyDataSetChanged()

                                        ApplicationClass.isFromRewarded = itemData.cat_id.toString()
                                        val drawableUri =
                                            itemData.file
                                        intent.putExtra("frame", drawableUri)
                                        intent.putExtra("frameChange", itemData.cat_id)
                                        intent.putExtra("frameId", itemData.id)
                                        // Tells the editor which sub-category tab the frame came
                                        // from.
                                        intent.putExtra("pre_selected_pos", currentPos)
                                        ApplicationClass.isFromRewarded = itemData.cat_id.toString()
                                        activity?.let {
                                            if (it is SoloFramesActivity) {
                                                it.setResult(Activity.RESULT_OK, intent)
                                                SoloEditorActivity.startActivityForResultCheck =
                                                    false
                                                it.finish()
                                            }
                                        }
                                    }
                                }
                            }
                            dialog?.show()
                        }else{
                            Log.i("Redirect", "isGranted:else condition second")
                            // Free or already-unlocked frames return at once with the same extras
                            // as the rewarded path.
                            val intent =
                                Intent(mActivity, SoloEditorActivity::class.java)
                            val drawableUri =
                                itemData.file
                            intent.putExtra("frame", drawableUri)
                            intent.putExtra("frameChange", itemData.cat_id)
                            intent.putExtra("frameId", itemData.id)
                            intent.putExtra("pre_selected_pos", currentPos)
                            activity?.let {
                                if (it is SoloFramesActivity) {
                                    it.setResult(Activity.RESULT_OK, intent)
                                    SoloEditorActivity.startActivityForResultCheck = false
                                    it.finish()
                                }
                            }
                        }
                    } else {

                        Log.i("Redirect", "isGranted:if condition first")
                        // Same lock test as above, but here the outcome is opening the photo
                        // picker instead of returning a frame.
                        if(itemData.tag_title == "Rewarded" && Constant.unlockedSingleFrames?.any { item -> item.cat_id == itemData.cat_id } != true) {
                            dialog = createPreRewardedDialog(
                                mActivity,
                                getString(R.string.unlock_string),
                                getString(R.string.watch_ad_content),
                            ) { isPremiumResult ->
                                if (isPremiumResult && activity is AppCompatActivity) {
                                    showProScreen(mActivity)
                                }
                                else {
                                    showRewardedInterstitial(mActivity) {
                                        Constant.setUnlockSingleFrameItem(itemData)
                                        soloSubCatAdapter.notifyDataSetChanged()
                                        // The category id stays in isFromRewarded while the picker
                                        // is open, so the picker's third argument is false on this
                                        // path.
                                        ApplicationClass.isFromRewarded = itemData.cat_id.toString()
                                        Log.i("RIProblem", "isGranted: ${ApplicationClass.isFromRewarded.isEmpty()}")
                                        getImageFromGallery()
                                    }
                                }
                            }
                            dialog?.show()
                        }else {
                            // The picker is built before isFromRewarded is cleared, so it sees
                            // whatever value an earlier rewarded unlock left.
                            getImageFromGallery()
                            Log.i("RIProblem", "isGranted: ${ApplicationClass.isFromRewarded.isEmpty()}")
                            ApplicationClass.isFromRewarded = ""
                        }

                    }
                }
            }

            // A denial asks the host to request the permission again.
            override fun isNotGranted() {
                activity?.let {
                    if (it is SoloFramesActivity) {
                        it.updateAndRequestPermission()
                    }

                }
            }

            override fun forNotGrantedAnalytics() {
                activity?.let {
                    // Like the granted event, the denial event is logged once, guarded by its own
                    // preference flag.
                    if (sharedPreferences != null && sharedPreferences?.getBoolean("is_not_allow_prem", false) == false) {
                        firebaseAnalytics.pushEvent(FirebaseEventCodes.PERMISSION_DENIED, "solo_activity","list")
                        sharedPreferences?.putBoolean("is_not_allow_prem", true)
                    }
                }
            }
        }
        // Starts the check; every branch above runs from the callback it triggers.
        permission.updateAndRequestPermission()
    }


    /**
     * Only delegates to the base class.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // Create an object of SharedPreferences
        sharedPreferences = mContext.getSharedPreferences("my_app_pref", Context.MODE_PRIVATE)
        // Check if permission is allowed
        sharedPreferences?.let {
            // Seeds both analytics flags as false when absent; existing values are read and
            // discarded.
            if (it.contains("is_permission_allow")) {
                it.getBoolean("is_permission_allow", false)
            } else {
                sharedPreferences?.putBoolean("is_permission_allow", false)
            }
            if (it.contains("is_not_allow_prem")) {
                it.getBoolean("is_not_allow_prem", false)
            } else {
                it.putBoolean("is_not_allow_prem", false)
            }
        }

        if (mContext != null) {
            // Two frames per row.
            layoutManager = GridLayoutManager(mContext, 2)

            soloSubCatAdapter = SoloSubCatAdapter(
                mActivity,
                mContext,
                this,
                this,
                firebaseAnalytics
            )
            _binding?.sCategoriesItemRv?.layoutManager = layoutManager
            _binding?.sCategoriesItemRv?.adapter = soloSubCatAdapter
        }
        _binding?.sCategoriesItemRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView : RecyclerView, newState : Int) {
                // Runs only when scrolling settles; an empty grid also counts as the bottom,
                // because findLastVisibleItemPosition returns -1 and itemCount - 1 is -1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount

                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                    if ((lastVisibleItem == totalItemCount - 1)) {
                        // reached bottom
                        Log.i("LASTREACHED", "onScrollStateChanged:called ")

                        activity?.let {
                            if (it is SoloFramesActivity) {
                                try {
                                    // Any error while reading the host's pager or adapter is
                                    // swallowed and the pager stays put.
                                    var currentPosition = it._binding.sCategoriesItemVPager.currentItem
                                    val maxItemCount = it.subCatViewPagerAdapter?.itemsCount ?: 0
                                    if(maxItemCount == 0){
                                        // With no pages there is nothing to advance to; this
                                        // return leaves onScrollStateChanged.
                                        return
                                    }

                                    // Moves at most one page, after DELAY_DURATION_MS; with 5
                                    // pages and the pager on index 4, nothing happens.
                                    if (currentPosition < maxItemCount - 1) {
                                        currentPosition++
                                        it._binding.sCategoriesItemVPager.postDelayed(
                                            SmoothPageScrollRunnable(it, currentPosition),
                                            it.DELAY_DURATION_MS)
                                    }

                                }catch (e:Exception){

                                }
                            }
                        }

                    }
                }
            }
        })


        activity?.let {
            // Scoped to the activity, so this fragment reads the same FramesViewModel instance as
            // its host and sibling fragments.
            viewModal = ViewModelProvider(it)[FramesViewModel::class.java]
            viewModal?.getProScreenSliderImages()
        }

        // The list is read once, not observed; if it is null, currentPos is null or out of range,
        // the grid stays empty.
        viewModal?.framesDataUpdated?.let { list ->
            currentPos?.let { pos ->
                Log.e("SingleSelection", "setObservingFragment $currentPos")
                if (pos >= 0 && list.size > pos) {
                    list[pos].items?.let { it1 ->
                        soloItemList = it1 as ArrayList<Item>
                        adList.clear()
                        adList.addAll(it1)

                        activity?.let { ctx ->
                            if (!isAllProductPurchased(ctx) && adList.size > 3) {
                                val newList = ArrayList<Item?>().apply { addAll(soloItemList) }
                                // Each insertion shifts later items, so stepping by 8 leaves 7
                                // frames between slots; the bound uses the original count, e.g. 20
                                // frames give nulls at 3, 11 and 19, for 23 entries.
                                var i = 3 // Start inserting nulls after the 3rd Item object
                                while (i < newList.size + 1) {
                                    adList.add(i, null) // Insert a null placeholder for an ad
                                    i += 8 // Next placeholder 8 positions later
                                }
                                // The copy served only to supply the original count for the loop
                                // bound.
                                newList.clear()
                            }
                        }

                        // The adapter is given adList, the same list onItemFrameClick indexes.
                        soloSubCatAdapter.soloItemFramesList = adList
                        soloSubCatAdapter.notifyDataSetChanged()
                    }
                }

            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Closes the pre-rewarded dialog when the fragment pauses; a new tap is then needed to
        // reopen it.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding holds views, so it is released with the view while the fragment instance may
        // live on.
        _binding = null
    }

}
