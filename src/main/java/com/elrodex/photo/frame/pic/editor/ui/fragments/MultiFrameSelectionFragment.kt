/*
 * Shows one category of multiplex frames in a two-column grid and turns a tap on a frame into
 * either a gallery pick or a frame-replacement result for the host activity. onViewCreated builds
 * the grid and reads the category at currentPos from the activity-scoped MultiplexFramesViewModel.
 * For users who have not bought every product, it also mixes null ad slots into adList, and
 * scrolling to the end of the list moves the host pager to the next category. A tap records its
 * position, installs a permission listener on MultiplexFramesActivity and requests permission;
 * isGranted then makes "Rewarded" frames pass through a dialog and a rewarded ad first. It then
 * either opens the Matisse picker or, when
 * MultiplexEditorActivity.startActivityForMultiFrameResult is set, finishes the host with the
 * frame's mask data. Picked images come back through onActivityResult and are sent on to
 * MultiplexPreEditSaveActivity together with frameItemData.
 */
package com.elrodex.photo.frame.pic.editor.ui.fragments

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.analytics.FirebaseAnalyticsService
import com.example.analytics.FirebaseEventParamsConstants
import com.example.mobileads.helper.showRewardedInterstitial
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.createPreRewardedDialog
import com.elrodex.photo.frame.pic.editor.databinding.FragmentMultiFrameSelectionBinding
import com.elrodex.photo.frame.pic.editor.isAllProductPurchased
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.putBoolean
import com.elrodex.photo.frame.pic.editor.showProScreen
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.adapters.MultiSubCatAdapter
import com.elrodex.photo.frame.pic.editor.utils.Constant
import com.elrodex.photo.frame.pic.editor.utils.Permissions
import com.elrodex.photo.frame.pic.editor.viewmodels.MultiplexFramesViewModel
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects firebaseAnalytics into this fragment. The fragment is also the adapter's click
 * callback, so a tap in MultiSubCatAdapter arrives in onItemFrameClick with an index into adList.
 */
@AndroidEntryPoint
class MultiFrameSelectionFragment : Hilt_MultiFrameSelectionFragment(), MultiSubCatAdapter.MultiCategoryFrameClick {

    /**
     * Set in onAttach and used to build intents and to read shared preferences.
     */
    private var mContext: Context? = null
    /**
     * onAttach casts the host context to AppCompatActivity, so attaching to any other kind of host
     * throws at that point.
     */
    private var mActivity: AppCompatActivity? = null
    private var multiSubCatAdapter: MultiSubCatAdapter? = null
    /**
     * Category index taken from the "mPosition" argument. It picks which entry of the view model's
     * category list this page shows, and it is forwarded as "multiplex_pre_selected_pos". It stays
     * null only when the fragment has no arguments at all.
     */
    private var currentPos: Int? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every later access goes through ?. so
     * nothing is touched after the view is gone.
     */
    private var _binding: FragmentMultiFrameSelectionBinding? = null
    /**
     * Assigned only in onViewCreated, and only when the selected category has a non-null item
     * list; reading it before then throws.
     */
    private lateinit var multiplexItemList: ArrayList<Item>
    private var viewModel: MultiplexFramesViewModel? = null
    /**
     * The same code is passed to Matisse's forResult and checked in onActivityResult, so the two
     * must stay equal or picked images are ignored.
     */
    private val multiRequestCode = 11
    /**
     * Assigned only when mContext is non-null; the scroll listener reads it whenever scrolling
     * stops.
     */
    private lateinit var layoutManager: GridLayoutManager
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService
    /**
     * URIs returned by the picker, in the order the picker hands them back; that order decides
     * which image goes into which user_img slot.
     */
    private var mSelected: ArrayList<Uri>? = null
    /**
     * The frame chosen in isGranted. onActivityResult compares its maskcount with the number of
     * picked images, and navigateToMultiplexPreEdit returns without starting anything while it is
     * null.
     */
    private var frameItemData: Item? = null

    /**
     * Index into adList, not into the raw frame list, because adList can contain null ad slots. It
     * is set before the permission request so that isGranted can find the tapped item.
     */
    private var frameCurrentPos: Int = 0
    /**
     * Kept as a field only so that onPause can dismiss it.
     */
    private var rewardedDialog: Dialog? = null

