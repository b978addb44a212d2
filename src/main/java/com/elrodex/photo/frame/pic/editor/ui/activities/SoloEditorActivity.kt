/*
 * Edits one user photo placed under a chosen frame: onCreate reads the frame Item and the photo
 * URI from the intent, loads both with Glide, and builds a bottom option list. Taps on that list
 * reach OnEditorOptionClick. Each option either starts another activity for a result, which
 * onActivityResult handles, or puts a filter, sticker or text fragment into fragmentContainer and
 * hides layBottomControl until the fragment's callback hides the container again. userBitmap,
 * originalBitmap and filteredBitmap hold the working image, the copy a filter cancel restores, and
 * the filter output; stickerList holds stickers that a cancel can still remove. Saving renders the
 * sticker view to a PNG, adds a watermarked copy while watermarkCheck is false, and opens the
 * share screen.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.example.analytics.Analytics
import com.example.analytics.FirebaseAnalyticsService
import com.example.mobileads.adsmanager.scripts.Banner
import com.example.mobileads.adsmanager.scripts.Interstitial
import com.example.mobileads.helper.isNetworkAvailable
import com.example.mobileads.helper.onPauseBanner
import com.example.mobileads.helper.onResumeBanner
import com.example.mobileads.helper.showAdaptiveBanner
import com.example.mobileads.helper.showInterstitial
import com.example.mobileads.helper.showInterstitialEven
import com.example.mobileads.helper.showInterstitialOdd
import com.example.mobileads.helper.showNative
import com.example.mobileads.helper.showRewardedInterstitial
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.createPreRewardedDialog
import com.elrodex.photo.frame.pic.editor.isAllProductPurchased
import com.elrodex.photo.frame.pic.editor.showProScreen
import com.elrodex.photo.frame.pic.editor.databinding.ActivitySoloEditorBinding
import com.elrodex.photo.frame.pic.editor.databinding.EditorDiscardDialogBinding
import com.elrodex.photo.frame.pic.editor.models.CGEFilterProvider
import com.elrodex.photo.frame.pic.editor.models.EditorBottomRvModel
import com.elrodex.photo.frame.pic.editor.models.FilterItem
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.models.sticker.StickerItem
import com.elrodex.photo.frame.pic.editor.proscreen.fragment.ProFragment
import com.elrodex.photo.frame.pic.editor.ui.adapters.EditBottomRecyclerAdapter
import com.elrodex.photo.frame.pic.editor.ui.fragments.FilterCallBack
import com.elrodex.photo.frame.pic.editor.ui.fragments.FrameFilterFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.StickerCallBack
import com.elrodex.photo.frame.pic.editor.ui.fragments.StickersFragment
import com.elrodex.photo.frame.pic.editor.utils.AdsEvent
import com.elrodex.photo.frame.pic.editor.utils.Constant
import com.elrodex.photo.frame.pic.editor.utils.MultiTouchListener
import com.elrodex.photo.frame.pic.editor.utils.OnDoubleTapListener
import com.elrodex.photo.frame.pic.editor.utils.setSafeOnClickListener
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.Sticker
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import dagger.hilt.android.AndroidEntryPoint

import fragments.TextStickerFragment

import java.io.File
import java.io.FileOutputStream

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import utils.Utils

@AndroidEntryPoint
class SoloEditorActivity : Hilt_SoloEditorActivity(), OnDoubleTapListener,
    EditBottomRecyclerAdapter.SingleEditorCallBack, FilterCallBack,
    StickerCallBack, View.OnClickListener, TextStickerFragment.TextStickerListener,
    ProFragment.OnProScreenListener {

    companion object {
        /**
         * True means the saved image goes to the share screen without a watermark. It lives in the
         * companion, so its value is shared by every instance and outlives one editor session.
         * onCreate, the rewarded watermark flow and mOnResume set it.
         */
        var watermarkCheck = false
        /**
         * This class sets it to true just before opening the frames screen and back to false in
         * onDestroy.
         */
        var startActivityForResultCheck = false
    }

    /**
     * Inflated the first time it is read, which is the setContentView call in onCreate. All views
     * below are reached through it.
     */
    val _binding by lazy {
        ActivitySoloEditorBinding.inflate(layoutInflater)
    }
    var extraPath: String? = null
    /**
     * The bitmap most recently delivered by loadUserImages. setFilterCancellation copies it back
     * into userBitmap, so a cancelled filter returns to the last loaded photo.
     */
    private var originalBitmap: Bitmap? = null
    /**
     * The filter or sticker fragment created most recently. setFilterFragmentVisibility removes it
     * when it is a FrameFilterFragment, and setVisibility removes it when it is a
     * StickersFragment.
     */
    private var lastFragment: Fragment? = null
    /**
     * Left uninitialized if building the bottom list in onCreate throws, because the catch only
     * logs.
     */
    private lateinit var bottomRvAdapter: EditBottomRecyclerAdapter
    /**
     * Assigned only when the intent has extras. saveImageFile checks isInitialized before using
     * it.
     */
    lateinit var responseItem: Item
    /**
     * Discard confirmation sheet. onBackPressed shows it, and onPause dismisses it.
     */
    var bottomSheet: BottomSheetDialog? = null
    private var bottomBinding: EditorDiscardDialogBinding? = null

    /**
     * The image currently shown in userImage and the input passed to each filter run.
     */
    private var userBitmap: Bitmap? = null
    /**
     * Holds the output of the last filter. Null means no filter result is kept. The Tools option
     * uses it only when it is non-null and not recycled.
     */
    var filteredBitmap: Bitmap? = null

    /**
     * Stickers added since the sticker panel last cleared the list. stickersCanceled removes
     * exactly these from the sticker view.
     */
    val stickerList = ArrayList<Sticker>()
    @JvmField @Inject var cgeFilterProvider: CGEFilterProvider? = null

    private var banner: Banner? = null
    /**
     * Non-cancelable progress dialog created in onCreate and shown while an image is written to
     * disk.
     */
    lateinit var dialog: AlertDialog
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService
    /**
     * At most one filter coroutine is tracked. filterUpdate cancels the previous job before it
     * launches a new one, and onPause cancels the current job.
     */
    private var filterApplyJob: Job? = null
    private var bottomRvModelList = ArrayList<EditorBottomRvModel>()

    /**
     * Each request code below is matched in onActivityResult together with RESULT_OK. This one
     * marks the frames screen, requestCodeChoose marks the photo picker, and toolsEditingImageCode
     * marks the result that carries edited_img_key.
     */
    private val soloFrameRequestCode = 1006
    private val requestCodeChoose = 23
    /**
     * Both dialog references are kept so onPause and onDestroy can dismiss any that is still
     * showing.
     */
    private var rewardedDialogWatermark: Dialog? = null
    private var rewardedDialog: Dialog? = null
    val toolsEditingImageCode = 10
    /**
     * Sent to the frames screen and updated from its result, so the frames screen reopens on the
     * category used last.
     */
    private var preSelectedCategoryPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)

        // Resets the shared Interstitial.discardDone flag each time an editor is created.
        Interstitial.discardDone = false
        banner = Banner()


        showAdaptiveBanner(
            this,
            banner,
            _binding.smallBannerLayout.adContainer,
            _binding.smallBannerLayout.shimmerViewContainer
        )


        // Bottom Sheet Setup
        bottomSheet = BottomSheetDialog(this, R.style.TutorialBottomSheetDialog)
        // The sheet layout is inflated once and reused every time the user presses back.
        bottomBinding = EditorDiscardDialogBinding.inflate(LayoutInflater.from(this))
        bottomBinding?.rootView?.let { bottomSheet?.setContentView(it) }

        bottomBinding?.cancel?.setOnClickListener {
            firebaseAnalytics.pushEvent(Analytics.TAP_ON_EDITOR_DISCARD_CANCEL_BUTTON)
            if (bottomSheet?.isShowing == true) bottomSheet?.dismiss()
        }

        // The activity finishes only inside the callback passed to showInterstitialEven. That
        // callback first advances the shared DISCARD_SOLO counter, which the next discard reads.
        bottomBinding?.discard?.setOnClickListener {
            firebaseAnalytics.pushEvent(Analytics.TAP_ON_EDITOR_DISCARD_BUTTON)
            showInterstitialEven(this, AdsEvent.DISCARD_SOLO, {
                AdsEvent.DISCARD_SOLO++
                finish()
            })
        }

        // Inside this block, getSerializable and getString act on the extras Bundle. The cast to a
        // non-null Item throws when frame_data is missing or of another type.
        intent?.extras?.apply {
            responseItem = getSerializable("frame_data") as Item
            // The name intent here resolves to the activity's intent, because Bundle has no such
            // member.
            preSelectedCategoryPosition = intent.getIntExtra("pre_selected_pos", 0)
            responseItem?.apply {
                if (cat_id != null) {
                    cat_id?.toInt()
                    val frameId = ApplicationClass.isFromRewarded
                }
            }
            // Can be null. loadUserImages does nothing for null.
            val uri = getString("userImgUri")

            //Check for Watermark

            if (ApplicationClass.isFromRewarded.isEmpty()) {
                // A null list, or null entries in it, count as no match, so the frame is treated
                // as not listed.
                val isWatermarkFrame = Constant.watermarkSingleFrames?.any {
                    it?.id == responseItem.id
                } ?: false
                if (!isWatermarkFrame) {
                    watermarkCheck = false
                    _binding.lyWatermarkSolo.visibility = View.VISIBLE
                } else {
                    watermarkCheck = true
                    _binding.lyWatermarkSolo.visibility = View.INVISIBLE
                }
            } else {
                watermarkCheck = true
                _binding.lyWatermarkSolo.visibility = View.INVISIBLE
            }

            //Load Frame Image
            responseItem?.let {
                loadFramesData(it.file)
            }
            // Load user Image
            loadUserImages(uri)
        }


        // The titles come from string resources. OnEditorOptionClick compares the title the
        // adapter reports against fixed literals, so a title that matches none of them falls
        // through to the empty else branch.
        try {
            bottomRvModelList = ArrayList()
            bottomRvModelList.add(
                EditorBottomRvModel(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_editor_text
                    ), resources.getString(R.string.text)
                )
            )
            bottomRvModelList.add(
                EditorBottomRvModel(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_editor_replace
                    ), resources.getString(R.string.replace)
                )
            )
            bottomRvModelList.add(
                EditorBottomRvModel(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_editor_frames
                    ), resources.getString(R.string.frame)
                )
            )
            bottomRvModelList.add(
                EditorBottomRvModel(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_editor_filter
                    ), resources.getString(R.string.filter)
                )
            )
            bottomRvModelList.add(
                EditorBottomRvModel(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_editor_sticker
                    ), resources.getString(R.string.sticker)
                )
            )
            bottomRvModelList.add(
                EditorBottomRvModel(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_editor_tools
                    ), resources.getString(R.string.tool)
                )
            )

            // The activity is passed both as the context and as the SingleEditorCallBack that
            // receives the taps.
            bottomRvAdapter = EditBottomRecyclerAdapter(
                this,
                bottomRvModelList,
                this
            )
            _binding.bottomRecycler.adapter = bottomRvAdapter

        } catch (e: Exception) {
            Log.e("error", "setBottomRecyclerVData: $e")
        }

        // The dialog is built here, so any save started before onCreate finishes would hit an
        // uninitialized lateinit.
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setView(R.layout.saving_progress_dialog)
        dialog = dialogBuilder.create()


        _binding.backBtnSolo.setOnClickListener(this)
        _binding.lyWatermarkSolo.setOnClickListener(this)
        // Saving is blocked while a panel still has unapplied edits. For text, that means the
        // fragment's container_frags is visible. For stickers and filters, it means
        // fragmentContainer itself is visible. In every other state the image is saved.
        _binding.saveBtn.setSafeOnClickListener {
            val frag =
                supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            // findFragmentById returns the fragment most recently added to the container, so only
            // that one decides which rule applies.
            if (frag is TextStickerFragment) {
                if (frag.isVisible) {
                    if (frag.container_frags?.visibility == View.VISIBLE) {
                        Toast.makeText(
                            this@SoloEditorActivity,
                            "kindly apply changes before save",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        saveImageFile()
                    }
                } else {
                    saveImageFile()
                }
            } else if (frag is StickersFragment) {
                if (frag.isVisible) {
                    if (_binding.fragmentContainer.visibility == View.VISIBLE) {
                        Toast.makeText(
                            this@SoloEditorActivity,
                            "kindly apply changes before save",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        saveImageFile()
                    }
                } else {
                    saveImageFile()
                }
            } else if (frag is FrameFilterFragment) {
                if (frag.isVisible) {
                    if (_binding.fragmentContainer.visibility == View.VISIBLE) {
                        Toast.makeText(
                            this@SoloEditorActivity,
                            "kindly apply changes before save",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        saveImageFile()
                    }
                } else {
                    saveImageFile()
                }
            } else {
                saveImageFile()
            }
        }
    }

    /**
     * Opens the picker for exactly one image. The chosen URI comes back through onActivityResult
     * under requestCodeChoose.
     */
    fun replaceUserImage() {
        Matisse.from(this@SoloEditorActivity, "Solo", false)
            .choose(MimeType.ofImage())
            .countable(true)
            .capture(false)
            .maxSelectable(1)
            .gridExpectedSize(
                resources.getDimensionPixelSize(R.dimen.grid_expected_size)
            )
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .forResult(requestCodeChoose)
    }



    /**
     * Glide loads the sticker asynchronously, so the sticker appears only when onResourceReady
     * runs. A failed load adds nothing.
     */
    fun addSticker(stickerItem: StickerItem) {
        Glide.with(this)
            .load(stickerItem.file)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // Keep track of added stickers so they can be removed on cancel
                    val sticker = DrawableSticker(resource)
                    // The sticker is added to the view and to stickerList at the same point, so a
                    // later cancel can remove it.
                    _binding.stickerViewSolo.addSticker(sticker)
                    stickerList.add(sticker)
                }

                // Left empty, so the sticker view keeps drawing the drawable after Glide clears
                // the request.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }


    /**
     * A double tap on the photo opens the same picker as the Replace option.
     */
    override fun onDoubleTapListner(view: View?) {
        firebaseAnalytics.pushEvent(Analytics.TAP_ON_SOLO_EDITOR_REPLACE_SOLO_EDITOR)
        replaceUserImage()
    }

    override fun OnEditorOptionClick(titleText: String) {
        when (titleText) {
            "Replace" -> {
                firebaseAnalytics.pushEvent(Analytics.TAP_ON_SOLO_EDITOR_REPLACE_SOLO_EDITOR)
                replaceUserImage()
            }

            "Frames" -> {
                firebaseAnalytics.pushEvent(Analytics.TAP_ON_SOLO_EDITOR_FRAME)
                // Only ExceptionInInitializerError is caught here. Any other exception from
                // building or starting the intent propagates.
                try {
                    val intentFrames =
                        Intent(this@SoloEditorActivity, SoloFramesActivity::class.java)
                    Log.e(
                        "SoloEditorActivity",
                        "onActivityResultCF: $preSelectedCategoryPosition"
                    )
                    intentFrames.putExtra("pre_selected_pos", preSelectedCategoryPosition)
                    startActivityForResultCheck = true
                    // The frames screen returns the frame path, the frameId and the category
                    // position, which onActivityResult reads.
                    startActivityForResult(intentFrames, soloFrameRequestCode)
                } catch (e: ExceptionInInitializerError) {
                    Log.e("error", "changeFrame:$e ")
                }
            }

            "Filters" -> {
                firebaseAnalytics.pushEvent(Analytics.TAP_ON_SOLO_EDITOR_FILTER)
                _binding.layBottomControl.visibility = View.GONE
                // newFilterInstance returns null if it fails. The type check then skips adding the
                // fragment, but layBottomControl has already been hidden.
                val filterFrag: Fragment? = newFilterInstance("FILTER")
                lastFragment = filterFrag
                if (filterFrag is FrameFilterFragment) {
                    Utils.addFragment(R.id.fragmentContainer, this, filterFrag)
                    show(_binding.fragmentContainer)
                }
            }

            "Stickers" -> {
                firebaseAnalytics.pushEvent(Analytics.TAP_ON_SOLO_EDITOR_STICKERS)
                _binding.layBottomControl.visibility = View.GONE
                Log.d("UnlockSticker","OnEditorOptionClickReward:${ApplicationClass.isFromRewarded.isEmpty()}")
                Log.d("UnlockSticker","OnEditorOptionClickSticker:${!ApplicationClass.stickerRewardedAd}")

                val stickerFrag: Fragment? = newFilterInstance("STICKER")
                lastFragment = stickerFrag
                if (stickerFrag is StickersFragment) {
                    Utils.addFragment(R.id.fragmentContainer, this, stickerFrag)
                    show(_binding.fragmentContainer)
                }
            }

            "Text" -> {
                firebaseAnalytics.pushEvent(Analytics.TAP_ON_SOLO_EDITOR_TEXT)
                _binding.layBottomControl.visibility = View.GONE

                // The text panel is opened through Utils.showFragment instead of
                // newFilterInstance, so lastFragment is not updated for it.
                Utils.showFragment(
                    _binding.stickerViewSolo,
                    _binding.layBottomControl,
                    _binding.fragmentContainer,
                    this
                )
                show(_binding.fragmentContainer)
            }

            "Tools" -> {
                firebaseAnalytics.pushEvent(Analytics.TAP_ON_SOLO_EDITOR_TOOL)
                // A recycled filter result cannot be compressed, so the Tools option falls back to
                // the unfiltered userBitmap in that case.
                if (filteredBitmap == null || filteredBitmap?.isRecycled == true) {
                    saveTemporaryEditedImage(userBitmap)
                } else {
                    saveTemporaryEditedImage(filteredBitmap)

                }
            }

            else -> {

            }
        }
    }

    /**
     * Only records an analytics event and changes no editor state.
     */
    override fun onEventClick() {
        firebaseAnalytics.pushEvent(Analytics.TAP_ON_SOLO_EDITOR_DONE_BUTTON)
    }

    /**
     * Opens the text panel only when no panel is open. A tap while fragmentContainer is visible
     * does nothing.
     */
    override fun onSingleClick() {
        if (_binding.fragmentContainer.visibility == View.GONE) {
            _binding.layBottomControl.visibility = View.GONE
            Utils.showFragment(
                _binding.stickerViewSolo,
                _binding.layBottomControl,
                _binding.fragmentContainer,
                this
            )
            show(_binding.fragmentContainer)
        }
    }


    override fun filterUpdate(filterItem: FilterItem) {
        firebaseAnalytics.pushEvent(Analytics.TAP_ON_ANY_FILTER, filterItem.title)
        firebaseAnalytics.pushEvent(
            Analytics.APPLY_FILTER_SOLO,
            filterItem.title,
            filterItem.id.toString()
        )
        Log.i("checkRef", "filterUpdate: $userBitmap")
        // Nothing happens while the photo has not loaded yet, because userBitmap is still null.
        userBitmap?.let { bitmap ->
            filterApplyJob?.cancel()
            filterApplyJob = lifecycleScope.launch(Dispatchers.IO) {
                // The filter makes a new bitmap, so userBitmap and originalBitmap stay untouched
                // and a cancel can still restore them.
                SoloEditorActivityFilterUpdate(this@SoloEditorActivity, bitmap, filterItem).run()
            }
        }
    }

    /**
     * Reverts the view to originalBitmap and drops the filtered result, so Tools and later filters
     * start from the last loaded photo.
     */
    override fun setFilterCancellation() {

        if ("canceled" == "canceled") {
            userBitmap = originalBitmap
            filteredBitmap = null
            _binding.userImage.setImageBitmap(userBitmap)
        } else {
            Log.i("FILTER", "setFilterCancellation: ")
        }
    }

    /**
     * Removes the filter fragment only when lastFragment is a FrameFilterFragment. The container
     * is hidden and the bottom controls restored in every case.
     */
    override fun setFilterFragmentVisibility() {
        val fragmentManager = supportFragmentManager
        val fragment = lastFragment
        if (fragment is FrameFilterFragment) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.remove(fragment)
            fragmentTransaction.commit()
            _binding.fragmentContainer.removeAllViews()
        }
        _binding.fragmentContainer.visibility = View.GONE
        _binding.layBottomControl.visibility = View.VISIBLE
    }

    /**
     * Clearing the list makes every sticker added so far permanent, because stickersCanceled
     * removes only the stickers still listed.
     */
    override fun stickerSelected() {
        if (stickerList.isNotEmpty()) {
            stickerList.clear()
        }
    }

    /**
     * The branches are checked in order. An active reward state, from either flag, adds the
     * sticker at once. A null fromReward adds nothing. A value of Rewarded offers a pro screen or
     * a rewarded ad. Any other value clears isFromRewarded and adds the sticker.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun stickerUpdate(stickerItem: StickerItem, fromReward: String?) {

        firebaseAnalytics.pushEvent(
            Analytics.TAP_ON_STICKER,
            stickerItem.title
        )
        firebaseAnalytics.pushEvent(
            Analytics.APPLY_STICKER_SOLO,
            stickerItem.title,
            stickerItem.id.toString()
        )

        when {
            // stickerRewardedAd is process-wide, so after one rewarded unlock, every later sticker
            // in the session takes this branch.
            ApplicationClass.isFromRewarded.isNotEmpty() || ApplicationClass.stickerRewardedAd -> {
                Log.i("StickerProb", "if:${ApplicationClass.isFromRewarded.isNotEmpty()} ")
                addSticker(stickerItem)
                Log.i("StickerProb", "stickerUpdate: if Block")
            }
            fromReward == null -> {
            }
            fromReward == "Rewarded" -> {
                Log.i("StickerProb", "stickerUpdate: else Block")
                val title = getString(R.string.unlock_sticker)
                val body = getString(R.string.watch_ad_content_sticker)
                // isShowPro picks the pro screen. Otherwise the sticker is added only from inside
                // the rewarded ad's callback, which also sets stickerRewardedAd.
                rewardedDialog = createPreRewardedDialog(this, title, body) { isShowPro ->
                        if (isShowPro)
                            showProScreen(this)
                        else
                            showRewardedInterstitial(this, {
                                ApplicationClass.stickerRewardedAd = true
                                addSticker(stickerItem)
                            })
                }
                rewardedDialog?.show()
            }
             else -> {
                 Log.i("StickerProb", "stickerUpdate: else else Block")
                 ApplicationClass.isFromRewarded = ""
                 addSticker(stickerItem)
            }
        }
    }

    /**
     * Removes only the stickers in stickerList and then empties it, so a second cancel removes
     * nothing.
     */
    override fun stickersCanceled() {
        for (sticker in stickerList) {
            _binding.stickerViewSolo.remove(sticker)
            Log.i("StickerList", "stickersCanceled:-->removed ")
        }
        stickerList.clear()
    }


    /**
     * Only FILTER builds a FrameFilterFragment, with cat_name in its arguments. Every other name
     * builds a StickersFragment. The activity is wired in as the callback in both cases.
     */
    fun newFilterInstance(instanceName: String): Fragment? {
        return try {
            if (instanceName == "FILTER") {
                val bundle = Bundle()
                val frag = FrameFilterFragment()
                bundle.putString("cat_name", instanceName)
                frag.arguments = bundle
                frag.filterCallBack = this
                frag
            } else {
                val stickersFragment = StickersFragment()
                stickersFragment.stickerCallBack = this
                Log.d("UnlockSticker","OnEditorOptionClickReward:${ApplicationClass.isFromRewarded.isEmpty()}")
                Log.d("UnlockSticker","OnEditorOptionClickSticker:${!ApplicationClass.stickerRewardedAd}")
                stickersFragment
            }
        } catch (e: Exception) {

            Log.e("error", "newFilterInstance:$e")
            null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == requestCodeChoose && resultCode == RESULT_OK)
        {
            // The picker returns its URIs under this key. Only the first URI is used, since
            // maxSelectable is 1.
            val photos = data?.getParcelableArrayListExtra<Uri>("extra_result_selection")
            if (photos != null) {
                if (photos.isNotEmpty()) {
                    try {
                        val uri = photos[0].toString()
                        // The photo is replaced and filteredBitmap dropped only inside the ad
                        // helper's callback.
                        showInterstitial(this, true, 4000L) {
                            loadUserImages(uri)
                            // The filter output belongs to the replaced photo, so it is dropped. It
                            // can still be on screen until the new image arrives, so it is not
                            // recycled here. The Tools branch then falls back to userBitmap.
                            filteredBitmap = null
                            firebaseAnalytics.pushEvent(Analytics.REPLACE_IMAGE_SOLO_EDITOR)
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }

        if (requestCode == soloFrameRequestCode && resultCode == RESULT_OK) {
            if (data != null) {
                val path = data.getStringExtra("frame")
                val frameId = data.extras?.get("frameId")?.toString()
                val frameChange = data.getIntExtra("frameChange", 0)
                // Read before the ad call, so the category position updates even though the frame
                // itself loads only in the callback.
                preSelectedCategoryPosition = data.getIntExtra("pre_selected_pos", 0)
                Log.e("SoloEditorActivity", "onActivityResult: $preSelectedCategoryPosition")

                // The shared REPLACE_FRAME_SOLO counter advances and the new frame loads only
                // inside the callback.
                showInterstitialOdd(this, AdsEvent.REPLACE_FRAME_SOLO, {
                    AdsEvent.REPLACE_FRAME_SOLO++
                    path?.let {
                        loadFramesData(it)
                    }
                })

                firebaseAnalytics.pushEvent(Analytics.TAP_ON_FRAME_SOLO)
                frameId?.let {
                    firebaseAnalytics.pushEvent(Analytics.APPLY_FRAME_SOLO, it)
                }
            }
        }


        // The returned image already contains the tool edits, so filteredBitmap is cleared and the
        // new file becomes both userBitmap and originalBitmap once Glide delivers it.
        if (requestCode == toolsEditingImageCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val img = data.getStringExtra("edited_img_key")
                filteredBitmap = null
                loadUserImages(img)
            }
        }
    }

    /**
     * When the pro screen container is visible, back closes it through onProScreenPurchase instead
     * of opening the discard sheet.
     */
    override fun onBackPressed() {
        val containerProScreen = _binding.containerProScreen
        if (containerProScreen.visibility == View.VISIBLE) {
            onProScreenPurchase()
        } else {
            bottomSheet?.show()
            // A native ad is requested into the sheet each time the sheet opens.
            bottomBinding?.mediumNativeLayout?.let { nativeAdBinding ->
                showNative(
                    this,
                    R.layout.medium_native_ad,
                    nativeAdBinding.adContainer,
                    nativeAdBinding.shimmerViewContainer
                )
            }
        }
    }

    /**
     * Resets process-wide reward flags, so the next editor starts with stickers and watermark
     * locked again. The watermarkCheck companion flag is not reset here.
     */
    override fun onDestroy() {
        super.onDestroy()

        rewardedDialogWatermark?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        rewardedDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        ApplicationClass.isFromRewarded = ""
        ApplicationClass.isAdWatch = false
        startActivityForResultCheck = false
    }

    override fun onProScreenCancel() {
        _binding.containerProScreen.apply {
            if (isShown) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Hides the pro screen and reruns mOnResume, so a completed purchase hides the watermark
     * button at once.
     */
    override fun onProScreenPurchase() {
        _binding.containerProScreen.apply {
            if (isShown) {
                visibility = View.GONE
            }
            mOnResume()
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_btn_solo -> {
                onBackPressed()
            }
            R.id.ly_watermark_solo -> {
                // The watermark unlock starts only with a network connection. Without one, the
                // click ends after the toast.
                if (!isNetworkAvailable(this)) {
                    Toast.makeText(this,"connect to internet",Toast.LENGTH_SHORT).show()
                    return
                }else {

                    val title = getString(R.string.remove_watermark)
                    val body = getString(R.string.watch_ad_content_water)
                    // The watermark hides only after the rewarded ad's callback runs. The pro
                    // choice leaves watermarkCheck to mOnResume, which sets it when every product
                    // is purchased.
                    rewardedDialogWatermark = createPreRewardedDialog(this, title, body) { isShowPro ->
                        if (isShowPro)
                            showProScreen(this)
                        else
                            showRewardedInterstitial(this, {
                                watermarkCheck = true
                                _binding.lyWatermarkSolo.visibility = View.INVISIBLE
                            })
                    }
                    rewardedDialogWatermark?.show()
                }
            }
            else -> {

            }
        }
    }

    /**
     * Loads the image scaled toward a 500 pixel target. The signature uses the current time, so
     * each call misses Glide's cache and a file rewritten at the same path, such as the tools
     * result, is read again.
     */
    fun loadUserImages(imageRemnant: String?) {
        if (imageRemnant != null) {
            Glide.with(this)
                .asBitmap()
                .load(imageRemnant)
                .override(500)
                .signature(
                    ObjectKey(
                        System.currentTimeMillis()
                    )
                )
                .into(
                    object : CustomTarget<Bitmap?>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                            Log.e("Error", "in load clear")
                        }

                        // A failed load only logs, so the previous photo and bitmaps stay in
                        // place.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Log.e("Error", "onLoadFailed ")
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            // Both fields point to the same bitmap object. A filter run is
                            // expected to produce a new bitmap, so the original stays available
                            // for cancel.
                            userBitmap = resource
                            originalBitmap = resource
                            // The old touch listener is detached before the new bitmap is set, and
                            // a fresh MultiTouchListener is attached for the new image.
                            _binding.userImage.setOnTouchListener(null)
                            _binding.userImage.setImageBitmap(userBitmap)

                            _binding.userImage.setOnTouchListener(
                                MultiTouchListener(
                                    applicationContext,
                                    this@SoloEditorActivity, _binding.userImage
                                )
                            )
                        }
                    })
            return
        }

    }

    /**
     * clipToOutline makes the frame view clip its drawing to its outline.
     */
    fun loadFramesData(filePath: String?) {
        _binding.frameImage.clipToOutline = true
        Glide.with(this)
            .load(filePath)
            .into(_binding.frameImage)
    }

    /**
     * Writes the bitmap to a fixed PNG in the private temp directory, overwriting the previous
     * one, then hands the file to SaveTemporaryEditedImageTask on the main thread.
     */
    fun saveTemporaryEditedImage(imageBitmap: Bitmap?) {
        if (!isFinishing && !isDestroyed) {
            dialog.show()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            var file: File? = null
            try {
                val directory = this@SoloEditorActivity.getDir("temp", MODE_PRIVATE)
                file = File(directory, "tempBitmap2.png")
                if (!directory.exists()) directory.mkdir()
                val out = FileOutputStream(file)
                // When imageBitmap is null, compress is skipped, but the stream is still opened
                // and closed, leaving an empty file.
                imageBitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed write passes null to the task.
                file = null
            }
            withContext(Dispatchers.Main) {
                SaveTemporaryEditedImageTask(this@SoloEditorActivity, file).execute()
            }
        }
    }

    // Draws the watermark in the bottom right corner of a copy of the source bitmap
    fun mark(src: Bitmap, watermark: Bitmap): Bitmap {
        val w = src.width
        val h = src.height
        // The copy has the source's size and config. The !! throws when the source reports no
        // config.
        val result = Bitmap.createBitmap(w, h, src.config!!)
        val canvas = Canvas(result)
        canvas.drawBitmap(src, 0f, 0f, null)
        // The watermark sits 10 pixels from the right and bottom edges. For a 1000 by 800 source
        // and a 200 by 50 watermark, it is drawn at x 790 and y 740.
        canvas.drawBitmap(
            watermark,
            (canvas.width - watermark.width - 10).toFloat(),
            (canvas.height - watermark.height - 10).toFloat(),
            null
        )
        return result
    }

    /**
     * image_path is the unmarked file. second_path is the marked file, or null when no marked copy
     * was written. water_mark_check tells the share screen which case applies.
     */
    fun navigateToSaveAndShareScreen(imagePath: String?, secondPath: String?) {
        val intent = Intent(this, SaveShareActivity::class.java)
        intent.putExtra("saved_category", "SoloEditor")
        intent.putExtra("image_path", imagePath)
        intent.putExtra("second_path", secondPath)
        intent.putExtra("from_editor", true)
        intent.putExtra("which_editor", "solo")
        intent.putExtra("water_mark_check", watermarkCheck)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Log.e("error", "navigateToSaveAndShareScreen $e")
        }
    }

    /**
     * The analytics events depend on the frame source: a non-null listing, then an online state,
     * then everything else.
     */
    fun saveImageFile() {
        if (::responseItem.isInitialized) responseItem.apply {
            if (listing != null) {
                firebaseAnalytics.pushEvent(Analytics.TAP_ON_HOME_SAVE_BUTTON, responseItem.listing)
                firebaseAnalytics.pushEvent(
                    Analytics.SAVE_AFTER_APPLYING_HOME_FRAME_PLAYER,
                    responseItem.listing, responseItem.id.toString()
                )
                firebaseAnalytics.pushEvent(
                    Analytics.TAP_ON_HOME_SHARE_BUTTON,
                    responseItem.listing
                )
            } else if (responseItem.state.equals("online")) {
                firebaseAnalytics.pushEvent(
                    Analytics.TAP_ON_SAVE_BUTTON_ONLINE_FRAME_PLAYER,
                    "solo"
                )
                firebaseAnalytics.pushEvent(
                    Analytics.SAVE_AFTER_APPLYING_ONLINE_FRAME_PLAYER,
                    "solo", responseItem.id.toString()
                )
                firebaseAnalytics.pushEvent(
                    Analytics.TAP_ON_SHARE_BUTTON_ONLINE_FRAME_PLAYER,
                    "solo"
                )
            } else {
                firebaseAnalytics.pushEvent(Analytics.TAP_ON_SAVE_BUTTON_FRAME_PLAYER, "solo")
                firebaseAnalytics.pushEvent(
                    Analytics.SAVE_AFTER_APPLYING_FRAME_PLAYER,
                    "solo",
                    responseItem.id.toString()
                )
                firebaseAnalytics.pushEvent(Analytics.TAP_ON_SHARE_BUTTON_FRAME_PLAYER, "solo")
            }

        }
        // The dialog is not shown twice when a save is already running.
        if (!isFinishing && !isDestroyed && !dialog.isShowing) {
            dialog.show()
        }

        lifecycleScope.launch(Dispatchers.IO) {
            var imagePath: String? = null
            var secondPath: String? = null
            try {
                // The sticker view is rendered on the main thread because it reads view state. The
                // file writes stay on IO.
                val editedBitmap = withContext(Dispatchers.Main) {
                    _binding.stickerViewSolo.createBitmap()
                }
                val directory = getDir("saved", MODE_PRIVATE)
                if (!directory.exists()) directory.mkdir()
                // One timestamp names both files, so the marked copy pairs with its unmarked file.
                // For example, solo_1700.png pairs with solo_mark_1700.png.
                val time = System.currentTimeMillis()
                val file = File(directory, "solo_$time.png")
                FileOutputStream(file).use {
                    editedBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                // imagePath is the unmarked file; secondPath is set to the marked file only when
                // marking succeeds.
                imagePath = file.absolutePath
                // Without the watermark unlocked, the shared image carries the watermark
                if (!watermarkCheck) {
                    // The watermark view's drawable is read on the main thread. A missing drawable
                    // leaves secondPath null.
                    val watermark = withContext(Dispatchers.Main) {
                        _binding.watermarkView.drawable?.toBitmap()
                    }
                    // With no drawable on the watermark view, nothing is marked and secondPath
                    // stays null.
                    if (watermark != null) {
                        val markedFile = File(directory, "solo_mark_$time.png")
                        FileOutputStream(markedFile).use {
                            mark(editedBitmap, watermark).compress(Bitmap.CompressFormat.PNG, 100, it)
                        }
                        secondPath = markedFile.absolutePath
                    }
                }
            } catch (e: Exception) {
                // Any failure before imagePath is assigned leaves it null, which produces the
                // toast below. A failure while writing the marked copy still navigates with the
                // unmarked image and a null second path.
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                // The dialog is dismissed on both the success path and the failure path.
                if (dialog.isShowing) dialog.dismiss()
                imagePath?.let {
                    navigateToSaveAndShareScreen(it, secondPath)
                } ?: Toast.makeText(
                    this@SoloEditorActivity,
                    "Unable to save image",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Null views are ignored, and visibility is set only when the view is not already shown.
     */
    fun show(view: View?) {
        if (view != null) {
            if (!view.isShown) {
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Removes lastFragment only when it is a StickersFragment. The value argument is not read, and
     * the container is always hidden and the bottom controls restored.
     */
    override fun setVisibility(value: Int) {
        try {
            //- clear others
            val filterFragment = supportFragmentManager
            if (lastFragment != null) {
                if (lastFragment is StickersFragment) {
                    val fragment = lastFragment as StickersFragment?
                    val fragmentTransaction =
                        filterFragment.beginTransaction()
                    // A failed removal is logged, and the visibility changes below still run.
                    fragmentTransaction.remove(fragment!!)
                    fragmentTransaction.commit()
                }
            }
        } catch (e: Exception) {
            Log.e("error", "setVisibility:$e")
        }
        _binding.fragmentContainer.visibility = View.GONE
        _binding.layBottomControl.visibility = View.VISIBLE
    }




    /**
     * Applying text goes through showInterstitialEven with SoloEditorActivityTextDone as the
     * callback it receives.
     */
    override fun onTextDone() {
        firebaseAnalytics.pushEvent(Analytics.TAP_ON_SOLO_EDITOR_DONE_BUTTON)
        showInterstitialEven(this, AdsEvent.TEXT_APPLY_SOLO, SoloEditorActivityTextDone)
    }

    override fun onTextCancelEvent() {
        firebaseAnalytics.pushEvent(Analytics.TAP_ON_DELETE_WENT_TAP_ON_TEXT_EDITITNG)
    }

    override fun onTextActivityCloseEvent() {
        firebaseAnalytics.pushEvent(Analytics.TAP_ON_CANCEL_WENT_TAP_ON_TEXT_EDITITNG)
    }

    /**
     * Hides the container only while a TextStickerFragment is the current fragment and the
     * container is visible. The fragment itself is not removed.
     */
    override fun onTextDeleteHideTextFragment() {
        val frag = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (frag is TextStickerFragment) {
            if (_binding.fragmentContainer.visibility == View.VISIBLE) {
                _binding.fragmentContainer.apply {
                    if (isShown) {
                        visibility = View.GONE
                    }
                }
                _binding.layBottomControl.visibility = View.VISIBLE
            }

        }
    }

    /**
     * Cancelling filterApplyJob here means a filter still running when the screen pauses does not
     * finish. The dialogs are dismissed so none is left showing while the activity is paused.
     */
    override fun onPause() {
        onPauseBanner(banner)
        super.onPause()
        bottomSheet?.apply {
            if (isShowing && !isFinishing && !isDestroyed) {
                dismiss()
            }
        }
        filterApplyJob?.cancel()
        rewardedDialog?.also {
            if (it.isShowing)
                it.dismiss()
        }
        rewardedDialogWatermark?.also {
            if (it.isShowing)
                it.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        mOnResume()
    }

    /**
     * Recomputes the watermark button from watermarkCheck. Buying all products forces the check to
     * true. Nothing here sets it back to false, so an unlock stays in effect while the process
     * lives.
     */
    fun mOnResume() {
        if (isAllProductPurchased(this)){
            watermarkCheck = true
        }
        if (watermarkCheck) {
            _binding.lyWatermarkSolo.visibility = View.INVISIBLE
        } else {
            _binding.lyWatermarkSolo.visibility = View.VISIBLE
        }

        onResumeBanner(
            this,
            banner,
            _binding.smallBannerLayout.adContainer,
            _binding.smallBannerLayout.shimmerViewContainer
        )
    }
}
