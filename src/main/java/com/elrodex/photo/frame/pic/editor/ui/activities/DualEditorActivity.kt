/*
 * Keeps, for each side, the loaded photo (userBitmap1/2) and an optional filtered copy
 * (filteredBitmap1/2). currentSelectedImage ("first" or "second") decides which pair the filter,
 * Tools, replace and gesture paths read and write. Photos, frame and masks all load asynchronously
 * through Glide targets, so any of them can still be null when a panel or save starts. Panels open
 * in fragmentContainer with the bottom bar hidden, and closePanel reverses both. Results from the
 * picker, the frame list and the tools screen return through onActivityResult, keyed by request
 * code.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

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
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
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
import com.elrodex.photo.frame.pic.editor.databinding.ActivityDualEditorBinding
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

/**
 * The Dual editor: two photos in the frame's two masks, a selector for the photo that the panels
 * (replace, filters, tools) and gestures act on, and the same bottom-bar panels as the Solo editor.
 * Saving, filters, stickers and the watermark unlock go through the Dual helper classes beside it.
 */
@AndroidEntryPoint
class DualEditorActivity : Hilt_DualEditorActivity(), OnDoubleTapListener,
    EditBottomRecyclerAdapter.SingleEditorCallBack, FilterCallBack,
    StickerCallBack, View.OnClickListener, TextStickerFragment.TextStickerListener,
    ProFragment.OnProScreenListener {

    /**
     * Companion fields are static, so they outlive this activity. onDestroy clears
     * startActivityForFrameResult, while watermarkCheckDual is recomputed in onCreate and
     * onResume.
     */
    companion object {
        var watermarkCheckDual = false
        var startActivityForFrameResult = false
    }

    /**
     * Inflated on first access, which setContentView in onCreate triggers.
     */
    val _binding by lazy { ActivityDualEditorBinding.inflate(layoutInflater) }

    @Inject
    var cgeFilterProvider: CGEFilterProvider? = null

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService

    var bottomSheet: BottomSheetDialog? = null
    private var bottomBinding: EditorDiscardDialogBinding? = null
    lateinit var dialog: AlertDialog
    var banner: Banner? = null

    /**
     * A null filtered copy means no filter is active, and the user photo is what is shown and
     * handed to Tools. loadUserImage and setFilterCancellation reset these to null.
     */
    var filteredBitmap1: Bitmap? = null
    var filteredBitmap2: Bitmap? = null
    private var userBitmap1: Bitmap? = null
    private var userBitmap2: Bitmap? = null
    var extraPath: String? = null
    var frameResponseItem: Item? = null
    val stickerList = ArrayList<Sticker>()

    /**
     * Side tags compared by selectImage, loadUserImage and onActivityResult; the tools result may
     * name a side through "selected_img".
     */
    val imgLeft = "first"
    val imgRight = "second"
    var currentSelectedImage = imgLeft
    /**
     * Request codes matched in onActivityResult: tools editing, frame list and photo picker.
     */
    val dualEditingImageCode = 10
    private val dualFrameRequestCode = 1007
    private val requestCodeChoose = 23
    private var preSelectedCategoryPosition = 0

    private var lastFragment: Fragment? = null
    private var filterApplyJob: Job? = null
    private var rewardedDialog: Dialog? = null
    private var rewardedDialogWatermark: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)

        Interstitial.discardDone = false
        banner = Banner()
        showAdaptiveBanner(
            this, banner,
            _binding.smallBannerLayout.adContainer, _binding.smallBannerLayout.shimmerViewContainer
        )

        bottomSheet = BottomSheetDialog(this, R.style.TutorialBottomSheetDialog)
        // The discard sheet is built once here and reused on every back press.
        bottomBinding = EditorDiscardDialogBinding.inflate(LayoutInflater.from(this))
        bottomBinding?.rootView?.let { bottomSheet?.setContentView(it) }
        bottomBinding?.cancel?.setOnClickListener(BottomSheetDismissClickListener(this))
        bottomBinding?.discard?.setOnClickListener(InterstitialThenFinishClickListener(this))

        intent?.extras?.apply {
            frameResponseItem = getSerializable("frame_data") as? Item
            preSelectedCategoryPosition = getInt("dual_pre_selected_pos", 0)
            // A missing extra leaves that side empty, since loadUserImage returns on null.
            loadUserImage(getString("user_img1"), imgLeft)
            loadUserImage(getString("user_img2"), imgRight)
        }

        // The watermark is off for a frame unlocked by a reward or already freed by one.
        watermarkCheckDual = ApplicationClass.isFromRewarded.isNotEmpty() ||
                Constant.waterMarkDoubleFrames?.any { it?.id == frameResponseItem?.id } == true
        // INVISIBLE keeps the watermark's layout space, so hiding it does not shift the views
        // around it.
        _binding.lyWatermarkDual.visibility = if (watermarkCheckDual) View.INVISIBLE else View.VISIBLE

        // Without frame data, no frame or masks are loaded.
        frameResponseItem?.let { loadFrame(it.file, it.mask1, it.mask2) }

        // List order sets the order of the bottom-bar buttons.
        val options = listOf(
            R.drawable.ic_editor_text to R.string.text,
            R.drawable.ic_editor_replace to R.string.replace,
            R.drawable.ic_editor_frames to R.string.frame,
            R.drawable.ic_editor_filter to R.string.filter,
            R.drawable.ic_editor_sticker to R.string.sticker,
            R.drawable.ic_editor_tools to R.string.tool
        )
        val bottomRvModelList = ArrayList<EditorBottomRvModel>()
        options.forEach { (icon, title) ->
            bottomRvModelList.add(
                EditorBottomRvModel(ContextCompat.getDrawable(this, icon), getString(title))
            )
        }
        _binding.bottomRecycler.adapter = EditBottomRecyclerAdapter(this, bottomRvModelList, this)

        // One non-cancelable progress dialog, shared by saving and the Tools hand-off.
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setView(R.layout.saving_progress_dialog)
        dialog = dialogBuilder.create()

        _binding.backBtn.setOnClickListener(this)
        _binding.lyWatermarkDual.setOnClickListener(this)
        _binding.userImg1Selector.setOnClickListener(this)
        _binding.userImg2Selector.setOnClickListener(this)
        _binding.saveBtn.setSafeOnClickListener {
            // Saving is refused while a panel is open, so unapplied edits are not lost.
            if (_binding.fragmentContainer.visibility == View.VISIBLE) {
                Toast.makeText(this, "kindly apply changes before save", Toast.LENGTH_SHORT).show()
            } else {
                saveImageFile()
            }
        }
        // Starts on the left photo, so it gets the gesture listener first.
        selectImage(imgLeft)
    }

    private fun selectedView(): ImageView =
        if (currentSelectedImage == imgLeft) _binding.userImageOne else _binding.userImageTwo

    /** Gestures and the panels act on the selected photo; its selector is highlighted. */
    private fun selectImage(side: String) {
        currentSelectedImage = side
        val left = side == imgLeft
        // Only the selected view gets a MultiTouchListener. The other gets null, so gestures
        // cannot move it.
        _binding.userImageOne.setOnTouchListener(
            if (left) MultiTouchListener(applicationContext, this, _binding.userImageOne) else null
        )
        _binding.userImageTwo.setOnTouchListener(
            if (left) null else MultiTouchListener(applicationContext, this, _binding.userImageTwo)
        )
        _binding.userImg1Selector.setStrokeColorResource(if (left) R.color.white else R.color.black)
        _binding.userImg2Selector.setStrokeColorResource(if (left) R.color.black else R.color.white)
        // 225 against 127 shows the unselected thumbnail at about half opacity.
        _binding.userImg1Selector.imageAlpha = if (left) 225 else 127
        _binding.userImg2Selector.imageAlpha = if (left) 127 else 225
    }

    fun loadUserImage(uri: String?, side: String) {
        if (uri == null) return
        // override(500) limits the decoded size. The time-based signature gives each load a new
        // cache key, so a file rewritten at the same path, such as a tools result, is read again
        // rather than served from cache.
        Glide.with(this).asBitmap().load(uri).override(500)
            .signature(ObjectKey(System.currentTimeMillis()))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (side == imgLeft) {
                        userBitmap1 = resource
                        // A new photo drops the side's filtered copy, so Tools and the next filter
                        // start from the new photo.
                        filteredBitmap1 = null
                        _binding.userImg1Selector.setImageBitmap(resource)
                        _binding.userImageOne.setImageBitmap(resource)
                    } else {
                        userBitmap2 = resource
                        filteredBitmap2 = null
                        _binding.userImg2Selector.setImageBitmap(resource)
                        _binding.userImageTwo.setImageBitmap(resource)
                    }
                }

                // Nothing is cleared: the bitmap stays referenced by the fields and views.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    fun loadFrame(file: String?, mask1: String?, mask2: String?) {
        // Three independent loads that may finish in any order. Each mask is set on its view
        // whenever it arrives.
        Glide.with(this).load(file).into(_binding.frameImage)
        Glide.with(this).load(mask1).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                _binding.maskOne.setMask(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        Glide.with(this).load(mask2).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                _binding.maskTwo.setMask(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun replaceUserImage() {
        // Single-image picker. The result returns under requestCodeChoose and replaces the
        // currently selected side.
        Matisse.from(this, "Dual", false)
            .choose(MimeType.ofImage())
            .countable(true)
            .capture(false)
            .maxSelectable(1)
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .showSingleMediaType(true)
            .forResult(requestCodeChoose)
    }

    fun addSticker(stickerItem: StickerItem) {
        Glide.with(this).load(stickerItem.file).into(StickerLoadTarget(this))
    }

    override fun onDoubleTapListner(view: View?) {
        // Replacing targets currentSelectedImage, because onActivityResult loads the pick into
        // that side.
        replaceUserImage()
    }

    override fun OnEditorOptionClick(option: String) {
        // An option not listed here does nothing.
        when (option) {
            "Replace" -> replaceUserImage()
            "Frames" -> {
                val intentFrames = Intent(this, DualFramesActivity::class.java)
                intentFrames.putExtra("dual_pre_selected_pos", preSelectedCategoryPosition)
                // Set before launching the frame list. onDestroy clears it.
                startActivityForFrameResult = true
                startActivityForResult(intentFrames, dualFrameRequestCode)
            }
            "Filters", "Stickers" -> {
                // The bar is hidden until closePanel. lastFragment lets closePanel remove exactly
                // this fragment.
                _binding.layBottomControl.visibility = View.GONE
                val frag: Fragment = if (option == "Filters") {
                    FrameFilterFragment().also {
                        it.arguments = Bundle().apply { putString("cat_name", "FILTER") }
                        it.filterCallBack = this
                    }
                } else {
                    StickersFragment().also { it.stickerCallBack = this }
                }
                lastFragment = frag
                Utils.addFragment(R.id.fragmentContainer, this, frag)
                _binding.fragmentContainer.visibility = View.VISIBLE
            }
            "Text" -> onSingleClick()
            "Tools" -> {
                val left = currentSelectedImage == imgLeft
                // Tools receives the filtered copy when one exists and is not recycled, otherwise
                // the original, together with the view's rotation. So if filteredBitmap1 is
                // recycled, userBitmap1 is sent.
                val filtered = if (left) filteredBitmap1 else filteredBitmap2
                val user = if (left) userBitmap1 else userBitmap2
                saveTemporaryEditedImage(
                    if (filtered != null && !filtered.isRecycled) filtered else user,
                    selectedView().rotation
                )
            }
        }
    }

    private fun saveTemporaryEditedImage(imageBitmap: Bitmap?, imgRotation: Float) {
        // The dialog is only shown while the activity is alive. The write runs on IO, off the main
        // thread.
        if (!isFinishing && !isDestroyed) dialog.show()
        lifecycleScope.launch(Dispatchers.IO) {
            var file: File? = null
            try {
                val directory = getDir("temp", MODE_PRIVATE)
                // A fixed file name in the app-private "temp" directory, so each hand-off
                // overwrites the previous one.
                file = File(directory, "tempBitmapDual.png")
                FileOutputStream(file).use { imageBitmap?.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } catch (e: Exception) {
                e.printStackTrace()
                // On any write failure the next step receives a null file.
                file = null
            }
            // Returns to the main thread, because the next step continues on the UI.
            withContext(Dispatchers.Main) { saveTemporaryEditedImgCoroutine(file, imgRotation) }
        }
    }

    override fun onEventClick() {}

    override fun onSingleClick() {
        // Opens the text panel only when no other panel is open; otherwise the tap does nothing.
        if (_binding.fragmentContainer.visibility == View.GONE) {
            _binding.layBottomControl.visibility = View.GONE
            Utils.showFragment(
                _binding.stickerViewDual, _binding.layBottomControl, _binding.fragmentContainer, this
            )
            _binding.fragmentContainer.visibility = View.VISIBLE
        }
    }

    override fun filterUpdate(filterItem: FilterItem) {
        val left = currentSelectedImage == imgLeft
        // Filters always start from the unfiltered photo, so choosing a new filter replaces the
        // last one instead of stacking on it. Before the photo loads, nothing happens.
        val bitmap = (if (left) userBitmap1 else userBitmap2) ?: return
        // Cancels the previous choice's job before starting the one for the new filter.
        filterApplyJob?.cancel()
        filterApplyJob = lifecycleScope.launch(Dispatchers.IO) {
            if (left) applyFilterToImageOne(this@DualEditorActivity, bitmap, filterItem)
            else applyFilterToImageTwo(this@DualEditorActivity, bitmap, filterItem)
        }
    }

    /**
     * Restores the selected side's original and forgets its filtered copy.
     */
    override fun setFilterCancellation() {
        filterApplyJob?.cancel()
        if (currentSelectedImage == imgLeft) {
            filteredBitmap1 = null
            _binding.userImageOne.setImageBitmap(userBitmap1)
        } else {
            filteredBitmap2 = null
            _binding.userImageTwo.setImageBitmap(userBitmap2)
        }
    }

    /**
     * Both panel-close callbacks end in closePanel.
     */
    override fun setFilterFragmentVisibility() = closePanel()

    override fun setVisibility(visible: Int) = closePanel()

    private fun closePanel() {
        // onSingleClick does not set lastFragment, so closing after the text panel only hides the
        // container and shows the bar.
        lastFragment?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
        lastFragment = null
        _binding.fragmentContainer.visibility = View.GONE
        _binding.layBottomControl.visibility = View.VISIBLE
    }

    override fun stickerSelected() {
        // Clearing here means stickersCanceled removes only stickers recorded in stickerList after
        // this point.
        stickerList.clear()
    }

    override fun stickerUpdate(stickerItem: StickerItem, uriPath: String?) {
        // Cases are checked in order. A pending reward or an unlocked sticker ad adds the sticker
        // directly. A null path is ignored. "Rewarded" asks for an ad or Pro. Any other path
        // clears isFromRewarded and adds the sticker.
        when {
            ApplicationClass.isFromRewarded.isNotEmpty() || ApplicationClass.stickerRewardedAd ->
                addSticker(stickerItem)
            uriPath == null -> {}
            uriPath == "Rewarded" -> {
                rewardedDialog = createPreRewardedDialog(
                    this, getString(R.string.unlock_sticker), getString(R.string.watch_ad_content_sticker)
                ) { isShowPro ->
                    if (isShowPro) showProScreen(this)
                    else showRewardedInterstitial(this, StickerUpdateLambda(this, stickerItem, uriPath))
                }
                rewardedDialog?.show()
            }
            else -> {
                ApplicationClass.isFromRewarded = ""
                addSticker(stickerItem)
            }
        }
    }

    override fun stickersCanceled() {
        // Removes the recorded stickers from the sticker view, then forgets them.
        stickerList.forEach { _binding.stickerViewDual.remove(it) }
        stickerList.clear()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            requestCodeChoose -> {
                val photos = data.getParcelableArrayListExtra<Uri>("extra_result_selection")
                if (!photos.isNullOrEmpty()) {
                    // The photo loads in the callback. currentSelectedImage is read when the
                    // callback runs, so it uses the selection at that moment.
                    showInterstitial(this, true, 4000L) {
                        loadUserImage(photos[0].toString(), currentSelectedImage)
                    }
                }
            }
            dualFrameRequestCode -> {
                preSelectedCategoryPosition = data.getIntExtra("dual_pre_selected_pos", 0)
                showInterstitialOdd(this, AdsEvent.REPLACE_FRAME_DUAL, {
                    // The counter advances only when the replacement frame is actually loaded.
                    AdsEvent.REPLACE_FRAME_DUAL++
                    loadFrame(
                        data.getStringExtra("frame_replace_key"),
                        data.getStringExtra("frame_replace_mask"),
                        data.getStringExtra("frame_replace_mask_two")
                    )
                })
            }
            dualEditingImageCode -> {
                // Falls back to the current selection when the tools result names no side.
                val side = data.getStringExtra("selected_img") ?: currentSelectedImage
                loadUserImage(data.getStringExtra("edited_img_key"), side)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While the Pro screen is open, back closes it and rechecks the watermark instead of
        // offering to discard.
        if (_binding.containerProScreen.visibility == View.VISIBLE) {
            onProScreenPurchase()
        } else {
            bottomSheet?.show()
            // A native ad is requested each time the discard sheet opens.
            bottomBinding?.mediumNativeLayout?.let {
                showNative(this, R.layout.medium_native_ad, it.adContainer, it.shimmerViewContainer)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_btn -> onBackPressed()
            R.id.userImg_1_selector -> selectImage(imgLeft)
            R.id.userImg_2_selector -> selectImage(imgRight)
            R.id.ly_watermark_dual -> {
                // Removing the watermark goes through a rewarded ad, so it is refused offline.
                if (!isNetworkAvailable(this)) {
                    Toast.makeText(this, "connect to internet", Toast.LENGTH_SHORT).show()
                    return
                }
                rewardedDialogWatermark = createPreRewardedDialog(
                    this, getString(R.string.remove_watermark), getString(R.string.watch_ad_content_water)
                ) { isShowPro ->
                    if (isShowPro) showProScreen(this)
                    else showRewardedInterstitial(this, WatermarkUnlockAction(this))
                }
                rewardedDialogWatermark?.show()
            }
        }
    }

    // Draws the watermark in the bottom right corner of a copy of the source bitmap
    fun mark(src: Bitmap, watermark: Bitmap): Bitmap {
        // Same size and config as src. With src at 1080x1080 and a 200x60 watermark, the watermark
        // lands at (870, 1010), a 10 px margin from the bottom-right edge.
        val result = Bitmap.createBitmap(src.width, src.height, src.config!!)
        val canvas = Canvas(result)
        canvas.drawBitmap(src, 0f, 0f, null)
        canvas.drawBitmap(
            watermark,
            (canvas.width - watermark.width - 10).toFloat(),
            (canvas.height - watermark.height - 10).toFloat(),
            null
        )
        return result
    }

    fun navigateToSaveAndShareScreen(imagePath: String, secondPath: String) {
        val intent = Intent(this, SaveShareActivity::class.java)
        intent.putExtra("saved_category", "DualEditor")
        intent.putExtra("image_path", imagePath)
        intent.putExtra("second_path", secondPath)
        intent.putExtra("from_editor", true)
        intent.putExtra("which_editor", "dual")
        // Passes the watermark state so the save screen knows whether the watermark was removed.
        intent.putExtra("water_mark_check", watermarkCheckDual)
        try {
            // A launch failure is only logged, and the editor stays open.
            startActivity(intent)
        } catch (e: Exception) {
            Log.e("error", "navigateToSaveAndShareScreen $e")
        }
    }

    private fun saveImageFile() {
        // The isShowing check avoids showing the dialog twice on repeated taps.
        if (!isFinishing && !isDestroyed && !dialog.isShowing) dialog.show()
        // Runs in the activity's lifecycle scope, so it is cancelled if the activity is destroyed.
        lifecycleScope.launch { saveImageCoroutine() }
    }

    override fun onTextDone() {
        showInterstitialEven(this, AdsEvent.TEXT_APPLY_DUAL, TextDoneCounter)
    }

    override fun onTextCancelEvent() {}

    override fun onTextActivityCloseEvent() {}

    override fun onTextDeleteHideTextFragment() {
        // Hides the panel only when the container holds the text fragment and is visible.
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) is TextStickerFragment &&
            _binding.fragmentContainer.visibility == View.VISIBLE
        ) {
            _binding.fragmentContainer.visibility = View.GONE
            _binding.layBottomControl.visibility = View.VISIBLE
        }
    }

    override fun onProScreenCancel() {
        _binding.containerProScreen.visibility = View.GONE
    }

    override fun onProScreenPurchase() {
        _binding.containerProScreen.visibility = View.GONE
        // Runs the resume checks again, so a purchase made on the Pro screen hides the watermark
        // at once.
        mOnResume()
    }

    override fun onPause() {
        onPauseBanner(banner)
        super.onPause()
        // Stops any filter in progress and closes open dialogs while the activity is in the
        // background.
        filterApplyJob?.cancel()
        listOf(bottomSheet, rewardedDialog, rewardedDialogWatermark).forEach {
            if (it?.isShowing == true) it.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        mOnResume()
    }

    private fun mOnResume() {
        // A purchase can only turn the watermark off here, never back on.
        if (isAllProductPurchased(this)) watermarkCheckDual = true
        _binding.lyWatermarkDual.visibility = if (watermarkCheckDual) View.INVISIBLE else View.VISIBLE
        onResumeBanner(
            this, banner,
            _binding.smallBannerLayout.adContainer, _binding.smallBannerLayout.shimmerViewContainer
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared reward flags so the next editor starts without this session's unlock.
        ApplicationClass.isFromRewarded = ""
        ApplicationClass.isAdWatch = false
        startActivityForFrameResult = false
    }
}
