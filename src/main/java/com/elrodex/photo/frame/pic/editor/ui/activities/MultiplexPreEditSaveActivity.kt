/*
 * Shows a frame, its mask drawables and up to five user photos, and lets the user pick which photo
 * can be moved by touch. It then either saves the composed picture or hands everything to the full
 * multiplex editor. onCreate reads the frame Item and the photo URIs from the launching intent and
 * loads each photo into both a selector thumbnail and an editable image. It also loads the frame
 * and its masks with Glide. Selector clicks move touch handling to one image at a time, and the
 * save button renders stickerMultiplexView, writes it on an IO coroutine and then opens
 * SaveShareActivity through the interstitial helper. Back opens a reusable discard sheet whose
 * discard button finishes the activity through DismissAndFinishAction, and the banner follows the
 * pause and resume callbacks.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.analytics.FirebaseAnalyticsService
import com.example.mobileads.adsmanager.scripts.Banner
import com.example.mobileads.adsmanager.scripts.Interstitial
import com.example.mobileads.helper.AdmobApplicationClass
import com.example.mobileads.helper.onPauseBanner
import com.example.mobileads.helper.onResumeBanner
import com.example.mobileads.helper.showAdaptiveBanner
import com.example.mobileads.helper.showInterstitial
import com.example.mobileads.helper.showNative
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.ActivityMultiplexPreEditSaveBinding
import com.elrodex.photo.frame.pic.editor.databinding.EditorDiscardDialogBinding
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.utils.CustomImageView
import com.elrodex.photo.frame.pic.editor.utils.MultiTouchListener
import com.elrodex.photo.frame.pic.editor.utils.OnDoubleTapListener
import com.elrodex.photo.frame.pic.editor.utils.SaveImageClass
import com.elrodex.photo.frame.pic.editor.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt injects firebaseAnalytics, so that field is only usable from super.onCreate on; every use
 * here comes later, in click handlers. The activity is itself the click listener for the selectors
 * and the edit and back buttons, and it is passed as the second argument to every
 * MultiTouchListener it builds.
 */
@AndroidEntryPoint
class MultiplexPreEditSaveActivity : Hilt_MultiplexPreEditSaveActivity(), View.OnClickListener, OnDoubleTapListener {

    /**
     * Photo URI strings from the launching intent, one per slot; each is loaded into its selector
     * and editable image and is forwarded unchanged to the editor.
     */
    var userImg1Uri: String? = null
    var userImg2Uri: String? = null
    var userImg3Uri: String? = null
    var userImg4Uri: String? = null
    var userImg5Uri: String? = null
    /**
     * Forwarded unchanged to MultiplexEditorActivity; after onCreate it holds the intent value, or
     * 0 when the extra is missing.
     */
    var preSelectedCategoryPosition: Int? = 0

    /**
     * Lazy, so inflation waits for its first use in onCreate, when the activity's window and
     * layoutInflater are available; inflating during construction would come too early.
     */
    val _binding: ActivityMultiplexPreEditSaveBinding by lazy {
        ActivityMultiplexPreEditSaveBinding.inflate(layoutInflater)
    }
    var frameResponseItem: Item? = null
    /**
     * Built once in onCreate and reused by every back press; bottomBinding holds its views,
     * including the cancel and discard buttons and the native ad container.
     */
    var bottomSheet: BottomSheetDialog? = null
    var bottomBinding: EditorDiscardDialogBinding? = null
    @Inject lateinit var firebaseAnalytics: FirebaseAnalyticsService
    /**
     * Created in onCreate and shared by showAdaptiveBanner, onPauseBanner and onResumeBanner, so
     * those helpers all act on the same instance.
     */
    var banner: Banner? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access of the lazy binding, so the layout is inflated here.
        setContentView(_binding.rootView)
        // Shared static flag, reset here and again in onDestroy, so this screen both starts and
        // ends with it false.
        Interstitial.discardDone = false

        banner = Banner()
        showAdaptiveBanner(
            this,
            banner,
            _binding.smallBannerLayout.adContainer,
            _binding.smallBannerLayout.shimmerViewContainer
        )