    /**
     * Opened from "my_app_pref" in onViewCreated. It holds two flags that make the permission
     * granted and permission canceled analytics events fire at most once.
     */
    private var sharedPreferences: SharedPreferences? = null
    /**
     * The exact list handed to the adapter: the category's frames, plus null entries where ads go
     * for non-purchasers. Tap positions index into this list.
     */
    private val adList = ArrayList<Item?>()


    /**
     * Puts the chosen frame and up to five image URI strings into one intent; unused slots are
     * filled with empty strings. For example, a 3-mask frame sends user_img4 and user_img5 as "".
     * If frameItemData is null, the method returns before any extras are set.
     */
    private fun navigateToMultiplexPreEdit(
        img1: String,
        img2: String,
        img3: String,
        img4: String,
        img5: String,
        preSelectedPos: Int?
    ) {
        val intent = Intent(mActivity, MultiplexPreEditSaveActivity::class.java)
        val bundle = Bundle()

        // putSerializable needs a Serializable value, so Item must stay Serializable for this call
        // to compile.
        val frameItem = frameItemData ?: return
        bundle.putSerializable("frame_data", frameItem)
        intent.putExtras(bundle)

        intent.putExtra("user_img1", img1)
        intent.putExtra("user_img2", img2)
        intent.putExtra("user_img3", img3)
        intent.putExtra("user_img4", img4)
        intent.putExtra("user_img5", img5)
        intent.putExtra("user_img5", img5)
        // currentPos is nullable, so this is put as a boxed value and may be null when the
        // fragment had no arguments.
        intent.putExtra("multiplex_pre_selected_pos", preSelectedPos)

        Log.i("Result", "onActivityResult: multi ")
        // startActivity can throw, for example when no activity matches or the fragment is no
        // longer attached; the error is logged and the user stays on this screen.
        try { startActivity(intent) } catch (expected: Exception) {
            Log.e("error", "navigateToMultiplexPreEdit: ", expected)
        }

    }

    /**
     * Only a successful return from the picker request is handled; cancelling or any other request
     * code does nothing. The pre-edit screen opens only when the number of picked images equals
     * the frame's maskcount. A 4-mask frame with 3 picks does nothing. The toast shows only when
     * the counts match but maskcount is not 3, 4 or 5, for example 2 picks for a 2-mask frame.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == multiRequestCode && resultCode == RESULT_OK) {
            // The picker returns its chosen URIs as a parcelable list under this key.
            mSelected = data!!.getParcelableArrayListExtra("extra_result_selection")
            if (mSelected != null) {
                frameItemData?.let { frameItem ->
                    firebaseAnalytics.pushEvent(FirebaseEventParamsConstants.MULTIPLEX_SELECT_IMAGE, "mltplx", null)
                    // If frameItemData is null, nothing in this block runs.
                    if (mSelected?.size == frameItem.maskcount) {
                        if (frameItem.maskcount == 3) {
                            // Each Uri is passed on as a string, so the receiving screen has to
                            // parse it back into a Uri.
                            val img1 = mSelected?.get(0).toString()
                            val img2 = mSelected?.get(1).toString()
                            val img3 = mSelected?.get(2).toString()
                            navigateToMultiplexPreEdit(img1, img2, img3, "", "", currentPos)
                        } else if (frameItem.maskcount == 4) {
                            val img1 = mSelected?.get(0).toString()
                            val img2 = mSelected?.get(1).toString()
                            val img3 = mSelected?.get(2).toString()
                            val img4 = mSelected?.get(3).toString()
                            navigateToMultiplexPreEdit(img1, img2, img3, img4, "", currentPos)
                        } else if (frameItem.maskcount == 5) {
                            val img1 = mSelected?.get(0).toString()
                            val img2 = mSelected?.get(1).toString()
                            val img3 = mSelected?.get(2).toString()
                            val img4 = mSelected?.get(3).toString()
                            val img5 = mSelected?.get(4).toString()
                            navigateToMultiplexPreEdit(img1, img2, img3, img4, img5, currentPos)
                        } else {
                            Toast.makeText(mActivity, "kindly select images", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }
        }
    }


    /**
     * The helpers take the fragment as a parameter rather than using this, so the lambdas in
     * onItemFrameClick pass this@MultiFrameSelectionFragment explicitly.
     */
    companion object {
        /**
         * Opens the Matisse picker for images only, with numbered selection, no camera capture,
         * portrait orientation, Glide thumbnails and at most maskcount picks. The result comes
         * back to the given fragment's onActivityResult under multiRequestCode. The third argument
         * is true only when ApplicationClass.isFromRewarded is empty. isGranted clears that value
         * on the free path and sets it to the category id after a rewarded ad, so it must be
         * assigned before this call.
         */
        private fun getMultiplexImagesFromGallery(
            multiFragment: MultiFrameSelectionFragment,
            maskcount: Int
        ) {
            Matisse.from(
                multiFragment,
                "multiplex",
                ApplicationClass.isFromRewarded.isEmpty(),
                "multiplex_list"
            )
                .choose(MimeType.ofImage())
                .countable(true)
                .capture(false)
                .maxSelectable(maskcount)
                .gridExpectedSize(
                    multiFragment.resources
                        .getDimensionPixelSize(R.dimen.grid_expected_size)
                )
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngine())
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(multiFragment.multiRequestCode)
        }

