/*
 * Runs a photo-frame editor in which up to five user photos are shown through the masks of one
 * frame, with stickers, text, filters and a tools screen layered on top. Each slot keeps a URI
 * string and three bitmaps: as loaded, working and filtered. Glide fills these asynchronously in
 * loadUserImg1 to loadUserImg5. currentSelectedImage decides which slot gets the touch listener
 * and which slot every replace, filter and tools action applies to. Bottom-bar choices either open
 * a fragment in fragmentContainer, which reports back through the implemented callback interfaces,
 * or start another activity whose result returns to onActivityResult, told apart by request code.
 * A frame change to more masks than before chains a second picker for the extra photos before the
 * frame is reloaded, and the watermark flag lives in the companion object so its value outlives
 * one instance.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.annotation.SuppressLint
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
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.example.analytics.FirebaseAnalyticsService
import com.example.analytics.FirebaseEventCodes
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
import com.google.android.material.imageview.ShapeableImageView
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.createPreRewardedDialog
import com.elrodex.photo.frame.pic.editor.databinding.ActivityMultiplexEditorBinding
import com.elrodex.photo.frame.pic.editor.databinding.EditorDiscardDialogBinding
import com.elrodex.photo.frame.pic.editor.isAllProductPurchased
import com.elrodex.photo.frame.pic.editor.models.CGEFilterProvider
import com.elrodex.photo.frame.pic.editor.models.EditorBottomRvModel
import com.elrodex.photo.frame.pic.editor.models.FilterItem
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.models.MultiplexSelectedImgModel
import com.elrodex.photo.frame.pic.editor.models.sticker.StickerItem
import com.elrodex.photo.frame.pic.editor.proscreen.fragment.ProFragment
import com.elrodex.photo.frame.pic.editor.showProScreen
import com.elrodex.photo.frame.pic.editor.ui.adapters.EditBottomRecyclerAdapter
import com.elrodex.photo.frame.pic.editor.ui.fragments.FilterCallBack
import com.elrodex.photo.frame.pic.editor.ui.fragments.FrameFilterFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.StickerCallBack
import com.elrodex.photo.frame.pic.editor.ui.fragments.StickersFragment
import com.elrodex.photo.frame.pic.editor.utils.AdsEvent
import com.elrodex.photo.frame.pic.editor.utils.Constant
import com.elrodex.photo.frame.pic.editor.utils.CustomImageView
import com.elrodex.photo.frame.pic.editor.utils.MultiTouchListener
import com.elrodex.photo.frame.pic.editor.utils.OnDoubleTapListener
import com.elrodex.photo.frame.pic.editor.utils.setSafeOnClickListener
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.Sticker
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.ui.MatisseActivity

import dagger.hilt.android.AndroidEntryPoint

import fragments.TextStickerFragment

import java.io.File
import java.io.FileOutputStream

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import utils.Utils

@AndroidEntryPoint
class MultiplexEditorActivity : Hilt_MultiplexEditorActivity(), View.OnClickListener,
    EditBottomRecyclerAdapter.SingleEditorCallBack, OnDoubleTapListener, FilterCallBack,
    StickerCallBack, TextStickerFragment.TextStickerListener, ProFragment.OnProScreenListener {

    /**
     * Request codes for the extra-photo picker and the frame picker. onActivityResult tells
     * results apart only by this number, so these must stay distinct from userImgReplaceCode and
     * toolsEditingImageCode.
     */
    private val frameImgSelectionCode = 97
    private val multiFrameRequestCode = 96
    /**
     * Mask count from the last frame picker result, or 0 when that extra is absent. It is compared
     * with previousMaskCount to decide whether extra photos are needed.
     */
    private var currentFrameMCount: Int? = null

    /**
     * Companion fields act as process-wide flags. watermarkCheckMultiplex true means the watermark
     * button is hidden, and its value is what navigateToSaveAndShareScreen forwards.
     * startActivityForMultiFrameResult is set when the frame picker is launched and cleared in
     * onDestroy.
     */
    companion object {
        var watermarkCheckMultiplex = false
        var startActivityForMultiFrameResult = false
    }

    /**
     * Non-cancelable progress dialog assigned near the end of onCreate. saveImageFile and
     * saveTemporaryEditedImage show it, so neither may run before onCreate has assigned it.
     */
    lateinit var dialog: AlertDialog
    /**
     * Snapshot of frameMask taken just before the frame picker is launched. When it is null, a
     * frame result stores the new paths but neither reloads the frame nor changes any slot.
     */
    private var previousMaskCount: Int? = null
    /**
     * Frame passed in through the frame_data extra. It supplies the first frame and mask sources
     * and the mask count, plus the id, listing and state used for the watermark check and
     * analytics.
     */
    var frameResponseItem: Item? = null
    /**
     * String URIs of the photos in slots one to five, null for an empty slot. The long-press
     * handler counts the non-null ones, and populateImageViewsToList copies them into
     * selectedImagesList.
     */
    var userImg1Uri: String? = null
    var userImg2Uri: String? = null
    var userImg3Uri: String? = null
    var userImg4Uri: String? = null
    var userImg5Uri: String? = null
    /**
     * Current number of masks. It starts from the item's maskcount, is overwritten by each frame
     * result, and is restored to previousMaskCount when the extra-photo picker is cancelled.
     */
    private var frameMask: Int? = null
    /**
     * Number of extra photos the new frame needs: new mask count minus old. The frame result
     * writes it and the following picker result reads it, so it must keep its value between the
     * two callbacks.
     */
    private var difference: Int = 0
    /**
     * Frame and mask sources from the last frame picker result. frameReplaceUpdateMask loads them
     * only when framePath is non-null.
     */
    private var framePath: String? = null
    private var mask1Path: String? = null
    private var mask2Path: String? = null
    private var mask3Path: String? = null
    private var mask4Path: String? = null
    private var mask5Path: String? = null

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService

    private var rewardedDialog: Dialog? = null
    private var rewardedDialogWatermark: Dialog? = null

    /**
     * Uris returned by the most recent picker selection, read in onActivityResult right after
     * being assigned.
     */
    private var mSelected: ArrayList<Uri>? = null

    private val bottomRvModelList: ArrayList<EditorBottomRvModel> = ArrayList()
    private var bottomRvAdapter: EditBottomRecyclerAdapter? = null
    /**
     * Field-injected filter source. When it is null, filterUpdate stores null as the filtered
     * bitmap and clears the large image view.
     */
    @Inject var cgeFilterProvider: CGEFilterProvider? = null
    /**
     * As-loaded bitmap per slot, the value imageFilterCancel restores. loadUserImgN sets it and
     * userBitmapN to the same instance.
     */
    private var originalBitmap: Bitmap? = null
    private var originalBitmap2: Bitmap? = null
    private var originalBitmap3: Bitmap? = null
    private var originalBitmap4: Bitmap? = null
    private var originalBitmap5: Bitmap? = null

    /**
     * Result of the last filter on each slot, shown in the large view. Null or recycled means no
     * filter is active, and the Tools action then falls back to userBitmapN.
     */
    private var filteredBitmap1: Bitmap? = null
    private var filteredBitmap2: Bitmap? = null
    private var filteredBitmap3: Bitmap? = null
    private var filteredBitmap4: Bitmap? = null
    private var filteredBitmap5: Bitmap? = null
    /**
     * Rotation of the selected large view, captured when Tools is chosen and passed along with the
     * exported bitmap.
     */
    private var imgRotation: Float? = null
    /**
     * Working bitmap per slot and the input to every filter. Because filters always start from it,
     * they replace each other instead of stacking.
     */
    private var userBitmap1: Bitmap? = null
    private var userBitmap2: Bitmap? = null
    private var userBitmap3: Bitmap? = null
    private var userBitmap4: Bitmap? = null
    private var userBitmap5: Bitmap? = null
    /**
     * Slot keys, compared with == throughout. The tools result's selected_img extra is matched
     * against them ignoring case.
     */
    val imgOne = "one"
    val imgTwo = "two"
    val imgThree = "three"
    val imgFour = "four"
    val imgFive = "five"
    /**
     * Starts at slot one, matching onCreate, which attaches the touch listener only to
     * userImageOne.
     */
    var currentSelectedImage = imgOne
    /**
     * Request code for the single-photo replace picker. toolsEditingImageCode is the code the
     * tools result is matched against in onActivityResult.
     */
    private val userImgReplaceCode = 3
    val toolsEditingImageCode = 10
    /**
     * Index 0 to 4 maps to slots one to five. onCreate tags each selector view with its index so
     * the long-press handler can find its slot.
     */
    val selectedImagesList: ArrayList<MultiplexSelectedImgModel> = ArrayList()
    /**
     * Stickers added since the sticker panel was last confirmed. stickersCanceled removes exactly
     * these from the sticker view.
     */
    val stickerList = ArrayList<Sticker>()
    var extraPath: String? = null
    /**
     * Category position sent to and returned by the frame picker; 0 by default and when the result
     * lacks it.
     */
    private var preSelectedCategoryPosition: Int? = 0

    /**
     * Fragment most recently created by Filters or Stickers. The close callbacks remove it only if
     * it has the type they expect.
     */
    private var lastFragment: Fragment? = null
    private var banner: Banner? = null
    /**
     * Discard confirmation sheet shown by onBackPressed; its cancel and discard buttons are wired
     * in onCreate.
     */
    var bottomSheet: BottomSheetDialog? = null
    private var bottomBinding: EditorDiscardDialogBinding? = null

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later use sees the
     * views on screen.
     */
    val _binding: ActivityMultiplexEditorBinding by lazy {
        ActivityMultiplexEditorBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)
        Log.i("RPlaceIssue", "onCreate:called ")
        // Cleared on entry. Only the discard button sets it to true, and it does so before
        // finishing.
        Interstitial.discardDone = false

        // Kept in a field so onResume and onPause resume and pause the same banner that is shown
        // here.
        val banner = Banner()
        this.banner = banner
        showAdaptiveBanner(banner, _binding.smallBannerLayout.adContainer, _binding.smallBannerLayout.shimmerViewContainer)
        bottomSheet = BottomSheetDialog(this, R.style.TutorialBottomSheetDialog)
        bottomBinding = EditorDiscardDialogBinding.inflate(LayoutInflater.from(this))
        bottomBinding?.rootView?.let {
            bottomSheet?.setContentView(it)
        }

        bottomBinding?.apply {
            // Cancel keeps the editor open and leaves discardDone false.
            cancel?.setOnClickListener {
                Interstitial.discardDone = false
                bottomSheet?.dismiss()
            }

            // discardDone is set before finish(), so it is already true while the activity is
            // being torn down.
            discard?.setOnClickListener {
                Interstitial.discardDone = true
                bottomSheet?.dismiss()
                finish()
            }
        }

        val intent = intent
        val extras = intent.extras

        // frame_data is expected to hold an Item; its maskcount decides how many slots are shown.
        frameResponseItem = extras?.getSerializable("frame_data") as Item
        frameMask = frameResponseItem?.maskcount
        userImg1Uri = extras?.getString("user_img1")
        userImg2Uri = extras?.getString("user_img2")
        userImg3Uri = extras?.getString("user_img3")
        userImg4Uri = extras?.getString("user_img4")
        userImg5Uri = extras?.getString("user_img5")
        // Defaults to 0 when the extra is missing.
        preSelectedCategoryPosition = intent.getIntExtra("multiplex_pre_selected_pos", 0)

        // Runs after frameResponseItem is read, because it matches that item's id against the
        // watermark-free frame list.
        checkAlreadyPurchased(frameResponseItem)

        // maskcount 3 hides selectors four and five; 4 hides only five. INVISIBLE keeps their
        // layout space. Any other value, including null, leaves all five visible.
        if (frameResponseItem?.maskcount == 3) {
            _binding.userImg4Selector.visibility = View.INVISIBLE
            _binding.userImg5Selector.visibility = View.INVISIBLE
        } else if (frameResponseItem?.maskcount == 4) {
            _binding.userImg5Selector.visibility = View.INVISIBLE
        }

        // Each call starts an asynchronous load. The bitmap fields stay null until that load's
        // onResourceReady runs, so code reading userBitmapN right after onCreate can see null.
        loadUserImg1(userImg1Uri)
        loadUserImg2(userImg2Uri)
        loadUserImg3(userImg3Uri)
        loadUserImg4(userImg4Uri)
        loadUserImg5(userImg5Uri)

        // Items are added in the order Text, Replace, Frame, Filter, Sticker, Tool.
        // OnEditorOptionClick matches the literal strings Text, Replace, Frames, Filters, Stickers
        // and Tools, so an item acts only if the title it delivers equals one of them. Any
        // exception is logged and leaves the bar without an adapter.
        try {
            bottomRvModelList.add(EditorBottomRvModel(ContextCompat.getDrawable(this,
                R.drawable.ic_editor_text),resources.getString(R.string.text)))
            bottomRvModelList.add(EditorBottomRvModel(ContextCompat.getDrawable(this,
                R.drawable.ic_editor_replace),resources.getString(R.string.replace)))
            bottomRvModelList.add(EditorBottomRvModel(ContextCompat.getDrawable(this,
                R.drawable.ic_editor_frames),resources.getString(R.string.frame)))
            bottomRvModelList.add(EditorBottomRvModel(ContextCompat.getDrawable(this,
                R.drawable.ic_editor_filter),resources.getString(R.string.filter)))
            bottomRvModelList.add(EditorBottomRvModel(ContextCompat.getDrawable(this,
                R.drawable.ic_editor_sticker),resources.getString(R.string.sticker)))
            bottomRvModelList.add(EditorBottomRvModel(ContextCompat.getDrawable(this,
                R.drawable.ic_editor_tools),resources.getString(R.string.tool)))
            bottomRvAdapter = EditBottomRecyclerAdapter(
                this,
                bottomRvModelList,
                this
            )
            _binding.bottomRecycler.adapter = bottomRvAdapter
        } catch (e: Exception) {
            Log.e("error", "setBottomRecyclerVData:", e)
        }
        // Must run before the loop below, which iterates selectedImagesList to attach the
        // long-press handlers.
        populateImageViewsToList()

        for ((i, viewModel) in selectedImagesList.withIndex()) {
            // Tag 0 to 4 lets the shared handler body find which slot was pressed.
            viewModel.img?.tag = i
            viewModel.img?.setOnLongClickListener {
                // The selector position is read back from the view tag
                val position = it.tag as Int

                // Counts filled slots. Slots one to three are always counted, four when frameMask
                // is 4, 5 or null, and five only when frameMask is 5. The menu appears only if
                // position < count, which assumes filled slots start at slot one. Example:
                // frameMask 4 with four URIs gives 4, so indexes 0 to 3 get the menu and index 4
                // does not.
                var imagesCount = 0
                userImg1Uri?.let {
                    imagesCount++
                }
                userImg2Uri?.let {
                    imagesCount++
                }
                userImg3Uri?.let {
                    imagesCount++
                }
                if (frameMask != null) {
                    if (frameMask == 4) {
                        userImg4Uri?.let {
                            imagesCount++
                        }
                    } else if (frameMask == 5) {
                        userImg4Uri?.let { imagesCount++ }
                        userImg5Uri?.let {
                            imagesCount++
                        }
                    }
                } else {
                    userImg4Uri?.let {
                        imagesCount++
                    }
                }

                if (position < imagesCount) {
                    // Anchored on the pressed selector. The popup-level listener returns false,
                    // leaving clicks to the per-item listeners added below.
                    val popupMenu = PopupMenu(this, it)
                    popupMenu.inflate(R.menu.replace_menu)
                    popupMenu.setOnMenuItemClickListener { false }
                    try {
                        // Reflection reaches PopupMenu's private mPopup field to call
                        // setForceShowIcon(true). Any failure is only printed, and finally still
                        // shows the menu.
                        val fieldMPopup = PopupMenu::class.java.getDeclaredField("mPopup")
                        fieldMPopup.isAccessible = true
                        val mPopup = fieldMPopup.get(popupMenu)
                        mPopup.javaClass.getDeclaredMethod("setForceShowIcon", Boolean::class.java)
                            .invoke(mPopup, true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        popupMenu.show()
                    }

                    // These items are added after show(). Adjust clicks the matching selector, so
                    // onClick selects that slot exactly as a tap would.
                    popupMenu.menu.add("Adjust").setOnMenuItemClickListener {
                        when (position) {
                            0 -> _binding.userImg1Selector.performClick()
                            1 -> _binding.userImg2Selector.performClick()
                            2 -> _binding.userImg3Selector.performClick()
                            3 -> _binding.userImg4Selector.performClick()
                            4-> _binding.userImg5Selector.performClick()
                        }
                        true
                    }

                    // Replace selects the slot first, so the picker result lands in the right
                    // slot, then opens the gallery.
                    popupMenu.menu.add("Replace User Image").setOnMenuItemClickListener {
                        when (position) {
                            0 -> replaceImage(imgOne)
                            1 -> replaceImage(imgTwo)
                            2 -> replaceImage(imgThree)
                            3 -> replaceImage(imgFour)
                            4 -> replaceImage(imgFive)
                        }
                        true
                    }
                }
                // Consumes the long press whether or not a menu was shown.
                true
            }
        }


        // The dialog cannot be dismissed by the user; it stays up during saving and during the
        // temporary export for Tools.
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setView(R.layout.saving_progress_dialog)
        dialog = builder.create()

        // Loads the item's frame image and its five mask sources.
        if (frameResponseItem != null) {
            frameResponseItem?.let {
                loadFramesData(it.file, it.mask1, it.mask2, it.mask3, it.mask4, it.mask5)
            }
        }


        // Initial state: only slot one reacts to gestures, and the other large views have their
        // touch listeners cleared.
        _binding.userImageOne.also {
            setMultiTouchListenerForFrameImage(it)
        }
        _binding.userImageTwo.setOnTouchListener(null)
        _binding.userImageThree.setOnTouchListener(null)
        _binding.userImageFour.setOnTouchListener(null)
        _binding.userImageFive.setOnTouchListener(null)
        // All selectors, the back button and the watermark button route to onClick, which switches
        // on view id.
        _binding.userImg1Selector.setOnClickListener(this)
        _binding.userImg2Selector.setOnClickListener(this)
        _binding.userImg3Selector.setOnClickListener(this)
        _binding.userImg4Selector.setOnClickListener(this)
        _binding.userImg5Selector.setOnClickListener(this)
        _binding.backBtn.setOnClickListener(this)
        _binding.lyWatermarkMultiplex.setOnClickListener(this)

        // Saving is refused with a toast while a panel still holds unapplied changes. For the text
        // fragment this means its container_frags is visible; for the sticker and filter fragments
        // it means fragmentContainer is visible. Every other case, including no fragment at all,
        // goes straight to saveImageFile.
        _binding.saveBtn.setSafeOnClickListener {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
            if (fragment is TextStickerFragment && fragment.isVisible) {
                if (fragment.container_frags != null && fragment.container_frags.isVisible) {
                    Toast.makeText(
                        this@MultiplexEditorActivity,
                        "kindly apply changes before save",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    saveImageFile()
                }
            } else if ((fragment is StickersFragment && fragment.isVisible)) {
                if (_binding.fragmentContainer.isVisible) {
                    Toast.makeText(
                        this@MultiplexEditorActivity,
                        "kindly apply changes before save",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    saveImageFile()
                }
            } else if ((fragment is FrameFilterFragment && fragment.isVisible)) {
                if (_binding.fragmentContainer.isVisible) {
                    Toast.makeText(
                        this@MultiplexEditorActivity,
                        "kindly apply changes before save",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    saveImageFile()
                }
            } else {
                saveImageFile()
            }
        }
    }

    /**
     * Sets the watermark flag and the visibility of the watermark button. A non-empty
     * isFromRewarded hides the button outright. Otherwise the flag is true only when the item is
     * non-null and its id appears in Constant.watermarkMultiplexFrames. Example: item id 12 with
     * the list holding 12 hides the button; id 13, or a null list, shows it.
     */
    private fun checkAlreadyPurchased(frameResponseItem: Item?) {
        if (ApplicationClass.isFromRewarded.isNotEmpty()) {
            watermarkCheckMultiplex = true
            _binding.lyWatermarkMultiplex.visibility = View.INVISIBLE
        } else {
            watermarkCheckMultiplex = frameResponseItem != null &&
                Constant.watermarkMultiplexFrames?.any { item ->
                    item.id == frameResponseItem.id
                } == true
            if (!watermarkCheckMultiplex) _binding.lyWatermarkMultiplex.visibility =
                View.VISIBLE else {
                watermarkCheckMultiplex = true
                _binding.lyWatermarkMultiplex.visibility = View.INVISIBLE
            }
        }


    }

    /**
     * Returns a new bitmap with the size and config of src, with watermark drawn 10 pixels in from
     * the bottom-right corner; src itself is not drawn on. For an 800x600 src and a 200x50
     * watermark, the watermark's top-left lands at (590, 540). A watermark wider or taller than
     * that space gets a negative offset and is clipped. src.config must be non-null.
     */
    fun mark(src: Bitmap, watermark: Bitmap): Bitmap {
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
     * Opens the save-and-share screen with both paths and the current watermark flag. If starting
     * it throws, the error is logged and the editor stays open.
     */
    fun navigateToSaveAndShareScreen(imagePath: String?, secondPath: String?) {
        val intent = Intent(this, SaveShareActivity::class.java)
        intent.putExtra("saved_category", "MultiplexEditor")
        intent.putExtra("image_path", imagePath)
        intent.putExtra("from_editor", true)
        intent.putExtra("which_editor", "multiplex")
        intent.putExtra("second_path", secondPath)
        intent.putExtra("water_mark_check", watermarkCheckMultiplex)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Log.e("error", "navigateToSaveAndShareScreen:", e)
        }
    }

    override fun onStart() {
        super.onStart()
        Log.i("RPlaceIssue", "onStart:called ")
    }

    /**
     * Makes slot one the active slot. Only its large view gets a fresh MultiTouchListener, and the
     * others lose theirs, so gestures move one photo at a time. Only its selector gets the
     * gradient_end stroke. The four other selection methods repeat this pattern for their own
     * slot.
     */
    fun userImageOneSelection() {
        setMultiTouchListenerForFrameImage(_binding.userImageOne)
        _binding.userImageTwo.setOnTouchListener(null)
        _binding.userImageThree.setOnTouchListener(null)
        _binding.userImageFour.setOnTouchListener(null)
        _binding.userImageFive.setOnTouchListener(null)
        currentSelectedImage = imgOne
        Log.i("RPlaceIssue", "selectedImg1Adjustment: $currentSelectedImage")
        _binding.userImg1Selector.setStrokeColorResource(R.color.gradient_end)
        _binding.userImg2Selector.setStrokeColorResource(R.color.black)
        _binding.userImg3Selector.setStrokeColorResource(R.color.black)
        _binding.userImg4Selector.setStrokeColorResource(R.color.black)
        _binding.userImg5Selector.setStrokeColorResource(R.color.black)
    }

    /**
     * Slot two's version; replaceImage, onClick and the long-press Adjust item all reach it
     * through here.
     */
    fun userImageTwoSelection() {
        setMultiTouchListenerForFrameImage(_binding.userImageTwo)
        _binding.userImageOne.setOnTouchListener(null)
        _binding.userImageThree.setOnTouchListener(null)
        _binding.userImageFive.setOnTouchListener(null)
        _binding.userImageFour.setOnTouchListener(null)
        currentSelectedImage = imgTwo
        Log.i("RPlaceIssue", "selectedImg2Adjustment: $currentSelectedImage")
        _binding.userImg2Selector.setStrokeColorResource(R.color.gradient_end)
        _binding.userImg1Selector.setStrokeColorResource(R.color.black)
        _binding.userImg3Selector.setStrokeColorResource(R.color.black)
        _binding.userImg4Selector.setStrokeColorResource(R.color.black)
        _binding.userImg5Selector.setStrokeColorResource(R.color.black)
    }

    /**
     * Slot three's version of the same steps.
     */
    fun userImageThreeSelection() {
        setMultiTouchListenerForFrameImage(_binding.userImageThree)
        _binding.userImageOne.setOnTouchListener(null)
        _binding.userImageTwo.setOnTouchListener(null)
        _binding.userImageFour.setOnTouchListener(null)
        _binding.userImageFive.setOnTouchListener(null)
        currentSelectedImage = imgThree
        Log.i("RPlaceIssue", "selectedImg3Adjustment: $currentSelectedImage")
        _binding.userImg3Selector.setStrokeColorResource(R.color.gradient_end)
        _binding.userImg1Selector.setStrokeColorResource(R.color.black)
        _binding.userImg2Selector.setStrokeColorResource(R.color.black)
        _binding.userImg4Selector.setStrokeColorResource(R.color.black)
        _binding.userImg5Selector.setStrokeColorResource(R.color.black)
    }

    /**
     * Slot four's version of the same steps.
     */
    fun userImageFourSelection() {
        setMultiTouchListenerForFrameImage(_binding.userImageFour)
        _binding.userImageOne.setOnTouchListener(null)
        _binding.userImageTwo.setOnTouchListener(null)
        _binding.userImageThree.setOnTouchListener(null)
        _binding.userImageFive.setOnTouchListener(null)
        currentSelectedImage = imgFour
        Log.i("RPlaceIssue", "selectedImg4Adjustment: $currentSelectedImage")
        _binding.userImg4Selector.setStrokeColorResource(R.color.gradient_end)
        _binding.userImg1Selector.setStrokeColorResource(R.color.black)
        _binding.userImg2Selector.setStrokeColorResource(R.color.black)
        _binding.userImg3Selector.setStrokeColorResource(R.color.black)
        _binding.userImg5Selector.setStrokeColorResource(R.color.black)
    }

    /**
     * Slot five's version of the same steps.
     */
    fun userImageFiveSelection() {
        setMultiTouchListenerForFrameImage(_binding.userImageFive)
        _binding.userImageOne.setOnTouchListener(null)
        _binding.userImageTwo.setOnTouchListener(null)
        _binding.userImageThree.setOnTouchListener(null)
        _binding.userImageFour.setOnTouchListener(null)
        currentSelectedImage = imgFive
        Log.i("RPlaceIssue", "selectedImg5Adjustment: $currentSelectedImage")
        _binding.userImg5Selector.setStrokeColorResource(R.color.gradient_end)
        _binding.userImg1Selector.setStrokeColorResource(R.color.black)
        _binding.userImg2Selector.setStrokeColorResource(R.color.black)
        _binding.userImg3Selector.setStrokeColorResource(R.color.black)
        _binding.userImg4Selector.setStrokeColorResource(R.color.black)
    }

    /**
     * Selects the slot before opening the picker, because the replace result is written to
     * whichever slot currentSelectedImage names when it returns. An id matching no slot key does
     * nothing.
     */
    private fun replaceImage(imgId: String) {
        if (imgId == imgOne) {
            userImageOneSelection()
            getImageFromGallery()
        } else if (imgId == imgTwo) {
            userImageTwoSelection()
            getImageFromGallery()
        } else if (imgId == imgThree) {
            userImageThreeSelection()
            getImageFromGallery()
        } else if (imgId == imgFour) {
            userImageFourSelection()
            getImageFromGallery()
        } else if (imgId == imgFive) {
            userImageFiveSelection()
            getImageFromGallery()
        }
    }

    /**
     * Opens the Matisse picker for a single image, locked to portrait, with originals allowed. The
     * selection returns to onActivityResult under userImgReplaceCode.
     */
    private fun getImageFromGallery() {
        Matisse.from(this, "multiplex", false)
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
            .forResult(userImgReplaceCode)
    }

    /**
     * Rebuilds the list from the current URI strings. It copies the values at call time, so it
     * must be called again after any URI changes, as onActivityResult does.
     */
    private fun populateImageViewsToList() {
        selectedImagesList.clear()
        Log.i("RPlaceIssue", "populateImageViewsToList:called")
        selectedImagesList.add(MultiplexSelectedImgModel(_binding.userImg1Selector, userImg1Uri))
        selectedImagesList.add(MultiplexSelectedImgModel(_binding.userImg2Selector, userImg2Uri))
        selectedImagesList.add(MultiplexSelectedImgModel(_binding.userImg3Selector, userImg3Uri))
        selectedImagesList.add(MultiplexSelectedImgModel(_binding.userImg4Selector, userImg4Uri))
        selectedImagesList.add(MultiplexSelectedImgModel(_binding.userImg5Selector, userImg5Uri))

        Log.i("RPlaceIssue", "userImg1Uri:$userImg1Uri")
        Log.i("RPlaceIssue", "userImg2Uri:$userImg2Uri")
        Log.i("RPlaceIssue", "userImg3Uri:$userImg3Uri")
        Log.i("RPlaceIssue", "userImg4Uri:$userImg4Uri")
        Log.i("RPlaceIssue", "userImg5Uri:$userImg5Uri")
    }

    /**
     * Loads the frame straight into frameImage, and each mask into a CustomTarget that hands it to
     * the matching mask view. A mask is applied only in onResourceReady, so a mask whose load
     * never succeeds leaves that mask view as it was. The empty onLoadCleared also keeps the
     * current mask.
     */
    fun loadFramesData(
        frameSrc: String?,
        frameMask1Src: String?,
        frameMask2Src: String?,
        frameMask3Src: String?,
        frameMask4Src: String?,
        frameMask5Src: String?
    ) {
        Glide.with(this).load(frameSrc).into(_binding.frameImage)
        Glide.with(this)
            .load(frameMask1Src)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    if (!watermarkCheckMultiplex) {
                    }
                    _binding.maskOne.setMask(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
        Glide.with(this)
            .load(frameMask2Src)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    if (!watermarkCheckMultiplex) {
                    }
                    _binding.maskTwo.setMask(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        Glide.with(this)
            .load(frameMask3Src)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    if (!watermarkCheckMultiplex) {
                    }
                    _binding.maskThree.setMask(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        Glide.with(this)
            .load(frameMask4Src)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    if (!watermarkCheckMultiplex) {
                    }
                    _binding.maskFour.setMask(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        Glide.with(this)
            .load(frameMask5Src)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    if (!watermarkCheckMultiplex) {
                    }
                    _binding.maskFive.setMask(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Each call builds a new MultiTouchListener from the activity and the view, replacing any
     * earlier listener on that view.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setMultiTouchListenerForFrameImage(view: CustomImageView) {
        view.setOnTouchListener(
            MultiTouchListener(applicationContext, this, view)
        )
    }

    /**
     * Toggles the layout: one that is not shown becomes VISIBLE, and one that is shown becomes
     * GONE. isShown is also false when an ancestor is hidden, so in that case the layout is set
     * VISIBLE even if it already was.
     */
    fun show(layout: FrameLayout) {
        if (!layout.isShown) {
            layout.visibility = View.VISIBLE
            Log.d("FILTER", "show:visible")
        } else {
            layout.visibility = View.GONE
        }
    }

    override fun onTextActivityCloseEvent() {}

    /**
     * Dispatches on the literal item title; any other text is ignored.
     */
    override fun OnEditorOptionClick(titleText: String) {
        when (titleText) {
            "Replace" -> {
                // Acts on whichever slot is selected at the moment.
                replaceImage(currentSelectedImage)
            }

            "Text" -> {
                // Hides the bottom bar, lets Utils.showFragment set up the text panel over
                // multiplexStickerView, then toggles fragmentContainer.
                _binding.layBottomControl.visibility = View.GONE
                Utils.showFragment(_binding.multiplexStickerView , _binding.layBottomControl , _binding.fragmentContainer, this )
                show(_binding.fragmentContainer)
            }

            "Frames" -> {

                // Records the mask count before leaving so the result can compare old and new
                // counts. The launch is skipped while the activity is finishing or destroyed, and
                // exceptions are logged.
                val intent = Intent(this, MultiplexFramesActivity::class.java)
                intent.putExtra("multiplex_pre_selected_pos", preSelectedCategoryPosition)
                startActivityForMultiFrameResult = true
                try {
                    if (!this.isDestroyed && !this.isFinishing) {
                        previousMaskCount = frameMask
                        Log.i("RPlaceIssue", "changeFrameMask: $frameMask")
                        Log.i("RPlaceIssue", "changePreviousMask: $previousMaskCount")
                        this.startActivityForResult(intent, multiFrameRequestCode)
                    }
                } catch (e: Exception) {
                    Log.e("error", "changeFrame: ", e)
                }
            }

            "Filters" -> {
                // A new FrameFilterFragment is created on every tap and added to
                // fragmentContainer. It reports back through filterUpdate, setFilterCancellation
                // and setFilterFragmentVisibility.
                _binding.layBottomControl.visibility = View.GONE
                lastFragment = newFragmentInstance("FILTER")
                if (lastFragment != null) {
                    lastFragment?.let {
                        if (it is FrameFilterFragment) {
                            Utils.addFragment(R.id.fragmentContainer , this , it )
                            show(_binding.fragmentContainer)
                            Log.d("FILTER", "FILTERBtn:visible")
                        }
                    }
                }
            }

            "Stickers" -> {
                // A new StickersFragment is created on every tap. It reports back through
                // stickerUpdate, stickerSelected, stickersCanceled and setVisibility.
                _binding.layBottomControl.visibility = View.GONE
                lastFragment = newFragmentInstance("STICKER")
                if (lastFragment != null) {
                    lastFragment?.let {
                        if (it is StickersFragment) {
                            Utils.addFragment(R.id.fragmentContainer , this , it )
                            show(_binding.fragmentContainer)

                        }
                    }
                }
            }

            "Tools" -> {
                // Exports the selected slot's filtered bitmap if it exists and is not recycled,
                // otherwise its working bitmap, together with that view's rotation. The replace
                // result recycles the filtered bitmap, which is why isRecycled is checked here.
                if (currentSelectedImage == imgOne) {
                      imgRotation = _binding.userImageOne.rotation

                      if (filteredBitmap1 != null && !filteredBitmap1!!.isRecycled) {
                        saveTemporaryEditedImage(filteredBitmap1, imgRotation)
                    } else {
                        saveTemporaryEditedImage(userBitmap1, imgRotation)
                    }
                } else if (currentSelectedImage == imgTwo) {
                    imgRotation = _binding.userImageTwo.rotation
                    if (filteredBitmap2 != null && !filteredBitmap2!!.isRecycled) {
                        saveTemporaryEditedImage(filteredBitmap2, imgRotation)
                    } else {
                        saveTemporaryEditedImage(userBitmap2, imgRotation)
                    }
                } else if (currentSelectedImage == imgThree) {
                    imgRotation = _binding.userImageThree.rotation
                    if (filteredBitmap3 != null && !filteredBitmap3!!.isRecycled) {
                        saveTemporaryEditedImage(filteredBitmap3, imgRotation)
                    } else {
                        saveTemporaryEditedImage(userBitmap3, imgRotation)
                    }
                } else if (currentSelectedImage == imgFour) {
                    imgRotation = _binding.userImageFour.rotation
                    if (filteredBitmap4 != null && !filteredBitmap4!!.isRecycled) {
                        saveTemporaryEditedImage(filteredBitmap4, imgRotation)
                    } else {
                        saveTemporaryEditedImage(userBitmap4, imgRotation)
                    }
                } else if (currentSelectedImage == imgFive) {
                    imgRotation = _binding.userImageFive.rotation
                    if (filteredBitmap5 != null && !filteredBitmap5!!.isRecycled) {
                        saveTemporaryEditedImage(filteredBitmap5, imgRotation)
                    } else {
                        saveTemporaryEditedImage(userBitmap5, imgRotation)
                    }
                }
            }
        }
    }

    /**
     * The sticker appears only after Glide delivers the drawable. It is recorded in stickerList at
     * that moment so stickersCanceled can take it back out.
     */
    fun addSticker(stickerUrl: StickerItem) {
        Glide.with(this)
            .load(stickerUrl.file)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    val sticker = DrawableSticker(resource)
                    stickerList.add(sticker)
                    _binding.multiplexStickerView.addSticker(sticker)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * A non-empty isFromRewarded, or an earlier rewarded unlock, adds any sticker directly.
     * Otherwise type decides: null does nothing, Rewarded opens the unlock dialog, and any other
     * value clears isFromRewarded and adds the sticker.
     */
    override fun stickerUpdate(stickerItem: StickerItem, type: String?) {
        if (ApplicationClass.isFromRewarded.isNotEmpty() || ApplicationClass.stickerRewardedAd) {
            Log.i("StickerProb", "if:${ApplicationClass.isFromRewarded.isNotEmpty()} ")
            addSticker(stickerItem)
            Log.i("StickerProb", "stickerUpdate: if Block")
        } else {
            when(type){
                null -> {}
                "Rewarded" -> {
                    Log.i("StickerProb", "stickerUpdate: else Block")
                    // In the dialog callback, false leads to a rewarded ad. Its callback sets
                    // stickerRewardedAd app-wide, so later rewarded stickers skip this dialog, and
                    // then adds the sticker. True opens the pro screen.
                    rewardedDialog = createPreRewardedDialog(
                        getString(R.string.unlock_sticker), getString(
                            R.string.watch_ad_content_sticker
                        )
                    ) { isPurchase ->
                        if (!isPurchase) {
                            showRewardedInterstitial {
                                ApplicationClass.stickerRewardedAd = true
                                addSticker(stickerItem)
                            }
                        } else {
                            showProScreen()
                        }
                    }
                    rewardedDialog!!.show()
                }
                else -> {
                    Log.i("StickerProb", "stickerUpdate: else else Block")
                    ApplicationClass.isFromRewarded = ""
                    addSticker(stickerItem)
                }
            }

        }
    }

    /**
     * Clearing the list keeps the current stickers on the view but takes them out of the set that
     * a later cancel removes.
     */
    override fun stickerSelected() {
        if (stickerList.isNotEmpty()) {
            stickerList.clear()
        }
    }

    /**
     * Removes only the stickers added since the last confirm, then forgets them.
     */
    override fun stickersCanceled() {
        for (item in stickerList) {
            _binding.multiplexStickerView.remove(item)
            Log.i("StickerList", "stickersCanceled:-->removed ")
        }
        stickerList.clear()
    }

    /**
     * Closes the sticker panel by removing the fragment when lastFragment is a StickersFragment.
     * fragmentContainer then ends GONE and the bottom bar VISIBLE, whatever value is passed in.
     */
    override fun setVisibility(visibility: Int) {
        try {
            if (lastFragment != null && lastFragment is StickersFragment) {
                val fragment = lastFragment as StickersFragment
                supportFragmentManager.let {
                    it.beginTransaction().also { ft ->
                        ft.remove(fragment)
                    }.commit()
                }
            }
        } catch (e: Exception) {
            Log.e("error", "setVisibility:", e)
        }
        _binding.fragmentContainer.visibility = View.GONE
        _binding.layBottomControl.visibility = View.VISIBLE
    }

    /**
     * Filters the selected slot's working bitmap, never the filtered one, so choosing filter B
     * after filter A gives B alone. The result goes to filteredBitmapN and the large view, while
     * the selector thumbnail keeps the unfiltered image. A slot whose bitmap has not finished
     * loading is skipped.
     */
    override fun filterUpdate(filterItem: FilterItem) {
        if (currentSelectedImage == imgOne) {
            if (userBitmap1 != null) {
                userBitmap1?.let {
                    filteredBitmap1 =
                        cgeFilterProvider?.getCGEFilter(
                            it,
                            filterItem.rule,
                            filterItem.intensity.toFloat()
                        )
                }
                _binding.userImageOne.setImageBitmap(filteredBitmap1)
            }
        } else if (currentSelectedImage == imgTwo) {
            if (userBitmap2 != null) {
                userBitmap2?.let {
                    filteredBitmap2 =
                        cgeFilterProvider?.getCGEFilter(
                            it,
                            filterItem.rule,
                            filterItem.intensity.toFloat()
                        )
                }
                _binding.userImageTwo.setImageBitmap(filteredBitmap2)
            }
        } else if (currentSelectedImage == imgThree) {
            if (userBitmap3 != null) {
                userBitmap3?.let {
                    filteredBitmap3 =
                        cgeFilterProvider?.getCGEFilter(
                            it,
                            filterItem.rule,
                            filterItem.intensity.toFloat()
                        )
                }
                _binding.userImageThree.setImageBitmap(filteredBitmap3)
            }
        } else if (currentSelectedImage == imgFour) {
            if (userBitmap4 != null) {
                userBitmap4?.let {
                    filteredBitmap4 =
                        cgeFilterProvider?.getCGEFilter(
                            it,
                            filterItem.rule,
                            filterItem.intensity.toFloat()
                        )
                }
                _binding.userImageFour.setImageBitmap(filteredBitmap4)
            }
        } else if (currentSelectedImage == imgFive) {
            if (userBitmap5 != null) {
                userBitmap5?.let {
                    filteredBitmap5 =
                        cgeFilterProvider?.getCGEFilter(
                            it,
                            filterItem.rule,
                            filterItem.intensity.toFloat()
                        )
                }
                _binding.userImageFive.setImageBitmap(filteredBitmap5)
            }
        }
    }

    /**
     * Routes to imageFilterCancel with the selected slot's working and as-loaded bitmaps and both
     * of its views.
     */
    override fun setFilterCancellation() {
        val filterKey: Any? = "canceled"
        if (filterKey == "canceled") {
            if (currentSelectedImage == imgOne) {
                imageFilterCancel(
                    userBitmap1,
                    originalBitmap,
                    _binding.userImg1Selector,
                    _binding.userImageOne,
                    imgOne
                )
            } else if (currentSelectedImage == imgTwo) {
                imageFilterCancel(
                    userBitmap2,
                    originalBitmap2,
                    _binding.userImg2Selector,
                    _binding.userImageTwo,
                    imgTwo
                )
            } else if (currentSelectedImage == imgThree) {
                imageFilterCancel(
                    userBitmap3,
                    originalBitmap3,
                    _binding.userImg3Selector,
                    _binding.userImageThree,
                    imgThree
                )
            } else if (currentSelectedImage == imgFour) {
                imageFilterCancel(
                    userBitmap4,
                    originalBitmap4,
                    _binding.userImg4Selector,
                    _binding.userImageFour,
                    imgFour
                )
            } else if (currentSelectedImage == imgFive) {
                imageFilterCancel(
                    userBitmap5,
                    originalBitmap5,
                    _binding.userImg5Selector,
                    _binding.userImageFive,
                    imgFive
                )
            }
        }else{
            Log.i("FILTER", "setFilterCancellation: ")
        }
    }

    /**
     * Restores the slot's working bitmap to its as-loaded bitmap and clears the filtered one. Both
     * views then show cnlUserBitmap, the working bitmap as it was passed in before this reset.
     * Since loadUserImgN sets both fields to the same bitmap, the two normally match.
     */
    private fun imageFilterCancel(
        cnlUserBitmap: Bitmap?,
        originalUserBitmap: Bitmap?,
        selectorImgView: ShapeableImageView,
        rightUserImgView: CustomImageView,
        imgCode: String,
    ) {
        if (imgCode == imgOne) {
            userBitmap1 = originalUserBitmap
            filteredBitmap1 = null
        } else if (imgCode == imgTwo) {
            userBitmap2 = originalUserBitmap
            filteredBitmap2 = null
        } else if (imgCode == imgThree) {
            userBitmap3 = originalUserBitmap
            filteredBitmap3 = null
        } else if (imgCode == imgFour) {
            userBitmap4 = originalUserBitmap
            filteredBitmap4 = null
        } else if (imgCode == imgFive) {
            userBitmap5 = originalUserBitmap
            filteredBitmap5 = null
        }
        selectorImgView.setImageBitmap(cnlUserBitmap)
        rightUserImgView.setImageBitmap(cnlUserBitmap)
    }

    /**
     * Closes the filter panel the same way setVisibility closes the sticker panel, removing the
     * fragment only when lastFragment is a FrameFilterFragment.
     */
    override fun setFilterFragmentVisibility() {
        try {
            if (lastFragment != null && lastFragment!! is FrameFilterFragment) {
                val fragment = lastFragment as FrameFilterFragment
                supportFragmentManager.let {
                    it.beginTransaction().also { ft ->
                        ft.remove(fragment)
                    }.commit()
                }
            }
        } catch (e: Exception) {
            Log.e("error", "setFilterFragmentVisibility:", e)
        }
        _binding.fragmentContainer.visibility = View.GONE
        Log.d("FILTER", "setFilterFragmentVisibility: fragContainer8")
        _binding.layBottomControl.visibility = View.VISIBLE
    }

    /**
     * Sends three analytics events chosen by the frame's source: the listing set when listing is
     * present, else the online set when state is online, else the offline set; the last two are
     * tagged mltplx. A null frameResponseItem sends none. The progress dialog is shown unless the
     * activity is going away, and saveImg runs on the IO dispatcher in lifecycleScope, which is
     * cancelled when the activity is destroyed.
     */
    private fun saveImageFile() {
        frameResponseItem?.let {
            if(it.listing !=null){
                firebaseAnalytics.pushEvent(FirebaseEventCodes.PRE_EDIT_SCREEN_OPEN, it.listing, null)
                firebaseAnalytics.pushEvent(FirebaseEventCodes.PRE_EDIT_SCREEN_FRAME , it.listing ,"${it.id}")
                firebaseAnalytics.pushEvent(FirebaseEventCodes.SAVE_SOLO_PREEDIT , it.listing , null)
            }else if (it.state.equals("online")){
                firebaseAnalytics.pushEvent(FirebaseEventCodes.ONLINE_PRE_EDIT_SCREEN_OPEN, "mltplx", null)
                firebaseAnalytics.pushEvent(FirebaseEventCodes.PRE_EDIT_SCREEN_FRAME, "mltplx" ,"${it.id}")
                firebaseAnalytics.pushEvent(FirebaseEventCodes.ONLINE_PAGE_SAVE, "mltplx", null)
            }else{
                firebaseAnalytics.pushEvent(FirebaseEventCodes.OFFLINE_PRE_EDIT_SCREEN_OPEN, "mltplx", null)
                firebaseAnalytics.pushEvent(FirebaseEventCodes.PRE_EDIT_SCREEN_FRAME, "mltplx" ,"${it.id}")
                firebaseAnalytics.pushEvent(FirebaseEventCodes.SAVE_SOLO_PREEDIT, "mltplx", null)

            }
        }
        if (!isFinishing && !isDestroyed) {
            if (!dialog.isShowing) dialog.show()
        }

        lifecycleScope.launch(context = Dispatchers.IO) {
            saveImg()
        }

    }

    /**
     * Exports the bitmap for the tools screen and then calls openToolsWithImage on the main thread
     * with the file and rotation. The dialog is shown only while the activity is alive; the export
     * runs on the IO dispatcher.
     */
    private fun saveTemporaryEditedImage(finalBitmap: Bitmap?, imgRotation: Float?) {
        if (!isFinishing && !isDestroyed) {
            dialog.show()
        }
        lifecycleScope.launch(context = Dispatchers.IO) {
            var file: File?
            try {
                // getDir creates the private directory when needed, so the exists check below
                // matters only if it was removed in between. The fixed file name means each export
                // overwrites the previous one.
                val mydir = this@MultiplexEditorActivity.getDir(
                    "temp", MODE_PRIVATE
                ) //Creating an internal dir;
                file = File(mydir, "tempBitmap2.png") //Getting a file within the dir.
                if (!mydir.exists()) {
                    mydir.mkdir()
                }
                // If finalBitmap is null, the file is still created or truncated but stays empty.
                // If writing throws, file is set to null. Either way, openToolsWithImage is
                // then called on the main thread.
                val fOut = FileOutputStream(file)
                // PNG is lossless, so the quality value 100 has no effect on the output.
                finalBitmap?.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                fOut.close()
            } catch (e: Exception) {
                e.printStackTrace()
                file = null
            }
            withContext(Dispatchers.Main) {
                openToolsWithImage(file, imgRotation)
            }
        }
    }

    /**
     * FILTER builds a FrameFilterFragment with cat_name set to FILTER; any other type builds a
     * StickersFragment. The callback is set on the instance, not through the bundle. An exception
     * yields null, which both callers skip.
     */
    private fun newFragmentInstance(type: String): Fragment? {
        return try {
            val fragment: Fragment = if (type == "FILTER") {
                val bundle = Bundle()
                val fragmentFilter = FrameFilterFragment()
                bundle.putString("cat_name", type)
                fragmentFilter.arguments = bundle
                fragmentFilter.filterCallBack = this
                fragmentFilter
            } else {
                val stickerFragment = StickersFragment()
                stickerFragment.stickerCallBack = this
                stickerFragment
            }
            fragment
        } catch (e: Exception) {
            Log.e("error", "newFilterInstance:", e)
            null
        }
    }

    /**
     * Loads the URI as a bitmap with target size 800, using a time-based signature. Each call
     * therefore gets a new cache key, and an image rewritten at the same path is read again. On
     * success both bitmap fields point to the same bitmap and both views show it. filteredBitmap1
     * is left unchanged here.
     */
    fun loadUserImg1(selectedImgUri: String?) {
        Glide.with(this)
            .asBitmap()
            .load(selectedImgUri)
            .override(800)
            .signature(ObjectKey(System.currentTimeMillis()))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    originalBitmap = resource
                    userBitmap1 = resource
                    _binding.userImg1Selector.setImageBitmap(userBitmap1)
                    _binding.userImageOne.setImageBitmap(userBitmap1)

                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })

    }

    /**
     * Dismisses any open unlock dialog and resets the app-wide rewarded flags and the frame-result
     * flag, so a later editor starts without them.
     */
    public override fun onDestroy() {
        super.onDestroy()

        rewardedDialogWatermark?.also {
            if (it.isShowing) {it.dismiss()}
        }
        rewardedDialog?.also {
            if (it.isShowing) {it.dismiss()}
        }
        ApplicationClass.isFromRewarded = ""
        ApplicationClass.isAdWatch = false
        startActivityForMultiFrameResult = false
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Frame picker result: stores the new frame and mask sources, the category position and
        // the new mask count.
        if (requestCode == multiFrameRequestCode && resultCode == RESULT_OK && data != null) {
            framePath =data.getStringExtra("frame_replace_key")
            mask1Path = data.getStringExtra("frame_replace_mask")
            mask2Path = data.getStringExtra("frame_replace_mask_two")
            mask3Path = data.getStringExtra("frame_replace_mask_three")
            mask4Path = data.getStringExtra("frame_replace_mask_four")
            mask5Path = data.getStringExtra("frame_replace_mask_five")
            preSelectedCategoryPosition =
                data.getIntExtra("multiplex_pre_selected_pos", 0)
            // A missing count reads as 0.
            currentFrameMCount = data.getIntExtra("frame_mask_count", 0)
            frameMask = currentFrameMCount
            Log.i("RPlaceIssue", "frameMask:$frameMask")
            Log.i("RPlaceIssue", "currentFrameMask:$currentFrameMCount")
            Log.i("RPlaceIssue", "previousFrameMask:$previousMaskCount")
            val currFrameMask = currentFrameMCount
            if (currFrameMask != null) {
                val prevFrameMask = previousMaskCount
                if (prevFrameMask != null) {
                    // Extra photos are needed only when the new frame has more masks. Example:
                    // going from 3 to 5 gives difference 2 and a picker allowing two images, whose
                    // result returns under frameImgSelectionCode. An equal or smaller count hides
                    // the surplus slots and reloads the frame at once.
                    if (prevFrameMask != currFrameMask && currFrameMask > prevFrameMask) {
                        difference = abs(currFrameMask - prevFrameMask)
                        Log.i("RPlaceIssue", "onActivityResult: $difference")

                        Matisse.from(this, "multiplex", false)
                            .choose(MimeType.ofImage())
                            .countable(true)
                            .capture(false)
                            .maxSelectable(difference)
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
                            .forResult(frameImgSelectionCode)
                    } else {
                        // A count of 5 changes no visibility here. A drop from 5 to 4 hides only
                        // slot five, and 3 hides slots four and five together with their masks.
                        if (currentFrameMCount == 3) {
                            _binding.userImg4Selector.visibility = View.INVISIBLE
                            _binding.userImg5Selector.visibility = View.INVISIBLE
                            _binding.maskFour.visibility = View.GONE
                            _binding.maskFive.visibility = View.GONE
                        } else if (currentFrameMCount == 4) {
                            _binding.userImg5Selector.visibility = View.INVISIBLE
                            _binding.maskFive.visibility = View.GONE
                        }
                        frameReplaceUpdateMask()
                    }
                }
            }
        } else if (requestCode == frameImgSelectionCode && resultCode == RESULT_OK) {
            // Extra-photo picker result; difference and currentFrameMCount still hold the values
            // from the frame result.
            mSelected = data?.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION)
            if (mSelected != null) {
                val currentMaskCount = currentFrameMCount
                // The 3-to-5 case fills slots four and five. If only one image came back,
                // getOrNull makes the second URI null, so userImg5Uri becomes null.
                if (difference == 2 && currentMaskCount != null && currentMaskCount == 5) {
                    val imgUri1 = mSelected?.get(0).toString()
                    val imgUri2 = mSelected?.getOrNull(1)?.toString()
                    _binding.userImg4Selector.visibility = View.VISIBLE
                    _binding.userImg5Selector.visibility = View.VISIBLE
                    _binding.maskFour.visibility = View.VISIBLE
                    _binding.maskFive.visibility = View.VISIBLE
                    userImg4Uri = imgUri1
                    loadUserImg4(userImg4Uri)
                    userImg5Uri = imgUri2
                    loadUserImg5(userImg5Uri)
                    populateImageViewsToList()
                    frameReplaceUpdateMask()
                } else {
                    // One extra photo. A count of 4 fills slot four (coming from 3), 5 fills slot
                    // five (coming from 4), 3 only shows a toast, and other counts are logged. For
                    // 4 and 5 the URI list is rebuilt before frameReplaceUpdateMask reloads the
                    // frame.
                    val imgUri = mSelected?.get(0).toString()
                    when (currentFrameMCount) {
                        null -> {}
                        3 -> {
                            Toast.makeText(this, "3 image frame selected", Toast.LENGTH_SHORT)
                                .show()
                        }
                        4 -> {
                            _binding.userImg4Selector.visibility = View.VISIBLE
                            _binding.maskFour.visibility = View.VISIBLE
                            userImg4Uri = imgUri
                            loadUserImg4(userImg4Uri)
                            populateImageViewsToList()
                            frameReplaceUpdateMask()
                        }
                        5 -> {
                             _binding.userImg5Selector.visibility = View.VISIBLE
                             _binding.maskFive.visibility = View.VISIBLE
                             userImg5Uri = imgUri
                             loadUserImg5(userImg5Uri)
                             populateImageViewsToList()
                             frameReplaceUpdateMask()
                        }
                        else -> {
                            Log.i("error", "onActivityResult: ")
                        }
                    }
                }
            }
        } else if (requestCode == frameImgSelectionCode && resultCode == RESULT_CANCELED) {
            // frameMask returns to its value from before the frame picker. The paths stored from
            // that frame result are kept, but nothing is reloaded.
            frameMask = previousMaskCount
        }

        // Checked independently of the chain above. The slot update runs inside the
        // showInterstitial callback, using currentSelectedImage at that time. Each view is first
        // given the bitmap the slot already holds, and loadUserImgN replaces it when its load
        // completes. The old filtered bitmap is recycled, so Tools stops using it.
        if (requestCode == userImgReplaceCode && resultCode == RESULT_OK) {
            mSelected = data?.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION)
            if (mSelected != null) {
                showInterstitial(true, 4000L) {
                    val selectedUri = mSelected?.get(0).toString()
                when (currentSelectedImage) {
                    imgOne -> {
                        userImg1Uri = selectedUri
                        loadUserImg1(userImg1Uri)
                        _binding.userImageOne.setImageBitmap(userBitmap1)
                        recycleBitmap(filteredBitmap1)
                    }
                    imgTwo -> {
                        userImg2Uri = selectedUri
                        loadUserImg2(userImg2Uri)
                        _binding.userImageTwo.setImageBitmap(userBitmap2)
                        recycleBitmap(filteredBitmap2)
                    }
                    imgThree -> {
                        userImg3Uri = selectedUri
                        loadUserImg3(userImg3Uri)
                        _binding.userImageThree.setImageBitmap(userBitmap3)
                        recycleBitmap(filteredBitmap3)
                    }
                    imgFour -> {
                        userImg4Uri = selectedUri
                        loadUserImg4(userImg4Uri)
                        _binding.userImageFour.setImageBitmap(userBitmap4)
                        recycleBitmap(filteredBitmap4)
                    }
                    imgFive -> {
                        userImg5Uri = selectedUri
                        loadUserImg5(userImg5Uri)
                        _binding.userImageFive.setImageBitmap(userBitmap5)
                        recycleBitmap(filteredBitmap5)
                    }
                }
                selectedImagesList.clear()
                // Rebuilt so selectedImagesList carries the new URI.
                populateImageViewsToList()
                }
            }
        }
        // The edited path becomes the slot's URI only if that slot is still selected, but the
        // slot's filter is dropped and the edited image loaded either way. Example: selected_img
        // two while slot one is selected leaves userImg2Uri unchanged, yet slot two shows the
        // edited image.
        if (requestCode == toolsEditingImageCode && resultCode == RESULT_OK && data != null) {
            val editedImgPath = data.getStringExtra("edited_img_key")
            val returnPath: Uri = Uri.parse(editedImgPath)
            Log.d("returnPath", returnPath.toString())
            val selectedImg = data.getStringExtra("selected_img")
            if (selectedImg.equals(imgOne, ignoreCase = true)) {
                if (currentSelectedImage == imgOne) {
                    userImg1Uri = editedImgPath
                }
                filteredBitmap1 = null
                loadUserImg1(editedImgPath)
            } else if (selectedImg.equals(imgTwo, ignoreCase = true)) {
                if (currentSelectedImage == imgTwo) {
                    userImg2Uri = editedImgPath
                }
                filteredBitmap2 = null
                loadUserImg2(editedImgPath)
            } else if (selectedImg.equals(imgThree, ignoreCase = true)) {
                if (currentSelectedImage == imgThree) {
                    userImg3Uri = editedImgPath
                }
                filteredBitmap3 = null
                loadUserImg3(editedImgPath)
            } else if (selectedImg.equals(imgFour, ignoreCase = true)) {
                if (currentSelectedImage == imgFour) {
                    userImg4Uri = editedImgPath
                }
                filteredBitmap4 = null
                loadUserImg4(editedImgPath)
            } else if (selectedImg.equals(imgFive, ignoreCase = true)) {
                if (currentSelectedImage == imgFive) {
                    userImg5Uri = editedImgPath
                }
                filteredBitmap5 = null
                loadUserImg5(editedImgPath)
            }
            selectedImagesList.clear()
            populateImageViewsToList()
        }
    }

    /**
     * Slot two's version of loadUserImg1, filling originalBitmap2 and userBitmap2.
     */
    fun loadUserImg2(selectedImgUri: String?) {
        Glide.with(this)
            .asBitmap()
            .load(selectedImgUri)
            .override(800)
            .signature(ObjectKey(System.currentTimeMillis()))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    originalBitmap2 = resource
                    userBitmap2 = resource
                    _binding.userImg2Selector.setImageBitmap(userBitmap2)
                    _binding.userImageTwo.setImageBitmap(userBitmap2)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Slot three's version of loadUserImg1.
     */
    fun loadUserImg3(selectedImgUri: String?) {
        Glide.with(this)
            .asBitmap()
            .load(selectedImgUri)
            .override(800)
            .signature(ObjectKey(System.currentTimeMillis()))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    originalBitmap3 = resource
                    userBitmap3 = resource
                    _binding.userImg3Selector.setImageBitmap(userBitmap3)
                    _binding.userImageThree.setImageBitmap(userBitmap3)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Slot four's version of loadUserImg1; also used for the extra photo added when a frame grows
     * to four or five masks.
     */
    fun loadUserImg4(selectedImgUri: String?) {
        Glide.with(this)
            .asBitmap()
            .load(selectedImgUri)
            .override(800)
            .signature(ObjectKey(System.currentTimeMillis()))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    originalBitmap4 = resource
                    userBitmap4 = resource
                    _binding.userImg4Selector.setImageBitmap(userBitmap4)
                    _binding.userImageFour.setImageBitmap(userBitmap4)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Slot five's version of loadUserImg1.
     */
    fun loadUserImg5(selectedImgUri: String?) {
        Glide.with(this)
            .asBitmap()
            .load(selectedImgUri)
            .override(800)
            .signature(ObjectKey(System.currentTimeMillis()))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    originalBitmap5 = resource
                    userBitmap5 = resource
                    _binding.userImg5Selector.setImageBitmap(userBitmap5)
                    _binding.userImageFive.setImageBitmap(userBitmap5)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * Opens the text panel only when fragmentContainer is GONE. Here show makes the container
     * visible before Utils.showFragment runs, the reverse of the Text menu item's order.
     */
    override fun onSingleClick() {
        if (_binding.fragmentContainer.visibility == View.GONE){
            _binding.layBottomControl.visibility = View.GONE
            show(_binding.fragmentContainer)
            Utils.showFragment(_binding.multiplexStickerView , _binding.layBottomControl , _binding.fragmentContainer, this )
        }
    }

    /**
     * A double tap opens the replace picker for the selected slot.
     */
    override fun onDoubleTapListner(view: View?) {
        replaceImage(currentSelectedImage)
    }

    /**
     * Handles the views registered in onCreate; any other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.userImg_1_selector -> {
                userImageOneSelection()
            }
            R.id.userImg_2_selector -> {
                userImageTwoSelection()
            }
            R.id.userImg_3_selector -> {
                userImageThreeSelection()
            }
            R.id.userImg_4_selector -> {
                userImageFourSelection()
            }
            R.id.userImg_5_selector -> {
                userImageFiveSelection()
            }
            R.id.back_btn -> {
                onBackPressed()
            }
            // Requires a network connection. The dialog then offers either the pro screen or a
            // rewarded ad whose callback invokes RemoveWatermarkCallback.
            R.id.ly_watermark_multiplex -> {
                if (!isNetworkAvailable()) {
                    Toast.makeText(this, "connect to internet", Toast.LENGTH_SHORT).show()
                } else {
                    rewardedDialogWatermark = createPreRewardedDialog(
                        getString(R.string.remove_watermark), getString(
                            R.string.watch_ad_content_water
                        )
                    ) { isPurchase ->
                        if (isPurchase) {
                            showProScreen()
                        } else {
                            showRewardedInterstitial {
                                RemoveWatermarkCallback(this).invoke()
                            }
                        }
                    }
                    rewardedDialogWatermark!!.show()
                }
            }
        }
    }

    /**
     * Passes the replace-frame counter to showInterstitialOdd. Its callback increments the counter
     * and, when framePath is set, reloads the frame and masks from the stored result paths.
     */
    fun frameReplaceUpdateMask() {
        showInterstitialOdd(AdsEvent.REPLACE_FRAME_M_PLEX) {
            AdsEvent.REPLACE_FRAME_M_PLEX++
            if (framePath != null) {
                loadFramesData(framePath, mask1Path, mask2Path, mask3Path, mask4Path, mask5Path)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshOnResume()
    }

    /**
     * Owning all products forces the watermark flag true, and nothing here sets it back to false;
     * checkAlreadyPurchased in the next onCreate recomputes it. onProScreenPurchase also calls
     * this method.
     */
    fun refreshOnResume() {
        if (isAllProductPurchased()) {
            watermarkCheckMultiplex = true
        }
        if (watermarkCheckMultiplex) {
            _binding.lyWatermarkMultiplex.visibility = View.INVISIBLE
        } else {
            _binding.lyWatermarkMultiplex.visibility = View.VISIBLE
        }
        onResumeBanner(
            banner,
            _binding.smallBannerLayout.adContainer,
            _binding.smallBannerLayout.shimmerViewContainer
        )
        Log.i("RPlaceIssue", "onResume:called ")
    }

    /**
     * Pauses the banner before super.onPause, then dismisses any open dialog. The discard sheet is
     * dismissed only while the activity is not finishing or destroyed.
     */
    override fun onPause() {
        onPauseBanner(banner)

        super.onPause()

        if (rewardedDialog?.isShowing == true) rewardedDialog?.dismiss()
        if (bottomSheet?.isShowing == true && !isFinishing && !isDestroyed) bottomSheet?.dismiss()
        if (rewardedDialogWatermark?.isShowing == true) rewardedDialogWatermark?.dismiss()
    }

    override fun onTextCancelEvent() {

    }

    /**
     * Passes the text counter to showInterstitialEven with an empty callback.
     */
    override fun onTextDone() {
        showInterstitialEven(AdsEvent.TEXT_APPLY_MULTIPLEX) {}
    }

    /**
     * Closes the text panel only when the container's current fragment is a TextStickerFragment,
     * then brings back the bottom bar.
     */
    override fun onTextDeleteHideTextFragment() {
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) is TextStickerFragment) {
            if ( _binding.fragmentContainer.isVisible) {
                _binding.fragmentContainer.let { if (it.isShown) it.visibility = View.GONE }
                _binding.layBottomControl.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A visible pro screen is closed as if a purchase had finished, which also refreshes the
     * watermark state. Otherwise the discard sheet opens with a medium native ad placed inside it.
     * The activity finishes only from the sheet's discard button.
     */
    override fun onBackPressed() {
        if (_binding.containerProScreen.isVisible) {
            onProScreenPurchase()
        } else {
            bottomSheet?.show()
            bottomBinding?.mediumNativeLayout?.let { nativeAdView ->
                showNative(
                    R.layout.medium_native_ad,
                    nativeAdView.adContainer,
                    nativeAdView.shimmerViewContainer
                )
            }
        }
    }

    /**
     * Null or already recycled bitmaps are skipped, and any exception is logged. The caller's
     * field keeps pointing at the recycled bitmap, which the Tools action checks for.
     */
    private fun recycleBitmap(bitmap: Bitmap?) {
        try {
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        } catch (e: Exception) {
            Log.e("error", "onDestroy: ", e)
        }
    }

    override fun onEventClick() {}
    /**
     * Hides the pro screen container if it is shown, then reapplies the watermark state in case a
     * purchase changed it.
     */
    override fun onProScreenPurchase() {
        _binding.containerProScreen.let { if (it.isShown) it.visibility = View.GONE }
        refreshOnResume()
    }


    /**
     * Hides the pro screen without refreshing the watermark state.
     */
    override fun onProScreenCancel() {
        _binding.containerProScreen.let { if (it.isShown) it.visibility = View.GONE }
    }

}