        // The discard sheet is set up before any back press can happen; cancel only hides it,
        // while discard dismisses it and finishes the activity.
        bottomSheet = BottomSheetDialog(this, R.style.TutorialBottomSheetDialog)
        bottomBinding = EditorDiscardDialogBinding.inflate(LayoutInflater.from(this))
        bottomBinding?.rootView?.let { bottomSheet?.setContentView(it) }
        bottomBinding?.cancel?.setOnClickListener {
            bottomSheet?.dismiss()
        }
        bottomBinding?.discard?.setOnClickListener {
            // dismissAndFinish is a property initialized when the activity object is constructed,
            // before onCreate runs, so it is ready by the time this click fires.
            dismissAndFinish()
        }
        // Reads the same extra keys that navigateToMultiplexEditor writes, so this screen and the
        // editor share one intent format; the category position is read straight from intent with
        // a default of 0.
        intent.extras.also { extras ->
            frameResponseItem = extras?.getSerializable("frame_data") as Item
            userImg1Uri = extras.getString("user_img1")
            userImg2Uri = extras.getString("user_img2")
            userImg3Uri = extras.getString("user_img3")
            userImg4Uri = extras.getString("user_img4")
            userImg5Uri = extras.getString("user_img5")
            preSelectedCategoryPosition = intent.getIntExtra("multiplex_pre_selected_pos", 0)
        }

        // The mask count decides how many selectors stay visible: 3 hides selectors 4 and 5, 4
        // hides selector 5, and 5 or any other value keeps all five. INVISIBLE keeps their layout
        // space, so the remaining selectors do not shift.
        if (frameResponseItem?.maskcount == 3) {
            _binding.userImg4Selector.visibility = View.INVISIBLE
            _binding.userImg5Selector.visibility = View.INVISIBLE
        } else if (frameResponseItem?.maskcount == 4) {
            _binding.userImg5Selector.visibility = View.INVISIBLE
        }