        /**
         * Returns true as soon as any entry in Constant.unlockedMultiplexFrames has the same
         * cat_id as item, and false for a null or empty list. The match is by category, not by
         * frame id, so after one frame is unlocked every frame sharing its cat_id counts as
         * unlocked.
         */
        private fun checkFrameItemIsAlreadyUnlocked(
            item: Item,
            multiFragment: MultiFrameSelectionFragment
        ): Boolean {
            val unlockedList = Constant.unlockedMultiplexFrames
            unlockedList?.forEach { listItem ->
                if (listItem.cat_id == item.cat_id) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Stores the context twice, once as a plain Context and once cast to AppCompatActivity, for
     * the intent, dialog and ad helpers used later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = context as AppCompatActivity
    }

    /**
     * When arguments exist but lack "mPosition", getInt returns 0, so the first category is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            currentPos = it.getInt("mPosition")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        _binding = FragmentMultiFrameSelectionBinding.inflate(inflater, container, false)
        return _binding!!.root
    }


    /**
     * Does nothing unless the host is MultiplexFramesActivity. Each tap replaces the host's
     * listener, so only the latest tap receives the permission outcome. The position is stored
     * before updateAndRequestPermission runs, so isGranted reads the right item even if the host
     * answers straight away.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onItemFrameClick(position: Int) {

        activity?.let { fragmentActivity ->
            if (fragmentActivity is MultiplexFramesActivity) {

                fragmentActivity.listener = object : Permissions.PermissionCheck {
                    override fun isGranted() {
                        // The bounds check stops a stale or out-of-range position from crashing,
                        // and null entries are ad slots, so tapping one does nothing here.
                        if (frameCurrentPos >= 0 && adList.size > frameCurrentPos) {
                            adList[frameCurrentPos]?.let { item ->
                                sharedPreferences?.let { prefs ->
                                    if (!prefs.getBoolean("is_permission_allow", false)) {
                                        firebaseAnalytics.pushEvent(
                                            FirebaseEventParamsConstants.PERMISSION_GRANTED,
                                            "multiplex_activity",
                                            "list"
                                        )
                                        prefs.putBoolean("is_permission_allow", true)
                                    }
                                }

                                // Stored before any branch so that onActivityResult can later
                                // match the picked images to this frame.
                                frameItemData = item

                                firebaseAnalytics.pushEvent(FirebaseEventParamsConstants.MULTIPLEX_SELECTED_FRAME, "mltplx", null)
                                firebaseAnalytics.pushEvent(
                                    FirebaseEventParamsConstants.MULTIPLEX_SELECTED_FRAME_ID,
                                    "mltplx",
                                    item.id.toString()
                                )

                                // When the flag is false, the user is starting a new multiplex, so
                                // images are picked next. When it is true, the host was opened to
                                // swap the frame in an existing edit, and the frame's masks are
                                // returned as the activity result instead.
                                if (!MultiplexEditorActivity.startActivityForMultiFrameResult) {
                                    // A frame is locked only if it is tagged "Rewarded" and its
                                    // category has not been unlocked yet; every other frame goes
                                    // straight to the picker.
                                    if (item.tag_title == "Rewarded" && !checkFrameItemIsAlreadyUnlocked(
                                            item,
                                            this@MultiFrameSelectionFragment
                                        )
                                    ) {

                                        // The dialog callback's boolean selects the route: true
                                        // opens the pro screen, false plays a rewarded
                                        // interstitial. The dialog is kept in rewardedDialog so
                                        // that onPause can close it.
                                        rewardedDialog = mActivity?.createPreRewardedDialog(
                                            getString(R.string.unlock_string),
                                            getString(R.string.watch_ad_content),
                                        ) {

                                            // The pro screen opens only while the fragment is
                                            // still attached to an AppCompatActivity; otherwise
                                            // this falls through to the ad route.
                                            if (it && activity is AppCompatActivity) {

                                                mActivity?.let { appCompatActivity ->
                                                    showProScreen(appCompatActivity)
                                                }

                                            } else {
                                                // After the ad, the frame's category is recorded as
                                                // unlocked and the grid is refreshed so bound items
                                                // reflect it. isFromRewarded is set to the category
                                                // id, so the picker's third argument becomes false,
                                                // and then the picker opens.
                                                mActivity.showRewardedInterstitial {
                                                    Constant.crossPromo.let {
                                                        Constant.setUnlockMultiplexFrameItem(item)
                                                        multiSubCatAdapter?.notifyDataSetChanged()

                                                        ApplicationClass.isFromRewarded =
                                                            item.cat_id.toString()

                                                        // A null or non-positive maskcount opens no picker,
                                                        // even though the frame has just been unlocked.
                                                        item.maskcount?.let { maskCount ->
                                                            if (maskCount > 0) {
                                                                getMultiplexImagesFromGallery(
                                                                    this@MultiFrameSelectionFragment,
                                                                    maskCount
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        rewardedDialog?.show()

                                    } else {

                                        // Cleared before the picker opens, so
                                        // getMultiplexImagesFromGallery passes true as its third
                                        // argument on this path.
                                        ApplicationClass.isFromRewarded = ""
                                        item.maskcount?.let { maskCount ->
                                            if (maskCount > 0) {
                                                getMultiplexImagesFromGallery(
                                                    this@MultiFrameSelectionFragment,
                                                    maskCount
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    // This intent is never started. It only carries extras back to
                                    // the host through setResult, so the component it names does
                                    // not matter to the receiver of the result.
                                    val intent = Intent(
                                        mContext,
                                        MultiplexEditorActivity::class.java
                                    )
                                    // The same lock rule as the pick path; the rewarded flow below
                                    // differs only in what happens after the ad.
                                    if (item.tag_title == "Rewarded" && !checkFrameItemIsAlreadyUnlocked(
                                            item,
                                            this@MultiFrameSelectionFragment
                                        )
                                    ) {


                                        // The result is built inside the ad callback, so the host
                                        // finishes only after the rewarded ad completes.
                                        rewardedDialog = mActivity?.createPreRewardedDialog(
                                            getString(R.string.unlock_string),
                                            getString(R.string.watch_ad_content),
                                        ) {

                                            if (it && activity is AppCompatActivity) {
                                                mActivity?.let { appCompatActivity ->
                                                    showProScreen(appCompatActivity)
                                                }
                                            } else {
                                                mActivity.showRewardedInterstitial {
                                                    Constant.crossPromo.let {
                                                        Constant.setUnlockMultiplexFrameItem(item)
                                                        multiSubCatAdapter?.notifyDataSetChanged()

                                                        // The frame's file and mask count are set before the
                                                        // activity check, so they are present in every
                                                        // result returned on this path.
                                                        intent.putExtra(
                                                            "frame_replace_key",
                                                            item.file
                                                        )
                                                        intent.putExtra(
                                                            "frame_mask_count",
                                                            item.maskcount
                                                        )

                                                        ApplicationClass.isFromRewarded =
                                                            item.cat_id.toString()

                                                        // Checked again inside the ad callback because the
                                                        // fragment may have been detached while the ad was
                                                        // playing.
                                                        if (activity != null && activity is MultiplexFramesActivity) {
                                                            activity?.let {
                                                                // The mask extras follow maskcount: 3 sends mask1 to
                                                                // mask3, 4 adds mask4, and 5 adds mask5. Any other
                                                                // count only logs, so the host stays open and no
                                                                // result is set.
                                                                if (item.maskcount != null && item.maskcount == 3) {
                                                                    intent.putExtra(
                                                                        "frame_replace_mask",
                                                                        item.mask1
                                                                    )
                                                                    intent.putExtra(
                                                                        "frame_replace_mask_two",
                                                                        item.mask2
                                                                    )
                                                                    intent.putExtra(
                                                                        "frame_replace_mask_three",
                                                                        item.mask3
                                                                    )
                                                                    intent.putExtra(
                                                                        "multiplex_pre_selected_pos",
                                                                        currentPos
                                                                    )
                                                                    it.setResult(
                                                                        RESULT_OK,
                                                                        intent
                                                                    )
                                                                    // Reset before finishing so that the next time the
                                                                    // host opens, it starts in image-picking mode unless
                                                                    // a caller sets the flag again.
                                                                    MultiplexEditorActivity.startActivityForMultiFrameResult =
                                                                        false
                                                                    it.finish()

                                                                } else if (item.maskcount != null && item.maskcount == 4) {
                                                                    intent.putExtra(
                                                                        "frame_replace_mask",
                                                                        item.mask1
                                                                    )
                                                                    intent.putExtra(
                                                                        "frame_replace_mask_two",
                                                                        item.mask2
                                                                    )
                                                                    intent.putExtra(
                                                                        "frame_replace_mask_three",
                                                                        item.mask3
                                                                    )
                                                                    intent.putExtra(
                                                                        "frame_replace_mask_four",
                                                                        item.mask4
                                                                    )
                                                                    intent.putExtra(
                                                                        "multiplex_pre_selected_pos",
                                                                        currentPos
                                                                    )
                                                                    it.setResult(
                                                                        RESULT_OK,
                                                                        intent
                                                                    )
                                                                    MultiplexEditorActivity.startActivityForMultiFrameResult =
                                                                        false
                                                                    it.finish()

                                                                } else if (item.maskcount != null && item.maskcount == 5) {
                                                                    intent.putExtra(
                                                                        "frame_replace_mask",
                                                                        item.mask1
                                                                    )
                                                                    intent.putExtra(
                                                                        "frame_replace_mask_two",
                                                                        item.mask2
                                                                    )
                                                                    intent.putExtra(
                                                                        "frame_replace_mask_three",
                                                                        item.mask3
                                                                    )
                                                                    intent.putExtra(
                                                                        "frame_replace_mask_four",
                                                                        item.mask4
                                                                    )
                                                                    intent.putExtra(
                                                                        "frame_replace_mask_five",
                                                                        item.mask5
                                                                    )
                                                                    intent.putExtra(
                                                                        "multiplex_pre_selected_pos",
                                                                        currentPos
                                                                    )
                                                                    it.setResult(
                                                                        RESULT_OK,
                                                                        intent
                                                                    )
                                                                    MultiplexEditorActivity.startActivityForMultiFrameResult =
                                                                        false
                                                                    it.finish()
                                                                } else {
                                                                    Log.i("error", "isGranted: ")
                                                                }
                                                            }
                                                        }

                                                    }

                                                }
                                            }
                                        }

                                        // The dialog is shown right after it is created; the
                                        // replacement happens only from its callback.
                                        rewardedDialog?.show()

                                    } else {

                                        // This unlocked path builds the same result as the
                                        // rewarded path, with no dialog or ad in front of it.
                                        intent.putExtra("frame_replace_key", item.file)
                                        intent.putExtra("frame_mask_count", item.maskcount)

                                        if (activity != null && activity is MultiplexFramesActivity) {
                                            activity?.let {
                                                // Same rule as the rewarded branch: mask extras for
                                                // 3, 4 or 5 masks; for any other count, nothing is
                                                // returned and the host stays open.
                                                if (item.maskcount != null && item.maskcount == 3) {

                                                    intent.putExtra(
                                                        "frame_replace_mask",
                                                        item.mask1
                                                    )
                                                    intent.putExtra(
                                                        "frame_replace_mask_two",
                                                        item.mask2
                                                    )
                                                    intent.putExtra(
                                                        "frame_replace_mask_three",
                                                        item.mask3
                                                    )
                                                    intent.putExtra(
                                                        "multiplex_pre_selected_pos",
                                                        currentPos
                                                    )
                                                    it.setResult(
                                                        RESULT_OK,
                                                        intent
                                                    )
                                                    MultiplexEditorActivity.startActivityForMultiFrameResult =
                                                        false
                                                    // finish delivers the result to whichever activity
                                                    // started the host for a result.
                                                    it.finish()

                                                } else if (item.maskcount != null && item.maskcount == 4) {
                                                    intent.putExtra(
                                                        "frame_replace_mask",
                                                        item.mask1
                                                    )
                                                    intent.putExtra(
                                                        "frame_replace_mask_two",
                                                        item.mask2
                                                    )
                                                    intent.putExtra(
                                                        "frame_replace_mask_three",
                                                        item.mask3
                                                    )
                                                    intent.putExtra(
                                                        "frame_replace_mask_four",
                                                        item.mask4
                                                    )
                                                    intent.putExtra(
                                                        "multiplex_pre_selected_pos",
                                                        currentPos
                                                    )
                                                    it.setResult(
                                                        RESULT_OK,
                                                        intent
                                                    )
                                                    MultiplexEditorActivity.startActivityForMultiFrameResult =
                                                        false
                                                    it.finish()

                                                } else if (item.maskcount != null && item.maskcount == 5) {
                                                    intent.putExtra(
                                                        "frame_replace_mask",
                                                        item.mask1
                                                    )
                                                    intent.putExtra(
                                                        "frame_replace_mask_two",
                                                        item.mask2
                                                    )
                                                    intent.putExtra(
                                                        "frame_replace_mask_three",
                                                        item.mask3
                                                    )
                                                    intent.putExtra(
                                                        "frame_replace_mask_four",
                                                        item.mask4
                                                    )
                                                    intent.putExtra(
                                                        "frame_replace_mask_five",
                                                        item.mask5
                                                    )
                                                    intent.putExtra(
                                                        "multiplex_pre_selected_pos",
                                                        currentPos
                                                    )
                                                    it.setResult(
                                                        RESULT_OK,
                                                        intent
                                                    )
                                                    MultiplexEditorActivity.startActivityForMultiFrameResult =
                                                        false
                                                    it.finish()
                                                } else {
                                                    Log.i("error", "isGranted: ")
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Sends PERMISSION_CANCELED only the first time the permission is refused,
                    // using its own flag, and only while the fragment is attached.
                    override fun forNotGrantedAnalytics() {
                        if (activity != null) {
                            sharedPreferences?.let { prefs ->
                                if (!prefs.getBoolean("is_not_allow_prem", false)) {
                                    firebaseAnalytics.pushEvent(
                                        FirebaseEventParamsConstants.PERMISSION_CANCELED,
                                        "multiplex_activity",
                                        "list"
                                    )
                                    prefs.putBoolean("is_not_allow_prem", true)
                                }
                            }
                        }
                    }

                    // Asks the host for permission again. The outcome comes back to this same
                    // listener unless a newer tap has replaced it.
                    override fun isNotGranted() {
                        if (activity != null && activity is MultiplexFramesActivity) {
                            (activity as MultiplexFramesActivity).updateAndRequestPermission()
                        }
                    }

                }
                // Must be set before the request on the next line, because isGranted reads it to
                // find the item.
                frameCurrentPos = position
                fragmentActivity.updateAndRequestPermission()
            }

        }
    }

    /**
     * Closes a dialog that is still open when the fragment pauses, so it does not stay attached to
     * a window that may be torn down.
     */
    override fun onPause() {
        super.onPause()
        rewardedDialog?.let {
            if (it.isShowing)
                it.dismiss()


        }

    }

    /**
     * Setup runs in this order: preferences, grid and adapter, the scroll listener, then loading
     * the category from the view model and inserting ad slots. The adapter must exist before the
     * data step, because that step assigns the list to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Private app-wide preferences shared with the permission callbacks in onItemFrameClick.
        sharedPreferences = mContext?.getSharedPreferences("my_app_pref", Context.MODE_PRIVATE)

        sharedPreferences?.let { prefs ->

            if (prefs.contains("is_permission_allow")) {
                prefs.getBoolean("is_permission_allow", false)
            } else {
                prefs.putBoolean("is_permission_allow", false)
            }

            if (prefs.contains("is_not_allow_prem")) {
                prefs.getBoolean("is_not_allow_prem", false)
            } else {
                prefs.putBoolean("is_not_allow_prem", false)
            }
        }

        mContext?.let { context ->

            layoutManager = GridLayoutManager(context, 2)

            // The fragment is passed as the click callback, which connects grid taps to
            // onItemFrameClick.
            multiSubCatAdapter =
                MultiSubCatAdapter(mActivity, context, this@MultiFrameSelectionFragment, firebaseAnalytics)
            _binding?.dCategoriesItemRv?.layoutManager = layoutManager
            _binding?.dCategoriesItemRv?.adapter = multiSubCatAdapter

        }
        // When scrolling stops with the last item visible, the host's pager moves to the next
        // category after DELAY_DURATION_MS, unless it is already on the last page. For example,
        // with 20 entries and the last visible index at 19, page 1 of 4 moves to page 2. With an
        // empty list, findLastVisibleItemPosition gives NO_POSITION (-1), which equals 0 - 1, so
        // an empty category also advances. Any exception from the host's fields is swallowed.
        _binding?.dCategoriesItemRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int,
            ) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val visibleItems = layoutManager.childCount
                    val totalItems = layoutManager.itemCount
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // Compares against the adapter's total, which includes ad slots, so reaching a
                    // trailing ad slot also counts as the end.
                    if (lastVisibleItemPosition == totalItems - 1) {
                        Log.i("LASTREACHED", "onScrollStateChanged:called ")
                        activity?.let {
                            if (it is MultiplexFramesActivity) {
                                // Move the pager to the next category once the end of this list is reached
                                try {
                                    val currentItem = it._binding.multiplexItemVPager.currentItem
                                    val multiViewPagerAdapter = it.multiViewPagerAdapter
                                    if (multiViewPagerAdapter != null && currentItem < multiViewPagerAdapter.itemsCount - 1) {
                                        // The target page is worked out now, so a page change made
                                        // by the user during the delay is overwritten when the
                                        // posted block runs.
                                        val nextItem = currentItem + 1
                                        it._binding.multiplexItemVPager.postDelayed({
                                            it._binding.multiplexItemVPager.currentItem = nextItem
                                        }, it.DELAY_DURATION_MS)
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            }
        })

        // Scoped to the activity, so this fragment gets the same MultiplexFramesViewModel instance
        // as its host and any other fragment that uses the same activity scope.
        activity?.let { activity ->
            viewModel = ViewModelProvider(activity)[MultiplexFramesViewModel::class.java]
        }

        // The category list is read once when the view is created; no observer is registered here,
        // so data that arrives later is not shown until the view is created again.
        viewModel?.let { viewModel ->

            viewModel.multiplexFramesDataUpdated?.let { multiplexFramesCategoryResponseList ->

                currentPos?.let { position ->
                    if (position >= 0 && multiplexFramesCategoryResponseList.size > position)
                        // Nothing loads if currentPos is null, out of range, or points at a
                        // category whose items are null; the grid then stays empty.
                        multiplexFramesCategoryResponseList[position].items?.let { itemsList ->
                            multiplexItemList = itemsList as ArrayList<Item>
                            // Clearing first keeps adList from building up duplicates when the
                            // view is created again, for example after returning from the back
                            // stack.
                            adList.clear()
                            adList.addAll(multiplexItemList)
                            activity?.let {
                                // Ad slots are added only for users who have not bought every
                                // product; purchasers see the frames alone.
                                if (!isAllProductPurchased(it)) {
                                    // With exactly 3 frames no slot is added; with 4 frames one
                                    // null goes in at index 3, before the fourth frame.
                                    if (adList.size > 3) {
                                        val indicesList = ArrayList(multiplexItemList)
                                        // Insert an ad placeholder every 8 items starting at index 3
                                        for (index in 3 until indicesList.size + 1 step 8) {
                                            // Each insert shifts the later frames, so slots land
                                            // at adList indices 3, 11, 19 and so on, with 7 frames
                                            // between them. For example, 20 frames give the range
                                            // 3, 11, 19, which makes 23 entries. The last insert
                                            // index is never more than the list's current size, so
                                            // it stays valid.
                                            adList.add(index, null)
                                        }
                                        // indicesList served only to fix the loop bound on the
                                        // original frame count.
                                        indicesList.clear()
                                    }
                                }
                            }

                            // The adapter holds this same adList instance, so the positions it
                            // reports match frameCurrentPos lookups in isGranted.
                            multiSubCatAdapter?.let { subCatAdapter ->
                                subCatAdapter.multiplexFramesList = adList
                                subCatAdapter.notifyDataSetChanged()
                            }
                        }

                }
            }

        }
    }

    /**
     * Drops the binding so views are not held after they are destroyed; later ?. accesses become
     * no-ops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
