/*
 * Shows one category page of frames that each hold two photos, in a two-column grid, and turns a
 * tap on a frame into either a two-image pick or a replacement frame for the editor. The page
 * index comes from the fragment arguments and selects a category from the activity-scoped
 * DualFramesViewModel. For users without every product, null ad slots are added into the list
 * given to DualSubCatAdapter. A tap passes through the host activity's permission check, then
 * through a rewarded-ad unlock if the frame needs one. frameCurrentPos and frameItemData carry the
 * tapped frame across those asynchronous steps to onActivityResult, and the static flags
 * ApplicationClass.isFromRewarded and DualEditorActivity.startActivityForFrameResult steer the
 * flow.
 */
package com.elrodex.photo.frame.pic.editor.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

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
import com.elrodex.photo.frame.pic.editor.databinding.FragmentDualFrameSelectionBinding
import com.elrodex.photo.frame.pic.editor.isAllProductPurchased
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.putBoolean
import com.elrodex.photo.frame.pic.editor.showProScreen
import com.elrodex.photo.frame.pic.editor.ui.activities.DualEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.DualFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.DualPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.adapters.DualSubCatAdapter
import com.elrodex.photo.frame.pic.editor.utils.Constant
import com.elrodex.photo.frame.pic.editor.utils.Permissions
import com.elrodex.photo.frame.pic.editor.viewmodels.DualFramesViewModel
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.SelectionSpec
import com.zhihu.matisse.ui.MatisseActivity

import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference

import javax.inject.Inject

/**
 * Grid page for a single frame category; the adapter calls back into onItemFrameClick through the
 * DualCategoryFrameClick interface.
 */
