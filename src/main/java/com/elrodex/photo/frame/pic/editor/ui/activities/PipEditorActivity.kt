/*
 * Lets the user place a photo inside a picture-in-picture frame over a blurred copy of the same
 * photo, edit it, and save the result. onCreate reads the frame item and photo URI from the
 * intent, starts the Glide loads for the photo, frame and mask, and builds the bottom menu, whose
 * taps reach OnEditorOptionClick. The picker, the frame chooser and the edited-image return come
 * back through onActivityResult, and fragments report back through the filter, sticker and text
 * callbacks. loadUserImage stores one bitmap in three fields, and filters always start from that
 * base. Saving snapshots overlayImg on the main thread, writes PNGs to a private temp directory,
 * adds a watermarked copy while watermarkCheckPip is false, and opens SaveShareActivity.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.contentarcade.adnan.shapedblurlibrary.GaussianBlur
import com.example.analytics.FirebaseAnalyticsService
import com.example.analytics.FirebaseEventCodes
import com.example.mobileads.adsmanager.scripts.Banner
import com.example.mobileads.adsmanager.scripts.Interstitial
import com.example.mobileads.helper.isNetworkAvailable
import com.example.mobileads.helper.showAdaptiveBanner
import com.example.mobileads.helper.showInterstitial
import com.example.mobileads.helper.showInterstitialEven
import com.example.mobileads.helper.showInterstitialOdd
import com.example.mobileads.helper.showNative
import com.example.mobileads.helper.showRewardedInterstitial
import com.example.mobileads.helper.onPauseBanner
import com.example.mobileads.helper.onResumeBanner
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.ActivityPipEditorBinding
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
import com.elrodex.photo.frame.pic.editor.showProScreen
import com.elrodex.photo.frame.pic.editor.createPreRewardedDialog
import com.elrodex.photo.frame.pic.editor.isAllProductPurchased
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import utils.Utils

/**
 * Acts as the callback target for the bottom menu adapter, FrameFilterFragment, StickersFragment,
 * TextStickerFragment and ProFragment, so those fragments reach this class only through these
 * interfaces.
 */