        with(this@MultiplexPreEditSaveActivity) {
            // Each photo is requested at 800 by 800 pixels, and the same drawable is set on both
            // the selector thumbnail and the editable image. onResourceReady runs only on a
            // successful load, so a null or failing URI leaves both views as they were.
            Glide.with(this).load(userImg1Uri).override(800)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        _binding.userImg1Selector.setImageDrawable(drawable)
                        _binding.userImageOne.setImageDrawable(drawable)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })

            Glide.with(this).load(userImg2Uri).override(800)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        _binding.userImg2Selector.setImageDrawable(drawable)
                        _binding.userImageTwo.setImageDrawable(drawable)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            Glide.with(this).load(userImg3Uri).override(800)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        _binding.userImg3Selector.setImageDrawable(drawable)
                        _binding.userImageThree.setImageDrawable(drawable)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            Glide.with(this).load(userImg4Uri).override(800)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        _binding.userImg4Selector.setImageDrawable(drawable)
                        _binding.userImageFour.setImageDrawable(drawable)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            Glide.with(this).load(userImg5Uri).override(800)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        _binding.userImg5Selector.setImageDrawable(drawable)
                        _binding.userImageFive.setImageDrawable(drawable)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })



            // The frame artwork goes straight into frameImage, while each mask drawable is handed
            // to its mask view through setMask once loaded; when frameResponseItem is null, none
            // of these loads run.
            frameResponseItem?.let {
                Glide.with(this).load(it.file).into(_binding.frameImage)
                Glide.with(this).load(it.mask1).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        _binding.maskOne.setMask(drawable)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
                Glide.with(this).load(it.mask2).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        _binding.maskTwo.setMask(drawable)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
                Glide.with(this).load(it.mask3).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        _binding.maskThree.setMask(drawable)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
                Glide.with(this).load(it.mask4).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        _binding.maskFour.setMask(drawable)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
                Glide.with(this).load(it.mask5).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        drawable: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        _binding.maskFive.setMask(drawable)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            }
            // Photo one starts as the movable image, matching the first selector; the selectors
            // and the edit and back buttons all route through onClick.
            setMultiTouchListenerForFrameImage(_binding.userImageOne)
            _binding.userImageTwo.setOnTouchListener(null)
            _binding.userImageThree.setOnTouchListener(null)
            _binding.userImg1Selector.setOnClickListener(this)
            _binding.userImg2Selector.setOnClickListener(this)
            _binding.userImg3Selector.setOnClickListener(this)
            _binding.userImg4Selector.setOnClickListener(this)
            _binding.userImg5Selector.setOnClickListener(this)
            _binding.editBtn.setOnClickListener(this)
            _binding.backBtn.setOnClickListener(this)
            // The button is disabled first, then analytics is sent, the view is rendered, the
            // result is written to the gallery in the background, and on success the share screen
            // opens.
            _binding.saveBtn.setSafeOnClickListener {
                try {
                    it.isEnabled = false
                    frameResponseItem?.let { frameData ->
                        if (frameData.listing != null) {
                            firebaseAnalytics.pushEvent("mltplexEdtSaveCl", frameData.listing)
                            firebaseAnalytics.pushEvent("mltplexSaveCl", frameData.listing)
                        } else {
                            if (frameData.state == "online") {
                                firebaseAnalytics.pushEvent("mltplexRmtEdtSaveCl", "mltplx")
                                firebaseAnalytics.pushEvent("mltplexRmtSaveCl", "mltplx")
                            } else {
                                firebaseAnalytics.pushEvent("mltplxLclEdtSaveCl", "mltplx")
                                firebaseAnalytics.pushEvent("mltplxLclSaveCl", "mltplx")
                            }
                        }
                    }
                    // The composite is rendered on the main thread because it reads the view
                    // hierarchy. Only the gallery write runs on Dispatchers.IO, inside
                    // lifecycleScope, so the coroutine is cancelled if the activity is destroyed.
                    val compositeBitmap = _binding.stickerMultiplexView.createBitmap()
                    lifecycleScope.launch(Dispatchers.IO) {
                        val imagePath = SaveImageClass.saveImageToGallery(
                            this@MultiplexPreEditSaveActivity,
                            compositeBitmap,
                            "multiplex_pick"
                        )
                        // Back on the main thread for analytics, the toast and navigation. A null
                        // path does nothing at all, an empty path shows the failure toast, and any
                        // other path leads on to SaveShareActivity.
                        withContext(Dispatchers.Main) {
                            imagePath?.let { filePath ->
                                if (filePath.isNotEmpty()) {
                                    firebaseAnalytics.pushEvent("mltplxPrEdtSavScr", "mltplxPreEdit")
                                    // Navigation is passed as the last argument of
                                    // showInterstitial, so when it runs depends on that helper.
                                    // The extras give the share screen the saved file path, mark
                                    // it as not opened from the editor and name the saved
                                    // category.
                                    showInterstitial(this@MultiplexPreEditSaveActivity, true, 4000, {
                                        val intent = Intent(
                                            this@MultiplexPreEditSaveActivity,
                                            SaveShareActivity::class.java
                                        ).apply {
                                            putExtra("image_path", filePath)
                                            putExtra("from_editor", false)
                                            putExtra("saved_category", "multiplexPreEdit")
                                        }
                                        try {
                                            startActivity(intent)
                                        } catch (e: Exception) {
                                            Log.i("error", "navigateToDualEditor: $e ")
                                        }
                                    })
                                } else {
                                    Toast.makeText(
                                        this@MultiplexPreEditSaveActivity,
                                        "failed to save photo",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                    // Re-enabled 400 ms after the tap, whether or not the background save has
                    // finished by then.
                    it.postDelayed({ it.isEnabled = true }, 400)
                } catch (e: Exception) {
                    e.message
                }
            }
        }
    }

    /**
     * Builds the intent for MultiplexEditorActivity, putting the frame in a Bundle as a
     * Serializable and each photo URI under its own key. This activity is not finished, so
     * returning from the editor comes back here, and a failed startActivity is only logged.
     */
    fun navigateToMultiplexEditor(
        context: Context,
        userImg1: String?,
        userImg2: String?,
        userImg3: String?,
        userImg4: String?,
        userImg5: String?,
        frameData: Item?,
        preSelectedPosition: Int?
    ) {
        // Uses the passed context, not this, so the caller decides which context launches the
        // editor.
        val intent = Intent(context, MultiplexEditorActivity::class.java)
        intent.putExtras(Bundle().apply {
            putSerializable("frame_data", frameData)
        })
        intent.putExtra("user_img1", userImg1)
        intent.putExtra("user_img2", userImg2)
        intent.putExtra("user_img3", userImg3)
        intent.putExtra("user_img4", userImg4)
        intent.putExtra("user_img5", userImg5)
        intent.putExtra("multiplex_pre_selected_pos", preSelectedPosition)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Log.i("error", "navigateToMultiplexEditor:$e ")
        }
    }

    /**
     * A new MultiTouchListener is built on each call and attached to the target image, replacing
     * any touch listener that view had. Callers clear the other images' listeners themselves.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setMultiTouchListenerForFrameImage(
        targetImageView: CustomImageView
    ) {
        val multiTouchListener = MultiTouchListener(applicationContext, this, targetImageView)
        targetImageView.setOnTouchListener(multiTouchListener)
    }

    override fun onClick(vId: View?) {
        val frameItem = frameResponseItem
        // Only the selected image reacts to touch; the others lose their listener.
        when (vId?.id) {
            // Each selector branch follows the same pattern: it attaches a listener to its own
            // image and clears the other four. It then draws its own stroke in gradient_end and
            // turns the rest black, so exactly one selector looks active.
            R.id.userImg_1_selector -> {
                setMultiTouchListenerForFrameImage(_binding.userImageOne)
                _binding.userImageTwo.setOnTouchListener(null)
                _binding.userImageThree.setOnTouchListener(null)
                _binding.userImageFour.setOnTouchListener(null)
                _binding.userImageFive.setOnTouchListener(null)

                _binding.userImg1Selector.setStrokeColorResource(R.color.gradient_end)
                _binding.userImg2Selector.setStrokeColorResource(R.color.black)
                _binding.userImg3Selector.setStrokeColorResource(R.color.black)
                _binding.userImg4Selector.setStrokeColorResource(R.color.black)
                _binding.userImg5Selector.setStrokeColorResource(R.color.black)
            }

            R.id.userImg_2_selector -> {
                setMultiTouchListenerForFrameImage(_binding.userImageTwo)
                _binding.userImageOne.setOnTouchListener(null)
                _binding.userImageThree.setOnTouchListener(null)
                _binding.userImageFour.setOnTouchListener(null)
                _binding.userImageFive.setOnTouchListener(null)

                _binding.userImg2Selector.setStrokeColorResource(R.color.gradient_end)
                _binding.userImg1Selector.setStrokeColorResource(R.color.black)
                _binding.userImg3Selector.setStrokeColorResource(R.color.black)
                _binding.userImg4Selector.setStrokeColorResource(R.color.black)
                _binding.userImg5Selector.setStrokeColorResource(R.color.black)
            }

            R.id.userImg_3_selector -> {
                setMultiTouchListenerForFrameImage(_binding.userImageThree)
                _binding.userImageOne.setOnTouchListener(null)
                _binding.userImageTwo.setOnTouchListener(null)
                _binding.userImageFour.setOnTouchListener(null)
                _binding.userImageFive.setOnTouchListener(null)

                _binding.userImg3Selector.setStrokeColorResource(R.color.gradient_end)
                _binding.userImg1Selector.setStrokeColorResource(R.color.black)
                _binding.userImg2Selector.setStrokeColorResource(R.color.black)
                _binding.userImg4Selector.setStrokeColorResource(R.color.black)
                _binding.userImg5Selector.setStrokeColorResource(R.color.black)
            }

            R.id.userImg_4_selector -> {
                setMultiTouchListenerForFrameImage(_binding.userImageFour)
                _binding.userImageOne.setOnTouchListener(null)
                _binding.userImageTwo.setOnTouchListener(null)
                _binding.userImageThree.setOnTouchListener(null)
                _binding.userImageFive.setOnTouchListener(null)

                _binding.userImg4Selector.setStrokeColorResource(R.color.gradient_end)
                _binding.userImg1Selector.setStrokeColorResource(R.color.black)
                _binding.userImg2Selector.setStrokeColorResource(R.color.black)
                _binding.userImg3Selector.setStrokeColorResource(R.color.black)
                _binding.userImg5Selector.setStrokeColorResource(R.color.black)
            }

            R.id.userImg_5_selector -> {
                setMultiTouchListenerForFrameImage(_binding.userImageFive)
                _binding.userImageOne.setOnTouchListener(null)
                _binding.userImageTwo.setOnTouchListener(null)
                _binding.userImageThree.setOnTouchListener(null)
                _binding.userImageFour.setOnTouchListener(null)

                _binding.userImg5Selector.setStrokeColorResource(R.color.gradient_end)
                _binding.userImg1Selector.setStrokeColorResource(R.color.black)
                _binding.userImg2Selector.setStrokeColorResource(R.color.black)
                _binding.userImg3Selector.setStrokeColorResource(R.color.black)
                _binding.userImg4Selector.setStrokeColorResource(R.color.black)
            }

            // Edit sends one analytics event chosen by listing and state, then forwards only as
            // many photo URIs as the mask count needs. For example, maskcount 3 passes photos one
            // to three and empty strings for slots four and five, while 5, null or any other count
            // forwards all five. Nothing happens when frameResponseItem is null.
            R.id.edit_btn -> {
                frameItem?.let {
                    if (it.listing != null) {
                        firebaseAnalytics.pushEvent("mltplxBtnEdtCl", it.listing)
                    } else {
                        if (it.state == "online") {
                            firebaseAnalytics.pushEvent("mltplxRmtBtnEdtCl", "mltplx")
                        } else {
                            firebaseAnalytics.pushEvent("mltplxLclBtnEdtCl", "mltplx")
                        }
                    }

                    when (it.maskcount) {
                        3 -> navigateToMultiplexEditor(
                            this,
                            userImg1Uri,
                            userImg2Uri,
                            userImg3Uri,
                            "",
                            "",
                            frameResponseItem,
                            preSelectedCategoryPosition
                        )
                        4 -> navigateToMultiplexEditor(
                            this,
                            userImg1Uri,
                            userImg2Uri,
                            userImg3Uri,
                            userImg4Uri,
                            "",
                            frameResponseItem,
                            preSelectedCategoryPosition
                        )
                        else -> navigateToMultiplexEditor(
                            this,
                            userImg1Uri,
                            userImg2Uri,
                            userImg3Uri,
                            userImg4Uri,
                            userImg5Uri,
                            frameResponseItem,
                            preSelectedCategoryPosition
                        )
                    }
                }
            }

            // Routed through onBackPressed, so the on-screen back button also opens the discard
            // sheet.
            R.id.back_btn -> {
                onBackPressed()
            }
        }
    }


    /**
     * Implemented as a no-op, so any double-tap callback does nothing on this screen.
     */
    override fun onDoubleTapListner(view: View?) {}

    private val dismissAndFinish = DismissAndFinishAction(this)
    /**
     * Back does not call super, so it never closes the screen directly. It shows the discard sheet
     * and loads a medium native ad into the sheet's container on every press.
     */
    override fun onBackPressed() {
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

    override fun onDestroy() {
        super.onDestroy()
        // Leaves the shared flag false once this screen is gone, matching the reset done in
        // onCreate.
        Interstitial.discardDone = false
    }

    override fun onPause() {
        // Hides the sheet when the activity leaves the foreground, but only while the activity is
        // still alive, so dismiss never runs on a finishing or destroyed activity. The banner is
        // paused before super.onPause.
        val bottomSheet1 = this.bottomSheet
        if (bottomSheet1 != null && bottomSheet1.isShowing && !isFinishing && !isDestroyed) {
            bottomSheet1.dismiss()
        }
        onPauseBanner(banner)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The banner resumes only when no app-open ad is showing, according to the shared
        // AdmobApplicationClass flag.
        if (!AdmobApplicationClass.isShowingAppOpenAd) {
            onResumeBanner(
                this,
                banner,
                _binding.smallBannerLayout.adContainer,
                _binding.smallBannerLayout.shimmerViewContainer
            )
        }
    }

}