@AndroidEntryPoint
class DualFrameSelectionFragment : Hilt_DualFrameSelectionFragment(),
    DualSubCatAdapter.DualCategoryFrameClick {

    /**
     * Request code for the image picker, checked again in onActivityResult to accept only that
     * result.
     */
    val requestCodeChoose = 24
    /**
     * Set in onCreateView and cleared in onDestroyView, so callers read it through safe calls.
     */
    var _binding: FragmentDualFrameSelectionBinding? = null
    lateinit var layoutManager: GridLayoutManager
    lateinit var dualSubCatAdapter: DualSubCatAdapter
    /**
     * Holds the category's frames without ad slots; it is assigned only when the view model has
     * data for currentPos.
     */
    lateinit var dualItemList: ArrayList<Item>
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService
    /**
     * Holds two one-time flags, so each of the permission-granted and permission-denied analytics
     * events is sent at most once per install.
     */
    var sharedPreferences: SharedPreferences? = null
    /**
     * Kept so that onPause can dismiss the unlock dialog if it is still showing.
     */
    var rewardedDialog: Dialog? = null

    /**
     * Filled in onAttach from the same context as mContext, so both refer to the host activity.
     */
    lateinit var mActivity: AppCompatActivity

    // Frame items with null placeholders for ad slots
    val adList = arrayListOf<Item?>()

    /**
     * URIs returned by the picker; the flow goes on only when it holds exactly two.
     */
    var mSelected: ArrayList<Uri>? = null

    var viewModel: DualFramesViewModel? = null


    /**
     * The frame the user tapped last, stored on permission grant and read when the picker returns.
     */
    var frameItemData: Item? = null

     /**
      * Index of this page's category in the view model's list, taken from the "mPosition"
      * argument.
      */
     var currentPos: Int? = null

    /**
     * Adapter position saved before the permission request, so the asynchronous isGranted callback
     * knows which item was tapped.
     */
    var frameCurrentPos = 0

    lateinit var mContext: Context

    /**
     * The cast throws ClassCastException if the host is not an AppCompatActivity, so this fragment
     * can only sit in one.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 when "mPosition" is absent, so a fragment created without that
        // argument shows the first category.
        arguments?.let {
            currentPos = it.getInt("mPosition")

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDualFrameSelectionBinding.inflate(inflater, container, false)
        return _binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Writes false defaults for both flags on first run, so the later reads find a stored
        // value.
        sharedPreferences = mContext.getSharedPreferences("my_app_pref", Context.MODE_PRIVATE)
        sharedPreferences?.let {
            if (it.contains("is_permission_allow")) {
                val value = it.getBoolean("is_permission_allow", false)
            } else {
                sharedPreferences?.putBoolean("is_permission_allow", false)
            }

            if (it.contains("is_not_allow_prem")) {
                val value = it.getBoolean("is_not_allow_prem", false)
            } else {
                sharedPreferences?.putBoolean("is_not_allow_prem", false)
            }
        }

        if (mContext != null) {
            // Two columns; the same layoutManager is read in the scroll listener below, so it must
            // be set before that listener fires.
            layoutManager = GridLayoutManager(mContext, 2)
            dualSubCatAdapter = DualSubCatAdapter(mActivity, mContext, this, firebaseAnalytics)
        }
        _binding?.dCategoriesItemRv?.layoutManager = layoutManager
        if (dualSubCatAdapter != null) {
            _binding?.dCategoriesItemRv?.adapter = dualSubCatAdapter
        }


        // Checks only when scrolling stops, so it acts once per fling rather than on every scroll
        // frame.
        _binding?.dCategoriesItemRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val childCount = layoutManager.childCount
                    val itemCount = layoutManager.itemCount
                    // Uses the last visible item rather than the first, so the end counts as
                    // reached as soon as the final frame or ad slot shows.
                    val pastVisiblesItems = layoutManager.findLastVisibleItemPosition()

                    // Reached the end of this page: move the pager to the next category
                    if (pastVisiblesItems == itemCount - 1) {
                        Log.i("LASTREACHED", "onScrollStateChanged:called ")
                        // Paging runs only inside DualFramesActivity, whose pager and page adapter
                        // are read directly; any exception while doing so is swallowed.
                        if (activity != null && activity is DualFramesActivity) {
                            val activity = activity as DualFramesActivity
                            try {
                                val currentPosition =
                                    activity._binding.categoriesItemVPager.currentItem

                                // Example: with 3 category pages and the pager on page 1, page 2
                                // opens after the delay; on page 2 (the last) nothing happens.
                                if (activity.subCatViewPagerAdapter?.itemsCount != null && currentPosition < activity.subCatViewPagerAdapter?.itemsCount!! - 1) {
                                    val nextPosition = currentPosition + 1
                                    // The delay comes from the activity's DELAY_DURATION_MS, so
                                    // the page change waits until after the scroll has settled.
                                    activity._binding.categoriesItemVPager.postDelayed({
                                        activity._binding.categoriesItemVPager.currentItem =
                                            nextPosition
                                    }, activity.DELAY_DURATION_MS)
                                }

                            } catch (e: Exception) {

                            }

                        }
                    }
                }
            }
        })


        // Scoped to the activity, so every page fragment shares the one DualFramesViewModel and
        // reads its own slice by currentPos.
        activity?.let {
            viewModel = ViewModelProvider(it).get(DualFramesViewModel::class.java)
        }


        // Reads the data once when the view is created; a negative or out-of-range currentPos
        // leaves the adapter with no data.
        viewModel?.dualFramesDataUpdated?.let { dataList ->
            currentPos?.let { pos ->
                if (pos >= 0 && dataList.size > pos) {
                    val subCatItems = dataList[pos].items
                    if (subCatItems != null) {
                        // The unchecked cast assumes the model stores an ArrayList; any other List
                        // type would throw here.
                        dualItemList = subCatItems as ArrayList<Item>
                        adList.clear()
                        adList.addAll(dualItemList)

                        // Insert an ad slot every 8 items starting at index 3
                        if (activity != null && !isAllProductPurchased(requireActivity()) && adList.size > 3) {
                            // The range uses the original item count, while each insert grows
                            // adList. Example with 12 frames: slots go in at 3, then at 11, so the
                            // ads land at positions 3 and 11 with seven frames between them.
                            val dualItemListnew = ArrayList(dualItemList)
                            for (index in 3..dualItemListnew.size step 8) {
                                adList.add(index, null)
                            }
                            dualItemListnew.clear()
                        }
                        // The adapter receives the list with null slots, so its positions line up
                        // with adList indexes used in onItemFrameClick.
                        dualSubCatAdapter.dualItemFramesList = adList
                        dualSubCatAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Sets up the image picker and starts it for a result that comes back to onActivityResult
     * under requestCodeChoose.
     */
    private fun getImagesFromGallery() {


        // The boolean is true only when isFromRewarded is empty, which is the value set on the
        // plain path in onItemFrameClick before this call.
        val from = Matisse.from(this, "Dual", ApplicationClass.isFromRewarded == "", "dual_list")

        val set = MimeType.ofImage()

        // Options are written onto the object that SelectionSpec.instance returns; the intent
        // below carries no extras.
        val spec = SelectionSpec.instance
        spec.showSingleMediaType = false
        spec.themeId = R.style.Matisse_Zhihu
        spec.countable = false
        spec.maxSelectable = 1
        spec.capture = false
        spec.spanCount = 3
        spec.gridExpectedSize = 0
        spec.thumbnailScale = 0.5f
        spec.imageEngine = GlideEngine()
        spec.hasInited = true
        spec.originalable = false
        spec.autoHideToobar = false
        spec.originalMaxSize = Integer.MAX_VALUE
        spec.showPreview = true



        // These assignments come after the ones above on the same spec, so the values in force
        // include maxSelectable 2 and countable true; onActivityResult needs exactly two images.
        spec.mimeTypeSet = set
        spec.mediaTypeExclusive = true
        spec.orientation = -1
        spec.countable = true
        spec.capture = false
        spec.maxSelectable = 2
        // Cell size comes from a dimension resource, so the picker grid follows the screen
        // density.
        spec.gridExpectedSize = resources.getDimensionPixelSize(R.dimen.grid_expected_size)
        spec.orientation = 1
        spec.thumbnailScale = 0.85f
        spec.imageEngine = GlideEngine()
        spec.showSingleMediaType = true
        spec.originalable = true
        spec.originalMaxSize = 10
        spec.autoHideToobar = true


        // Both references are weak; if either has been cleared, the picker does not open and the
        // tap has no visible effect.
        val matisseActivity = (from.mContext as WeakReference<*>).get() as Activity?
        if (matisseActivity != null) {
            val intent = Intent(matisseActivity, MatisseActivity::class.java)
            // Starting from the fragment sends the result to this fragment's onActivityResult
            // instead of only the activity's.
            val matisseFragment = (from.mFragment as WeakReference<*>?)?.get() as Fragment?
            if (matisseFragment != null) {
                matisseFragment.startActivityForResult(intent, requestCodeChoose)
            } else {
                matisseActivity.startActivityForResult(intent, requestCodeChoose)
            }
        }
    }

    /**
     * Only runs inside DualFramesActivity, which serves as both the Permissions provider and the
     * pager host.
     */
    override fun onItemFrameClick(position: Int) {
        if (activity != null && activity is DualFramesActivity) {
            // The activity keeps a single listener, so each tap replaces the previous callback
            // object with this one.
            val permissions: Permissions = activity as DualFramesActivity
            val permissionCheck = object : Permissions.PermissionCheck {
                @SuppressLint("NotifyDataSetChanged")
                override fun isGranted() {

                    // Null entries are ad slots, and taps on them do nothing; the bounds check
                    // guards against a list that changed since the tap.
                    frameCurrentPos.let { childPosition ->
                        if (adList.size > childPosition && childPosition >= 0) {
                            val item = adList[childPosition]
                            if (item != null) {
                                sharedPreferences?.let { it ->
                                    if (it.getBoolean("is_permission_allow", false) == false) {
                                        firebaseAnalytics.pushEvent(
                                            FirebaseEventCodes.PERMISSION_GRANTED,
                                            "dual_activity",
                                            "list"
                                        )
                                        sharedPreferences?.putBoolean("is_permission_allow", true)
                                    }
                                }

                                // Stored before any dialog or picker, because onActivityResult
                                // reads this field, not the click position.
                                frameItemData = item
                                firebaseAnalytics.pushEvent(FirebaseEventCodes.FRAME_SELECTED, "dual", null)
                                firebaseAnalytics.pushEvent(FirebaseEventCodes.FRAME_SELECTED_ID, "dual", item.id?.toString())
                                try {
                                    // Pre-fetches the frame image and both masks into Glide's
                                    // cache, so the next screen can load them sooner; failures
                                    // only log.
                                    Glide.with(mContext).downloadOnly().load(item.file).submit()
                                    Glide.with(mContext).downloadOnly().load(item.mask1).submit()
                                    Glide.with(mContext).downloadOnly().load(item.mask2).submit()
                                } catch (e: Exception) {
                                    Log.i("error", "preDownload: ")
                                }
                                // The static flag chooses the flow: false starts a new two-image
                                // pick, true means the editor opened this screen to swap frames.
                                if (!DualEditorActivity.startActivityForFrameResult) {
                                    // Unlocking is tracked by cat_id, so one rewarded unlock frees
                                    // every frame that shares that cat_id.
                                    val checkFrameItemIsPreviouslyUnlock =
                                        checkFrameItemIsAlreadyUnlocked(item)

                                    // Only frames tagged "Rewarded" and not yet unlocked need the
                                    // dialog; every other frame goes straight to the picker.
                                    if (item.tag_title == "Rewarded" && !checkFrameItemIsPreviouslyUnlock) {
                                        // The callback gets true when the user chose to subscribe,
                                        // which opens the pro screen; any other choice shows the
                                        // rewarded ad.
                                        rewardedDialog = createPreRewardedDialog(
                                            mActivity,
                                            getString(R.string.unlock_string),
                                            getString(R.string.watch_ad_content)
                                        ) { isSubScribe ->
                                            if (isSubScribe && activity is AppCompatActivity) {
                                                showProScreen(mActivity)
                                            } else {
                                                showRewardedInterstitial(mActivity) {
                                                    // Recorded only inside the ad callback, then the
                                                    // adapter redraws so the frame no longer shows as
                                                    // locked.
                                                    Constant.setUnlockDualFrameItem(item)
                                                    dualSubCatAdapter.notifyDataSetChanged()
                                                    // Set to the category id before opening the picker,
                                                    // which makes the flag passed to Matisse.from false
                                                    // on this path.
                                                    ApplicationClass.isFromRewarded =
                                                        item.cat_id.toString()
                                                    getImagesFromGallery()
                                                }
                                            }

                                        }
                                        rewardedDialog?.show()

                                    } else {
                                        // Cleared on the plain path, so a value left over from an
                                        // earlier rewarded unlock does not carry into this pick.
                                        ApplicationClass.isFromRewarded = ""
                                        getImagesFromGallery()
                                    }

                                } else {
                                    // The intent is not started; it only carries the result extras
                                    // handed back to the caller through setResult.
                                    val startDualIntent = Intent(mContext, DualEditorActivity::class.java)


                                    // Same unlock check as the pick flow, but after the ad the
                                    // frame goes back to the editor instead of to the picker.
                                    if (item.tag_title == "Rewarded" && !checkFrameItemIsAlreadyUnlocked(
                                            item
                                        )
                                    ) {
                                        rewardedDialog = createPreRewardedDialog(
                                            mActivity,
                                            getString(R.string.unlock_string),
                                            getString(R.string.watch_ad_content)
                                        ) { isSubScribe ->
                                            if (isSubScribe && activity is AppCompatActivity) {
                                                showProScreen(mActivity)
                                            } else {
                                                showRewardedInterstitial(mActivity) {
                                                    Constant.setUnlockDualFrameItem(item)
                                                    dualSubCatAdapter.notifyDataSetChanged()
                                                    ApplicationClass.isFromRewarded =
                                                        item.cat_id.toString()
                                                    //navigate to editor
                                                    startDualIntent.putExtra(
                                                        "frame_replace_key",
                                                        item.file
                                                    )
                                                    // Returns the frame file, both masks and the
                                                    // category index, then resets the static flag so the
                                                    // next tap starts a normal pick.
                                                    if (activity != null && activity is DualFramesActivity) {
                                                        (activity as DualFramesActivity).let { act ->
                                                            startDualIntent.putExtra(
                                                                "frame_replace_mask", item.mask1
                                                            )
                                                            startDualIntent.putExtra(
                                                                "frame_replace_mask_two", item.mask2
                                                            )
                                                            startDualIntent.putExtra(
                                                                "dual_pre_selected_pos", currentPos
                                                            )
                                                            act.setResult(
                                                                Activity.RESULT_OK, startDualIntent
                                                            )
                                                            // Reset before finish, so the next visit to the
                                                            // frame list defaults to the picker flow.
                                                            DualEditorActivity.startActivityForFrameResult = false
                                                            act.finish()
                                                        }
                                                    }
                                                }

                                            }

                                        }
                                        rewardedDialog?.show()
                                    } else {
                                        // Unlocked or free frame in replace mode: same result
                                        // extras as the rewarded branch, without the ad.
                                        val startDualIntent =
                                            Intent(mContext, DualEditorActivity::class.java)
                                        //navigate to editor
                                        startDualIntent.putExtra(
                                            "frame_replace_key",
                                            item.file
                                        )
                                        if (activity != null && activity is DualFramesActivity) {
                                            (activity as DualFramesActivity).let { act ->
                                                startDualIntent.putExtra(
                                                    "frame_replace_mask", item.mask1
                                                )
                                                startDualIntent.putExtra(
                                                    "frame_replace_mask_two", item.mask2
                                                )
                                                startDualIntent.putExtra(
                                                    "dual_pre_selected_pos", currentPos
                                                )
                                                act.setResult(
                                                    Activity.RESULT_OK, startDualIntent
                                                )
                                                DualEditorActivity.startActivityForFrameResult = false
                                                act.finish()
                                            }
                                        }
                                    }

                                }


                            }

                        }
                    }
                }

                // Asks the host activity to request the permission again.
                override fun isNotGranted() {
                    if (activity != null && activity is DualFramesActivity)
                        (activity as DualFramesActivity).updateAndRequestPermission()
                }

                // Records the first denial only, using the stored flag in the same way as the
                // grant event.
                override fun forNotGrantedAnalytics() {
                    if (activity != null) {
                        sharedPreferences?.let {
                            if (it.getBoolean("is_not_allow_prem", false) == false) {
                                firebaseAnalytics.pushEvent(FirebaseEventCodes.PERMISSION_DENIED, "dual_activity", "list")
                                sharedPreferences?.putBoolean("is_not_allow_prem", true)
                            }
                        }

                    }

                }

            }
            // The position must be stored before the request, since the callback may run right
            // away if the permission is already granted.
            frameCurrentPos = position
            // The listener is set before the request so the activity's result reaches this
            // fragment's callbacks.
            permissions.listener = permissionCheck
            permissions.updateAndRequestPermission()
        }

    }


    /**
     * Handles the picker's return; the frame chosen earlier is read from frameItemData, not from
     * the result intent.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores other request codes and cancelled picks, so backing out of the picker leaves the
        // screen as it was.
        if (requestCode == requestCodeChoose && resultCode == Activity.RESULT_OK) {

            // The list comes from the "extra_result_selection" extra; it is null when the picker
            // did not set it.
            mSelected = data?.getParcelableArrayListExtra("extra_result_selection")

            //after result
            if (mSelected != null && frameItemData != null) {
                firebaseAnalytics.pushEvent(FirebaseEventCodes.IMAGE_SELECTED, "dual", null)
                try {
                    val frameItem = frameItemData
                    // Exactly two URIs are required, one for each photo slot; one image or more
                    // than two shows the toast instead.
                    if (mSelected != null && mSelected?.size == 2 && frameItem != null) {
                        val uri1: String =
                            mSelected!![0].toString()
                        val uri2: String =
                            mSelected!![1].toString()

                        mActivity.let {
                            val intent =
                                Intent(it, DualPreEditSaveActivity::class.java)
                            val bundle = Bundle()

                            // The frame is passed whole as a Serializable, so Item must stay
                            // serializable for this screen to open.
                            bundle.putSerializable("frame_data", frameItem)
                            intent.putExtras(bundle)

                            intent.putExtra("user_img1", uri1)
                            intent.putExtra("user_img2", uri2)
                            // Passes the category index on, next to the two image URI strings and
                            // the frame.
                            intent.putExtra("dual_pre_selected_pos", currentPos)
                            // Start the new activity
                            try {
                                startActivity(intent)
                            } catch (ex: Exception) {

                                Log.i("error", "navigateToDualEditor: $ex")
                            }

                        }

                    } else {
                        // Shown whenever the selection is not exactly two images while a frame is
                        // stored.
                        Toast.makeText(mActivity, "kindly select 2 images", Toast.LENGTH_SHORT)
                            .show()
                    }
                } catch (e: java.lang.Error) {
                    Toast.makeText(mActivity, "kindly select 2 images", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }

            }
        }

    }



    /**
     * Returns false when the unlocked list is null, because any on a null receiver gives null,
     * which is not true.
     */
    private fun checkFrameItemIsAlreadyUnlocked(item: Item): Boolean {
        val isUnlockedFrame = Constant.unlockedDualFrames?.any { it.cat_id == item.cat_id }
        return isUnlockedFrame == true
    }

    /**
     * Closes the unlock dialog when the fragment pauses, so it does not stay on screen over a
     * changing lifecycle.
     */
    override fun onPause() {
        super.onPause()
        rewardedDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }

        }
    }

    /**
     * Drops the binding with the view, while the fragment may live on in the pager; the code above
     * reaches the views only through safe calls on _binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