@AndroidEntryPoint
class PipEditorActivity : Hilt_PipEditorActivity(), View.OnClickListener, OnDoubleTapListener,
    EditBottomRecyclerAdapter.SingleEditorCallBack, FilterCallBack, StickerCallBack,
    TextStickerFragment.TextStickerListener, ProFragment.OnProScreenListener {
    private lateinit var bottomRvAdapter: EditBottomRecyclerAdapter
    /**
     * Inflated on first access, which is the setContentView call in onCreate; every view lookup in
     * this class goes through this one binding.
     */
    val _binding by lazy { ActivityPipEditorBinding.inflate(layoutInflater) }
    /**
     * Taken from the "user_img_uri" extra and passed straight to loadUserImage, which does nothing
     * when it is null.
     */
    private var userImgUri: String? = null
    /**
     * Set only by the bitmap target in loadUserImage, to the same Bitmap instance as userBitmapPip
     * and bgBitmapPip; setFilterCancellation restores userBitmapPip from it.
     */
    private var userBitmapOriginal: Bitmap? = null
    /**
     * Base image for every filter in filterUpdate and the fallback sent to Tools; it stays null
     * until Glide's bitmap load completes.
     */
    private var userBitmapPip: Bitmap? = null
    /**
     * Source of the background blur when the seek bar is released; while it is null, releasing the
     * bar does nothing.
     */
    var bgBitmapPip: Bitmap? = null
    /**
     * Holds the last fragment created for Filters or Stickers; setFilterFragmentVisibility and
     * setVisibility each remove it only when it is of their own fragment type.
     */
    private var lastFragment: Fragment? = null
    /**
     * Last output of filterUpdate. It is cleared when a filter is cancelled, a new photo is picked
     * or an edited image comes back.
     */
    private var filteredBitmap: Bitmap? = null
    /**
     * Used only in filterUpdate; while it is null, the filter call is skipped and filteredBitmap
     * becomes null.
     */
    @Inject var cgeFilterProvider: CGEFilterProvider? = null
    /**
     * The three request codes keep the results apart in onActivityResult: this one is for the
     * Matisse picker started by replaceUserImage.
     */
    private val requestCodeChoose = 24
    /**
     * Used for PipFramesActivity, which is started from the Frames menu entry.
     */
    private val pipFrameRequestCode = 1006
    /**
     * onActivityResult reads "edited_img_key" only for a result with this code.
     */
    val pipEditingImageCode = 88
    /**
     * Sent to PipFramesActivity and read back from its result, so the frame chooser reopens at the
     * category last used; it defaults to 0.
     */
    private var preSelectedCategoryPosition: Int? = 0
    var extraPathPip: String? = null
    /**
     * The order of entries sets the menu order: text, replace, frame, filter, sticker, blur, tool.
     */
    private var bottomRvModelList: ArrayList<EditorBottomRvModel>? = null
    private var banner: Banner? = null
    /**
     * A non-cancelable progress dialog shown while saveTemporaryEditedImage or saveImage writes
     * files.
     */
    lateinit var dialog: AlertDialog
    /**
     * Discard confirmation sheet. onBackPressed shows it, and its discard button is the only path
     * in this class that calls finish.
     */
    var bottomSheet: BottomSheetDialog? = null
    private var bottomBinding: EditorDiscardDialogBinding? = null
    /**
     * Filled from the picker result; only the first URI is loaded, which matches maxSelectable(1).
     */
    private var mSelected: ArrayList<Uri>? = null
    /**
     * The frame item from the "frame_data" extra. It decides the initial watermark state, supplies
     * the frame and mask paths, and picks the analytics events sent on save.
     */
    var responseItem: Item? = null
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService
    /**
     * Holds the stickers added since the last stickerSelected call, so stickersCanceled can take
     * back exactly those stickers.
     */
    val stickerList: ArrayList<Sticker> = ArrayList()
    /**
     * Both rewarded dialogs are dismissed in onPause and onDestroy if they are still showing.
     */
    private var rewardedDialog: Dialog? = null
    private var rewardedDialogWatermark: Dialog? = null

    /**
     * These companion flags are process-wide, so they outlive this instance and onDestroy resets
     * startActivityResultCheckPip. watermarkCheckPip set to true means the watermark is hidden and
     * no watermarked copy is written on save.
     */
    companion object {
        var startActivityResultCheckPip: Boolean = false
        var watermarkCheckPip: Boolean = false
    }

    /**
     * Steps run in this order: content view and banner, discard sheet, intent extras and watermark
     * state, image loads, blur slider, bottom menu, progress dialog, click listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.rootView)
        // Reset on every launch; only the discard button sets it to true.
        Interstitial.discardDone = false
        banner = Banner()
        banner?.run {
            showAdaptiveBanner(
                this@PipEditorActivity,
                this,
                _binding.smallBannerLayout.adContainer,
                _binding.smallBannerLayout.shimmerViewContainer
            )
        }
        // The sheet and its binding are created once here and reused every time back is pressed.
        bottomSheet = BottomSheetDialog(
            this@PipEditorActivity,
            R.style.TutorialBottomSheetDialog
        )
        bottomBinding = EditorDiscardDialogBinding.inflate(
            LayoutInflater.from(
                this@PipEditorActivity
            )
        )
        bottomBinding?.rootView?.let { bottomSheet?.setContentView(it) }
        bottomBinding?.cancel?.setOnClickListener(PipEditorBottomSheetDismissListener(this))
        bottomBinding?.discard?.setOnClickListener {
            Interstitial.discardDone = true
            // The counter is incremented and the screen is finished inside the ad callback, so the
            // activity closes only after the ad flow hands control back.
            showInterstitialOdd(this, AdsEvent.DISCARD_PIP) {
                AdsEvent.DISCARD_PIP++
                bottomSheet?.dismiss()
                finish()
            }
        }

        intent.apply {
            val bundle = extras
            // The intent must carry an Item under "frame_data", because the non-null cast fails
            // otherwise.
            responseItem = bundle?.getSerializable("frame_data") as Item
            userImgUri = bundle?.getString("user_img_uri")
            // Falls back to category 0 when the extra is missing.
            preSelectedCategoryPosition = getIntExtra("pip_pre_selected_pos", 0)
            responseItem?.cat_id?.toInt()
                ?.let { ApplicationClass.isFromRewarded }

            // With no rewarded state, the watermark is hidden only for frames whose id appears in
            // Constant.waterMarkPipFrames. For example, an item id found in that list gives
            // INVISIBLE and true. With a non-empty isFromRewarded the watermark is always hidden.
            if (ApplicationClass.isFromRewarded.isEmpty()) {
                val isWaterMarkFrame = responseItem?.let { item ->
                    Constant.waterMarkPipFrames?.any { it.id == item.id }
                } ?: false
                watermarkCheckPip = if (isWaterMarkFrame) {
                    _binding.lyWatermarkPip.visibility = View.INVISIBLE
                    true
                } else {
                    _binding.lyWatermarkPip.visibility = View.VISIBLE
                    false
                }
            } else {
                watermarkCheckPip = true
                _binding.lyWatermarkPip.visibility = View.INVISIBLE
            }
        }

        // Both calls only start asynchronous Glide requests, so the photo, frame and mask can
        // arrive in any order after onCreate returns.
        loadUserImage(userImgUri)
        loadFramePackData(responseItem?.file, responseItem?.mask1)

        // Starts at 25, the same radius loadUserImage uses for its first blur, so the slider
        // matches the initial background.
        _binding.blurProgressBar.progress = 25
        bgImageBlurChanging()

        // OnEditorOptionClick matches titles against English literals such as "Text" and
        // "Filters". An entry triggers its action only when the title the adapter reports equals
        // one of those literals.
        try {
            bottomRvModelList = ArrayList()
            bottomRvModelList?.add(
                EditorBottomRvModel(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_editor_text
                    ),
                    this.resources.getString(R.string.text)
                )
            )
            bottomRvModelList?.add(
                EditorBottomRvModel(
                    ContextCompat.getDrawable(this, R.drawable.ic_editor_replace),
                    this.resources.getString(R.string.replace)
                )
            )

            bottomRvModelList?.add(
                EditorBottomRvModel(
                    ContextCompat.getDrawable(this, R.drawable.ic_editor_frames),
                    this.resources.getString(R.string.frame)
                )
            )
            bottomRvModelList?.add(
                EditorBottomRvModel(
                    ContextCompat.getDrawable(this, R.drawable.ic_editor_filter),
                    this.resources.getString(R.string.filter)
                )
            )
            bottomRvModelList?.add(
                EditorBottomRvModel(
                    ContextCompat.getDrawable(this, R.drawable.ic_editor_sticker),
                    this.resources.getString(R.string.sticker)
                )
            )
            bottomRvModelList?.add(
                EditorBottomRvModel(
                    ContextCompat.getDrawable(this, R.drawable.ic_tools_blur),
                    this.resources.getString(R.string.blur)
                )
            )
            bottomRvModelList?.add(
                EditorBottomRvModel(
                    ContextCompat.getDrawable(this, R.drawable.ic_editor_tools),
                    this.resources.getString(R.string.tool)
                )
            )
            bottomRvAdapter = EditBottomRecyclerAdapter(
                this,
                bottomRvModelList!!,
                this
            )
            _binding.bottomRecycler.adapter = bottomRvAdapter
        } catch (e: Exception) {
            Log.e("error", "setBottomRecyclerVData:", e)
        }

        val alertBuilder = AlertDialog.Builder(this)
        alertBuilder.setCancelable(false)
        alertBuilder.setView(R.layout.saving_progress_dialog)
        dialog = alertBuilder.create()

        _binding.lyWatermarkPip.setOnClickListener(this)
        _binding.backBtn.setOnClickListener(this)
        // Saving is blocked while an editing panel is open. Text checks its own container_frags,
        // stickers and filters check the activity's fragmentContainer, and any other state saves
        // at once.
        _binding.saveBtn.setSafeOnClickListener {
            val currentFragment =
                this.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

            // isVisible is also required, so a text fragment that is still attached but hidden
            // does not block saving.
            if (currentFragment is TextStickerFragment && currentFragment.isVisible) {
                val container_frags = currentFragment.container_frags
                if (container_frags?.visibility == View.VISIBLE) {
                    Toast.makeText(
                        this,
                        "kindly apply changes before save",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    this.saveImageFile()
                }
            } else if (currentFragment is StickersFragment && currentFragment.isVisible) {
                if (_binding.fragmentContainer.visibility == View.VISIBLE) {
                    Toast.makeText(
                        this,
                        "kindly apply changes before save",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    this.saveImageFile()
                }
            } else if (currentFragment is FrameFilterFragment && currentFragment.isVisible) {
                if (_binding.fragmentContainer.visibility == View.VISIBLE) {
                    Toast.makeText(
                        this,
                        "kindly apply changes before save",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    this.saveImageFile()
                }
            } else {
                this.saveImageFile()
            }
        }
    }

    /**
     * Only registers the listener. The blur is recomputed when the finger lifts, not on each
     * progress step, and each release starts a new asynchronous blur of bgBitmapPip into
     * blurBGImg.
     */
    private fun bgImageBlurChanging() {
        _binding.blurProgressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // Example: releasing at 40 blurs with radius 40. Releasing at 0 leaves the last
            // blurred image as it is.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val bitmap = bgBitmapPip ?: return
                val progress = seekBar?.progress ?: return
                // The blur radius must be positive
                if (progress > 0) {
                    GaussianBlur(this@PipEditorActivity).run {
                        radius = progress
                        BitmapGaussianAsync(_binding.blurBGImg).execute(bitmap)
                    }
                }
            }
        })
    }

    /**
     * Handles the back button and the watermark badge; the save button uses its own listener set
     * in onCreate.
     */
    override fun onClick(view: View?) {
        val resId = view?.id
        when (resId) {
            R.id.back_btn -> onBackPressed()

            R.id.save_btn -> {
            }

            R.id.ly_watermark_pip -> {
                // The unlock goes through a rewarded ad, so without a network the tap only shows a
                // toast.
                if (!isNetworkAvailable(this)) {
                    Toast.makeText(
                        this,
                        "connect to internet",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                val title = getString(R.string.remove_watermark)
                val message = getString(R.string.watch_ad_content_water)
                // If the user chooses to buy, the pro screen opens; otherwise a rewarded ad runs,
                // and its callback hides the watermark for the rest of the process through the
                // companion flag.
                rewardedDialogWatermark =
                    createPreRewardedDialog(this, title, message) { isPurchased ->
                        if (isPurchased) {
                            showProScreen(this@PipEditorActivity)
                        } else {
                            showRewardedInterstitial(this@PipEditorActivity) {
                                watermarkCheckPip = true
                                _binding.lyWatermarkPip.visibility = View.INVISIBLE
                            }
                        }
                    }
                rewardedDialogWatermark?.show()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        refreshOnResume()
    }

    /**
     * Runs on every resume and after a pro purchase. Owning all products forces the watermark off,
     * and the badge visibility then always follows watermarkCheckPip. It also resumes the banner.
     */
    private fun refreshOnResume()
    {
        // The let block only passes this activity into isAllProductPurchased.
        if (this.let { isAllProductPurchased(it)})
        {
            watermarkCheckPip = true

        }
        if (watermarkCheckPip)
        {
            _binding.lyWatermarkPip.visibility = View.INVISIBLE
        }else
        {
            _binding.lyWatermarkPip.visibility = View.VISIBLE
        }
        onResumeBanner(
            this@PipEditorActivity,
            banner,
            _binding.smallBannerLayout.adContainer,
            _binding.smallBannerLayout.shimmerViewContainer
        )
    }

    /**
     * Most branches hide the blur slider first, so only the Blur entry leaves it visible.
     */
    override fun OnEditorOptionClick(titleText: String) {
        when (titleText) {
            "Text" -> {
                _binding.blurProgressBar.visibility = View.GONE
                _binding.layBottomControl.visibility = View.GONE
                // The container is made visible before Utils.showFragment receives it together
                // with the overlay and the bottom controls.
                show(_binding.fragmentContainer)
                Utils.showFragment(
                    _binding.overlayImg,
                    _binding.layBottomControl,
                    _binding.fragmentContainer,
                    this
                )
            }
            "Replace" -> {
                _binding.blurProgressBar.visibility = View.GONE
                replaceUserImage()
            }
            "Frames" -> {
                _binding.blurProgressBar.visibility = View.GONE
                val intent =
                    Intent(this@PipEditorActivity, PipFramesActivity::class.java)
                intent.putExtra("pip_pre_selected_pos", preSelectedCategoryPosition)
                // The flag is set before the launch attempt, so it stays true even when the launch
                // is skipped or throws.
                startActivityResultCheckPip = true
                try {
                    // The launch is skipped while the activity is finishing or destroyed, and the
                    // tap then does nothing.
                    if (!isDestroyed && !isFinishing) {
                        startActivityForResult(intent, pipFrameRequestCode)
                    }
                } catch (e: Exception) {
                    Log.e("error", "changeFrame: ", e)
                }
            }

            "Filters" -> {
                _binding.blurProgressBar.visibility = View.GONE
                _binding.layBottomControl.visibility = View.GONE
                // A new fragment instance is created on each tap. The type check guards against
                // the null that newFilterInstance returns on failure.
                lastFragment = newFilterInstance("FILTER")
                lastFragment?.apply {
                    if (this is FrameFilterFragment) {
                        Utils.addFragment(R.id.fragmentContainer, this@PipEditorActivity, this)
                        this@PipEditorActivity.show(_binding.fragmentContainer)
                    }
                }
            }

            "Stickers" -> {
                _binding.blurProgressBar.visibility = View.GONE
                _binding.layBottomControl.visibility = View.GONE
                lastFragment = newFilterInstance("STICKER")
                lastFragment?.apply {
                    if (this is StickersFragment) {
                        Utils.addFragment(R.id.fragmentContainer, this@PipEditorActivity, this)
                        this@PipEditorActivity.show(_binding.fragmentContainer)
                    }
                }
            }

            "Blur" -> {
                // isShown is false when any parent is hidden too, so a tap then always makes the
                // slider visible.
                if (_binding.blurProgressBar.isShown) {
                    _binding.blurProgressBar.visibility = View.GONE
                } else {
                    _binding.blurProgressBar.visibility = View.VISIBLE
                }
            }

            "Tools" -> {
                _binding.blurProgressBar.visibility = View.GONE
                // A recycled bitmap cannot be compressed. Once filteredBitmap has been cleared
                // after a photo replace or a Tools edit, the unfiltered userBitmapPip is sent instead.
                if (filteredBitmap != null && !filteredBitmap!!.isRecycled) {
                    saveTemporaryEditedImage(filteredBitmap)
                } else {
                    saveTemporaryEditedImage(userBitmapPip)
                }
            }

            else -> {}
        }
    }

    /**
     * A double tap on the photo opens the same picker as the Replace entry.
     */
    override fun onDoubleTapListner(view: View) {
        replaceUserImage()
    }

    override fun onTextDone() {
        // Completion is handed to PipEditorTextDoneAction through the TEXT_APPLY_PIP ad counter.
        showInterstitialEven(this, AdsEvent.TEXT_APPLY_PIP, PipEditorTextDoneAction)
    }

    /**
     * Closes the panel only when the text fragment is the current one and its container is
     * visible; the bottom controls come back in that case alone.
     */
    override fun onTextDeleteHideTextFragment() {

        val currentFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (currentFragment is TextStickerFragment) {
            if (_binding.fragmentContainer.visibility == View.VISIBLE) {
                if (_binding.fragmentContainer.isShown) {
                    _binding.fragmentContainer.visibility = View.GONE
                }
                _binding.layBottomControl.visibility = View.VISIBLE
            }
        }

    }

    override fun onEventClick() {}

    override fun onTextActivityCloseEvent() {}

    override fun onTextCancelEvent() {}

    /**
     * "FILTER" gives a FrameFilterFragment with a cat_name argument and this activity as its
     * filter callback, and any other name gives a StickersFragment. Null is returned only when
     * construction throws.
     */
    private fun newFilterInstance(catName: String): Fragment? {
        try {
            return if (catName == "FILTER") {
                val frameFilterFragment = FrameFilterFragment()
                val bundle = Bundle()
                bundle.putString("cat_name", catName)
                frameFilterFragment.arguments = bundle
                frameFilterFragment.filterCallBack = this
                frameFilterFragment
            } else {
                val stickersFragment = StickersFragment()
                stickersFragment.stickerCallBack = this
                stickersFragment
            }
        } catch (ex: java.lang.Exception) {
            Log.e("error", "newFilterInstance:", ex)
        }
        return null
    }


    /**
     * Reopens the text panel when the container is hidden, and does nothing while any panel is
     * open.
     */
    override fun onSingleClick() {
        if (_binding.fragmentContainer.visibility == View.GONE) {
            _binding.layBottomControl.visibility = View.GONE
            show(_binding.fragmentContainer)
            Utils.showFragment(
                _binding.overlayImg,
                _binding.layBottomControl,
                _binding.fragmentContainer,
                this
            )
        }
    }

    /**
     * Opens a single-image Matisse picker restricted to images. The selection comes back to
     * onActivityResult under requestCodeChoose with the "extra_result_selection" extra.
     */
    private fun replaceUserImage()
    {
        Matisse.from(this@PipEditorActivity,"Pip",false)
            .choose(MimeType.ofImage())
            .countable(true)
            .capture(false)
            .maxSelectable(1)
            .gridExpectedSize(
                this.resources
                    .getDimensionPixelSize(R.dimen.grid_expected_size)
            )
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .setOnSelectedListener { _, _ ->
            }
            .showSingleMediaType(true)
            .originalEnable(true)
            .maxOriginalSize(10)
            .autoHideToolbarOnSingleTap(true)
            .setOnCheckedListener {

            }
            .forResult(requestCodeChoose)
    }

    /**
     * The progress dialog is shown on the main thread, the PNG is written on the IO dispatcher,
     * and the result is handed back on the main thread. Every call overwrites the same
     * tempBitmap2.png in the private "temp" directory.
     */
    private fun saveTemporaryEditedImage(bitmap: Bitmap?) {
        if (!isFinishing && !isDestroyed) {
            dialog.show()
        }
        lifecycleScope.launch(Dispatchers.IO) {
            val imageFile: File? = try {
                val directory = getDir("temp", Context.MODE_PRIVATE)
                val file = File(directory, "tempBitmap2.png")
                // The directory comes from getDir, which creates it; mkdir runs only if it is
                // missing when checked.
                if (!directory.exists()) directory.mkdir()
                val fos = FileOutputStream(file)
                // With a null bitmap, compress is skipped and the file is left empty, but that
                // file is still passed on.
                bitmap?.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.close()
                file
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure imageFile is null, and openEditedImageInTools then shows a toast.
                null
            }

            // The handoff must run on the main thread because it works with the activity after the
            // background write.
            withContext(Dispatchers.Main) {
                openEditedImageInTools(imageFile)
            }
        }
    }

    /**
     * The three request codes are checked one after another, each also needing RESULT_OK, so only
     * a matching result is acted on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pipFrameRequestCode && resultCode == RESULT_OK) {
            if (data != null) {
                val framePath = data.getStringExtra("frame_replace_key")
                // Keeps the category the user last browsed in the frame chooser, so the next
                // Frames tap reopens there.
                preSelectedCategoryPosition = data.getIntExtra("pip_pre_selected_pos", 0)
                val maskImagePath = data.getStringExtra("frame_replace_mask")
                // The new frame loads only after the ad callback, and a missing
                // "frame_replace_key" leaves the current frame in place.
                showInterstitialOdd(this, AdsEvent.REPLACE_FRAME_PIP) {
                    AdsEvent.REPLACE_FRAME_PIP++
                    framePath?.let {
                        loadFramePackData(it, maskImagePath)
                    }
                }
            }
        }

        if (requestCode == requestCodeChoose && resultCode == RESULT_OK) {
            // Only the first selected URI is used, after the interstitial callback.
            mSelected = data!!.getParcelableArrayListExtra("extra_result_selection")
            if (mSelected != null) {
                showInterstitial(this, true, 4000) {
                    loadUserImage(mSelected?.get(0).toString())
                    // The filter output belongs to the replaced photo, so it is dropped. It can
                    // still be on screen until the new image arrives, so it is not recycled here.
                    // The Tools branch then falls back to userBitmapPip.
                    filteredBitmap = null
                }
            }
        }

        // The returned image already contains the Tools edits, so the old filter output is dropped
        // and the image reloads as the new base.
        if (requestCode == pipEditingImageCode && resultCode == RESULT_OK && data != null) {
            val returnPath = data.getStringExtra("edited_img_key")
            Log.d("returnPath", Uri.parse(returnPath).toString())
            filteredBitmap = null
            loadUserImage(returnPath)
        }
    }

     /**
      * Starts two independent loads: the frame image becomes the background of pipFrame, and the
      * mask drawable goes to maskLayout.setMask. Either can finish first, and a failed load leaves
      * the previous frame or mask in place.
      */
     private fun loadFramePackData(filePath: String?, maskImagePath: String?) {
         Glide.with(this)
             .load(filePath)
             .into(object : CustomTarget<Drawable>() {
                 override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                     _binding.pipFrame.background = resource
                 }
                 override fun onLoadCleared(placeholder: Drawable?) {
                 }
             })

         Glide.with(this)
             .load(maskImagePath)
             .apply(RequestOptions().set(BitmapEncoder.COMPRESSION_QUALITY, 80))
             .into(object : CustomTarget<Drawable?>() {
                 override fun onResourceReady(
                     resource: Drawable,
                     transition: Transition<in Drawable?>?
                 ) {
                     _binding.maskLayout.setMask(resource)
                 }

                 override fun onLoadCleared(placeholder: Drawable?) {}
             })
     }

    /**
     * A null path does nothing. The drawable request fills the view and the blur, and a separate
     * bitmap request fills the editing fields, with each image capped by override(800).
     */
    private fun loadUserImage(filePath: String?) {
        if (filePath != null) {
            Glide.with(this)
                .load(filePath)
                .override(800)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // The old touch listener is removed before the new drawable is set, and a
                        // new MultiTouchListener is attached afterwards for this image.
                        _binding.userImg.setOnTouchListener(null)
                        _binding.userImg.setImageDrawable(resource)
                        try {
                            // GIFs get no background blur. A drawable that is neither a GIF nor a
                            // BitmapDrawable fails the cast, and the catch only logs it.
                            if (resource is GifDrawable) {
                                Log.i("error", "applyBlurView: ")
                            } else {
                                GaussianBlur(this@PipEditorActivity).run {
                                    radius = 25
                                    BitmapGaussianAsync(_binding.blurBGImg).execute((resource as BitmapDrawable).bitmap)
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("error", "applyBlurView: ", e)
                        }

                        /**
                         * User Image Touch Listener
                         * */
                        _binding.userImg?.setOnTouchListener(
                            MultiTouchListener(
                                applicationContext,
                                this@PipEditorActivity,
                                _binding.userImg
                            )
                        )
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })

            Glide.with(this)
                .asBitmap()
                .load(filePath)
                .override(800)
                .signature(ObjectKey(System.currentTimeMillis()))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // All three fields point to the same Bitmap, so a change to one object is
                        // seen through all of them.
                        userBitmapOriginal = resource
                        userBitmapPip = resource
                        bgBitmapPip = resource
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * The sticker image loads asynchronously, so the sticker appears on the overlay some time
     * after this call returns.
     */
    fun addSticker(item: StickerItem)
    {

            Glide.with(this@PipEditorActivity)
                .load(item.file)
                // Tracked in stickerList so stickersCanceled can remove stickers added since the
                // last stickerSelected.
                .into(PipEditorAddStickerTarget(this@PipEditorActivity))

    }

    /**
     * Every filter starts from userBitmapPip, so filters replace each other rather than stacking.
     * For example, picking filter A and then filter B shows only B on the base image. Calls made
     * before the photo bitmap arrives are ignored.
     */
    override fun filterUpdate(filterItem: FilterItem) {
        if (userBitmapPip != null) {
            filteredBitmap = cgeFilterProvider?.getCGEFilter(
                userBitmapPip!!,
                filterItem.rule,
                filterItem.intensity.toFloat()
            )
            _binding.userImg.setImageBitmap(filteredBitmap)
        }
    }

    /**
     * Removes lastFragment only when it is a FrameFilterFragment, then hides the container and
     * brings back the bottom controls.
     */
    override fun setFilterFragmentVisibility() {
        val fm = this.supportFragmentManager
        lastFragment?.let {
            if (it is FrameFilterFragment) {
                fm.beginTransaction().remove(it).commit()
            }
        }
        _binding.fragmentContainer.visibility = View.GONE
        _binding.layBottomControl.visibility = View.VISIBLE
    }

    /**
     * Resets the photo only when Constant.cancel holds "canceled". The restored image is
     * userBitmapOriginal, the bitmap loadUserImage stored last.
     */
    override fun setFilterCancellation() {
        if (Constant.cancel == "canceled") {
            userBitmapPip =
                userBitmapOriginal
            filteredBitmap = null
            _binding.userImg.setImageBitmap(userBitmapPip)
        } else {
            Log.i("FILTER", "setFilterCancellation: ")
        }
    }

    /**
     * A non-empty isFromRewarded, or a sticker ad already watched in this process, adds the
     * sticker directly. Otherwise a null type adds nothing, "Rewarded" asks for an ad or a
     * purchase, and any other type clears isFromRewarded and adds the sticker.
     */
    override fun stickerUpdate(stickerItem: StickerItem, type: String?) {
        if (!(ApplicationClass.isFromRewarded.isNotEmpty() || ApplicationClass.stickerRewardedAd)

            ) {
            type?.let {
                // Example: with no reward state and type "Rewarded", the dialog opens, and the
                // sticker is added only in the ad callback; the purchase path adds nothing here.
                if (it.equals("Rewarded")) {
                    Log.i(
                        "StickerRewarded",
                        "stickerUpdate:${type.equals("Rewarded")} "
                    )
                    var title: String = getString(R.string.unlock_sticker)
                    var message: String = getString(R.string.watch_ad_content_sticker)
                    rewardedDialog = createPreRewardedDialog(
                        this,
                        title,
                        message
                    ) { isPurchased ->
                        if (isPurchased)
                            showProScreen(this@PipEditorActivity)
                        else
                            showRewardedInterstitial(this@PipEditorActivity) {
                                // The reward unlocks later rewarded stickers in this process.
                                ApplicationClass.stickerRewardedAd = true
                                addSticker(stickerItem)
                            }
                    }
                    rewardedDialog?.show()
                } else {
                    ApplicationClass.isFromRewarded = ""
                    addSticker(stickerItem)
                }
                return
            }
            return
        }
        addSticker(stickerItem)
        Log.i(
            "StickerRewarded",
            "stickerUpdate:${ApplicationClass.isFromRewarded.isNotEmpty()} "
        )
    }

    /**
     * Removes each tracked sticker from overlayImg and then empties the list, so stickers kept
     * through stickerSelected stay.
     */
    override fun stickersCanceled() {
        for (sticker in stickerList) {
            _binding.overlayImg?.remove(sticker)
            Log.i("StickerList", "stickersCanceled:-->removed ")
        }
        stickerList.clear()
    }

    /**
     * Keeps the current stickers by forgetting them, so a later stickersCanceled cannot remove
     * them.
     */
    override fun stickerSelected() {
        if (!stickerList.isEmpty()) {
            stickerList.clear()
        }
    }

    /**
     * Removes lastFragment only when it is a StickersFragment. The container is hidden and the
     * bottom controls come back even if the removal throws.
     */
    override fun setVisibility(visibility: Int) {
        try {
            val fm = this.supportFragmentManager
            lastFragment?.let {
                if (it is StickersFragment) {
                    fm.beginTransaction().remove(it).commit()
                }
            }
        }catch (e: Exception) {
            Log.e("error", "setFilterFragmentVisibility:", e)
        }

        _binding.fragmentContainer.visibility = View.GONE
        _binding.layBottomControl.visibility = View.VISIBLE
    }

    /**
     * Sends analytics for the frame and then saves. A frame with a listing reports under that
     * listing; otherwise the state decides between the online and offline event sets, with "pip"
     * as the category.
     */
    private fun saveImageFile()
    {

        responseItem?.let {
            if (it.listing != null) {

                firebaseAnalytics.pushEvent(FirebaseEventCodes.PRE_EDIT_SCREEN_OPEN,it.listing, null)
                firebaseAnalytics.pushEvent(FirebaseEventCodes.PRE_EDIT_SCREEN_FRAME, it.listing, it.id?.toString())
                firebaseAnalytics.pushEvent(FirebaseEventCodes.PAGE_SAVE,it.listing, null)

            } else {
                // The comparison is case-sensitive, so "Online" is reported with the offline
                // events.
                if (!it.state.equals("online", ignoreCase = false)) {
                    firebaseAnalytics.pushEvent(FirebaseEventCodes.OFFLINE_PRE_EDIT_SCREEN_OPEN, "pip", null)
                    firebaseAnalytics.pushEvent(FirebaseEventCodes.OFFLINE_PRE_EDIT_SCREEN_FRAME, "pip", it.id?.toString())
                    firebaseAnalytics.pushEvent(FirebaseEventCodes.OFFLINE_PAGE_SAVE, "pip", null)
                } else {
                    firebaseAnalytics.pushEvent(FirebaseEventCodes.ONLINE_PRE_EDIT_SCREEN_OPEN, "pip", null)
                    firebaseAnalytics.pushEvent(FirebaseEventCodes.ONLINE_PRE_EDIT_SCREEN_FRAME, "pip", it.id?.toString())
                    firebaseAnalytics.pushEvent( FirebaseEventCodes.ONLINE_PAGE_SAVE, "pip", null)
                }
            }
        }

            // The dialog may already be showing, so it is shown only when it is not, and only
            // while the activity is alive.
            if (!isFinishing && !isDestroyed) {
                if (!dialog.isShowing)
                    dialog.show()
            }

        saveImage()
    }

    /**
     * Views are read on the main thread and files are written on IO. The clean PNG is always
     * attempted, and the watermarked PNG is written only when the watermark is on and its drawable
     * is a BitmapDrawable. If writing fails, the paths stay null and the save screen still opens.
     */
    private fun saveImage() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Snapshot of the edited picture, taken on the main thread
            val editedBitmap = withContext(Dispatchers.Main) { _binding.overlayImg.createBitmap() }
            val watermarkBitmap = withContext(Dispatchers.Main) {
                (_binding.watermarkView.drawable as? BitmapDrawable)?.bitmap
            }
            var imagePath: String? = null
            var secondPath: String? = null
            try {
                val directory = getDir("temp", Context.MODE_PRIVATE)
                if (!directory.exists()) directory.mkdir()
                val cleanFile = File(directory, "pipSaved.png")
                FileOutputStream(cleanFile).use {
                    editedBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                // imagePath is the clean copy. secondPath, the file shared while the watermark is
                // on, is set only when the watermarked copy is written.
                imagePath = cleanFile.path
                if (!watermarkCheckPip && watermarkBitmap != null) {
                    val markedFile = File(directory, "pipSavedWatermark.png")
                    FileOutputStream(markedFile).use {
                        mark(editedBitmap, watermarkBitmap).compress(Bitmap.CompressFormat.PNG, 100, it)
                    }
                    secondPath = markedFile.path
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            withContext(Dispatchers.Main) {
                // The dialog is dismissed only while the activity is alive and it is still
                // showing, and navigation happens even if the save failed.
                if (!isFinishing && !isDestroyed && dialog.isShowing) {
                    dialog.dismiss()
                }
                navigateToSaveAndShareScreen(imagePath, secondPath)
            }
        }
    }

    // Draws the watermark in the bottom right corner of a copy of the source bitmap
    fun mark(src: Bitmap, watermark: Bitmap): Bitmap {
        // The watermark sits 10 px from the right and bottom edges. For example, an 800x1000
        // source with a 200x50 mark draws it at (590, 940). The source must have a non-null
        // config.
        val w = src.width
        val h = src.height
        val result = Bitmap.createBitmap(w, h, src.config!!)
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

    /**
     * SaveShareActivity gets both paths and the watermark flag, so it can tell whether secondPath
     * holds a watermarked copy. A failed start is only logged.
     */
    fun navigateToSaveAndShareScreen(imagePath: String?, secondPath: String?) {
        val intent = Intent(this, SaveShareActivity::class.java)
        intent.putExtra("saved_category", "PipEditor")
        intent.putExtra("image_path", imagePath)
        intent.putExtra("from_editor", true)
        intent.putExtra("second_path", secondPath)
        intent.putExtra("which_editor", "pip")
        intent.putExtra("water_mark_check", watermarkCheckPip)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Log.i("error", "navigateToSaveAndShareScreen:$e ")
        }
    }

    /**
     * A null view is ignored, and a view already shown is left as it is.
     */
    private fun show(view: View?) {
        if (view != null) {
            if (!view.isShown) {
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The banner pauses before the superclass call, and the discard sheet and both rewarded
     * dialogs are closed if they are showing.
     */
    override fun onPause() {
        onPauseBanner(banner)
        super.onPause()

        bottomSheet?.run {
            if (isShowing && !isFinishing && !isDestroyed) dismiss()
        }
        rewardedDialog?.let {
            if (it.isShowing){
                it.dismiss()
            }
        }

        rewardedDialogWatermark?.let {
            if (it.isShowing){
                it.dismiss()
            }
        }
    }

    /**
     * The superclass is never called, so back does not close the screen by itself. It closes the
     * pro screen, which also refreshes the watermark state through onProScreenPurchase, or else
     * shows the discard sheet with a native ad.
     */
    override fun onBackPressed() {
        _binding.blurProgressBar.visibility = View.GONE
        if (_binding.containerProScreen.visibility  == View.VISIBLE) {
            onProScreenPurchase()
        }else {
            bottomSheet?.show()
            bottomBinding?.mediumNativeLayout?.let {
                showNative(
                    this,
                    R.layout.medium_native_ad,
                    it.adContainer,
                    it.shimmerViewContainer
                )
            }
        }

    }

    /**
     * Resets the process-wide reward and navigation flags so the next editor session starts
     * without them. watermarkCheckPip is not reset here.
     */
    override fun onDestroy() {
        super.onDestroy()
        rewardedDialogWatermark?.let {
            if (it.isShowing){
                it.dismiss()
            }
        }
        rewardedDialog?.let {
            if (it.isShowing){
                it.dismiss()
            }
        }
        ApplicationClass.isFromRewarded = ""
        ApplicationClass.isAdWatch = false
        startActivityResultCheckPip = false
    }

    /**
     * Hides the embedded pro screen only if it is currently shown.
     */
    override fun onProScreenCancel()
    {
        _binding.containerProScreen?.apply {
            if (isShown) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Hides the pro screen and then reruns refreshOnResume, so a completed purchase hides the
     * watermark at once.
     */
    override fun onProScreenPurchase()
    {
        _binding.containerProScreen?.apply {
            if (isShown) {
                visibility = View.GONE
            }
        }

        refreshOnResume()
    }
}
