/*
 * Shows two user photos inside a two-slot frame and lets the user choose which photo reacts to
 * touch gestures. From here the user either opens DualEditorActivity or saves the rendered
 * composition. onCreate reads the frame Item, both photo URIs and a category position from the
 * intent extras, loads the photos, frame and masks with Glide, and wires up the banner and the
 * discard bottom sheet. Saving disables the button, pushes analytics and runs SaveBitmapAsFile,
 * which draws stickerViewDual on the main thread, writes the file in the background, and then
 * opens SaveShareActivity after an interstitial. Pressing back opens the discard sheet instead of
 * finishing, and the banner is paused and resumed with the activity lifecycle.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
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
import com.elrodex.photo.frame.pic.editor.databinding.ActivityDualPreEditSaveBinding
import com.elrodex.photo.frame.pic.editor.databinding.EditorDiscardDialogBinding
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.utils.MultiTouchListener
import com.elrodex.photo.frame.pic.editor.utils.OnDoubleTapListener
import com.elrodex.photo.frame.pic.editor.utils.SaveImageClass
import com.elrodex.photo.frame.pic.editor.utils.setSafeOnClickListener
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class DualPreEditSaveActivity : Hilt_DualPreEditSaveActivity(), View.OnClickListener, OnDoubleTapListener {

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService
    /**
     * Inflated on first access and public, because SaveBitmapAsFile and ShowAppOpenAdAction reach
     * this screen's views through it.
     */
    val _binding: ActivityDualPreEditSaveBinding by lazy {
        ActivityDualPreEditSaveBinding.inflate(layoutInflater)
    }
    /**
     * URI strings are handed straight to Glide and forwarded unchanged to DualEditorActivity under
     * the same extra keys.
     */
    private var userImg1Uri: String? = null
    private var userImg2Uri: String? = null
    /**
     * When this is null, no frame or masks are loaded and no analytics events are pushed.
     */
    private var frameResponseItem: Item? = null
    /**
     * Overwritten in onCreate with the intent value, defaulting to 0, and only forwarded to the
     * editor.
     */
    private var preSelectedCategoryPosition : Int? = 0
    /**
     * Created once in onCreate and reused on every back press; onPause dismisses it.
     */
    private var bottomSheet: BottomSheetDialog? = null
    private var banner: Banner? = null
    private var bottomBinding: EditorDiscardDialogBinding? = null

    /**
     * Picks the event pair from the frame: a non-null listing is sent as the event value;
     * otherwise state must equal "online" exactly, case-sensitive since ignoreCase is false. For
     * example, "Online" or a null state falls to the offline events.
     */
    private fun preEditSaveEvents() {
        frameResponseItem?.let {
            if(it.listing != null){
                firebaseAnalytics.pushEvent(FirebaseAnalyticsService.EventName.DualScreenEvents.DUAL_PRE_EDIT_SAVE_SCREEN_OPEN, it.listing)
                firebaseAnalytics.pushEvent(FirebaseAnalyticsService.EventName.SavePageEvent.DUAL_IMAGE_PAGE_SAVE, it.listing)
            }else {
                if (it.state.equals("online", false)) {
                    firebaseAnalytics.pushEvent(FirebaseAnalyticsService.EventName.DualScreenEvents.DUAL_PRE_EDIT_SAVE_SCREEN_OPEN_ONLINE, "dual")
                    firebaseAnalytics.pushEvent(FirebaseAnalyticsService.EventName.SavePageEvent.DUAL_IMAGE_PAGE_SAVE_ONLINE, "dual")
                } else {
                    firebaseAnalytics.pushEvent(FirebaseAnalyticsService.EventName.DualScreenEvents.DUAL_PRE_EDIT_SAVE_SCREEN_OPEN_OFFLINE, "dual")
                    firebaseAnalytics.pushEvent(FirebaseAnalyticsService.EventName.SavePageEvent.DUAL_IMAGE_PAGE_SAVE_OFFLINE, "dual")
                }
            }
        }
    }

    /**
     * Back never finishes the activity directly; it shows the discard sheet and requests a new
     * native ad into the sheet's container on every press.
     */
    override fun onBackPressed() {
        bottomSheet?.show()
        bottomBinding?.let {
            it.mediumNativeLayout?.let { nativeLayout ->
                showNative(this, R.layout.medium_native_ad, nativeLayout.adContainer, nativeLayout.shimmerViewContainer)
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Uses the same listing/online/offline branching as preEditSaveEvents but with Edit
            // events, then forwards the same extras that onCreate read.
            R.id.edit_btn ->{
                frameResponseItem?.let {
                    if(it.listing != null){
                        firebaseAnalytics.pushEvent(FirebaseAnalyticsService.EventName.Edit.DUAL_IMAGE_PRE_EDIT_TO_EDITOR, it.listing)
                    }else{
                        if (it.state.equals("online", false)) {
                            firebaseAnalytics.pushEvent(FirebaseAnalyticsService.EventName.Edit.DUAL_IMAGE_PRE_EDIT_TO_EDITOR_ONLINE, "dual")
                        } else {
                            firebaseAnalytics.pushEvent(FirebaseAnalyticsService.EventName.Edit.DUAL_IMAGE_PRE_EDIT_TO_EDITOR_OFFLINE, "dual")
                        }
                    }
                }

                val intent = Intent(this, DualEditorActivity::class.java)
                val data = Bundle()
                data.putSerializable("frame_data", frameResponseItem)
                intent.putExtras(data)
                intent.putExtra("user_img1", userImg1Uri)
                intent.putExtra("user_img2", userImg2Uri)
                intent.putExtra("dual_pre_selected_pos", preSelectedCategoryPosition)
                // If the editor cannot be started, the error is only logged and the user stays on
                // this screen.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    Log.e("error", "navigateToDualEditor: $e")
                }
            }
            R.id.save_btn ->{
            }
            R.id.back_btn ->{
                onBackPressed()
            }
            // Only one photo carries a MultiTouchListener at a time; clearing the other stops a
            // gesture from moving both. The active thumbnail gets a white stroke and alpha 225,
            // the inactive one black and 127.
            R.id.userImg_1_selector ->{
                _binding.userImageOne.setOnTouchListener(MultiTouchListener(applicationContext, this, _binding.userImageOne))
                _binding.userImageTwo.setOnTouchListener(null)

                _binding.userImg1Selector.setStrokeColorResource(R.color.white)
                _binding.userImg2Selector.setStrokeColorResource(R.color.black)

                _binding.userImg2Selector.setImageAlpha(127)
                _binding.userImg1Selector.setImageAlpha(225)
            }
            R.id.userImg_2_selector->{
                _binding.userImageTwo.setOnTouchListener(MultiTouchListener(applicationContext, this, _binding.userImageTwo))
                _binding.userImageOne.setOnTouchListener(null)

                _binding.userImg2Selector.setStrokeColorResource(R.color.white)
                _binding.userImg1Selector.setStrokeColorResource(R.color.black)

                _binding.userImg2Selector.setImageAlpha(225)
                _binding.userImg1Selector.setImageAlpha(127)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)

        // Reset on each creation, so the first discard on this screen takes the interstitial path.
        Interstitial.discardDone = false
        // The sheet and its binding must exist before the click listeners below and before
        // onBackPressed uses them.
        bottomSheet = BottomSheetDialog(this, R.style.TutorialBottomSheetDialog)
        bottomBinding = EditorDiscardDialogBinding.inflate(LayoutInflater.from(this))
        bottomSheet?.setContentView(bottomBinding!!.root)
        banner = Banner()
        showAdaptiveBanner(this, banner, _binding.smallBannerLayout.adContainer, _binding.smallBannerLayout.shimmerViewContainer)
        bottomBinding?.cancel?.setOnClickListener {
            bottomSheet?.dismiss()
        }
        // If discardDone is still false, an interstitial is shown and the sheet closes and the
        // activity finishes inside its callback. Otherwise the flag is reset and the activity
        // finishes immediately.
        bottomBinding?.discard?.setOnClickListener {
            if (!Interstitial.discardDone) {
                showInterstitial(this, true, 4000, {
                    bottomSheet?.dismiss()
                    finish()
                })
            } else {
                Interstitial.discardDone = false
                bottomSheet?.dismiss()
                finish()
            }
        }

        // Requires an extras bundle: the !! below throws without one. A frame_data value of
        // another type becomes null through the safe cast.
        val bundle = intent.extras
        frameResponseItem = bundle?.getSerializable("frame_data") as? Item
        userImg1Uri = bundle!!.getString("user_img1")
        userImg2Uri = bundle!!.getString("user_img2")
        preSelectedCategoryPosition = intent.getIntExtra("dual_pre_selected_pos",0)

        // Each photo is decoded with a 500-pixel size override, and the same bitmap fills both the
        // selector thumbnail and the movable image.
        Glide.with(this).asBitmap().load(userImg1Uri).override(500)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    _binding.userImg1Selector.setImageBitmap(resource)
                    _binding.userImageOne.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

        Glide.with(this).asBitmap().load(userImg2Uri).override(500)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    _binding.userImg2Selector.setImageBitmap(resource)
                    _binding.userImageTwo.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

        // The frame drawable becomes frameImage's background, while mask1 and mask2 go to maskOne
        // and maskTwo through setMask.
        frameResponseItem?.let {
            Glide.with(this).load(it.file).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable, transition: Transition<in Drawable>?
                ) {
                    _binding.frameImage.background = resource
                }
            })

            Glide.with(this).load(it.mask1).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable, transition: Transition<in Drawable>?
                ) {
                    _binding.maskOne.setMask(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })
            Glide.with(this).load(it.mask2).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable, transition: Transition<in Drawable>?
                ) {
                    _binding.maskTwo.setMask(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

            })
        }

        // Photo one starts as the active, touch-movable image, matching the userImg_1_selector
        // branch of onClick.
        _binding.userImageOne.setOnTouchListener(MultiTouchListener(applicationContext, this, _binding.userImageOne))
        _binding.userImageTwo.setOnTouchListener(null)

        _binding.editBtn.setOnClickListener(this)
        _binding.backBtn.setOnClickListener(this)

        _binding.saveBtn.setSafeOnClickListener {
            try {
                it.isEnabled = false
                preEditSaveEvents()

                // A new task instance is needed on each tap, because an AsyncTask can be executed
                // only once.
                SaveBitmapAsFile(this).execute()

                // Re-enable the save button shortly after to block repeated taps
                it.postDelayed({ it.isEnabled = true }, 400)
            } catch (e: Exception) {
                e.message
            }
        }
        _binding.userImg1Selector.setOnClickListener(this)
        _binding.userImg2Selector.setOnClickListener(this)

    }

    override fun onDoubleTapListner(view: View?) {

    }

    // Renders the sticker view to a bitmap and saves it to the gallery off the main thread
    @SuppressLint("StaticFieldLeak")
    class SaveBitmapAsFile(activity: DualPreEditSaveActivity) :
        AsyncTask<Void, Void, String>() {

        /**
         * Held weakly so a pending task does not keep a destroyed activity alive; each callback
         * returns early once it is gone.
         */
        private val weakReferenceActivity: WeakReference<DualPreEditSaveActivity> =
            WeakReference(activity)
        /**
         * Carries the bitmap drawn in onPreExecute over to doInBackground.
         */
        private var frameBitmap: Bitmap? = null

        // The view is drawn here, on the main thread; only the file is written in the background.
        override fun onPreExecute() {
            frameBitmap = weakReferenceActivity.get()?._binding?.stickerViewDual?.createBitmap()
        }

        /**
         * Returns null when the activity is gone or no bitmap was drawn; otherwise it returns
         * whatever path SaveImageClass reports for the "dual_pick" save.
         */
        override fun doInBackground(vararg params: Void): String? {
            val activity: DualPreEditSaveActivity = weakReferenceActivity.get() ?: return null
            val frameBitmap = frameBitmap

            return if (frameBitmap != null) {
                SaveImageClass.saveImageToGallery(activity, frameBitmap, "dual_pick")
            } else null
        }

        /**
         * Only a non-null, non-empty path counts as success; a null or empty path shows the
         * failure toast instead of navigating.
         */
        override fun onPostExecute(imagePath: String?) {
            val activity: DualPreEditSaveActivity = weakReferenceActivity.get() ?: return

            if (imagePath != null && imagePath.isNotEmpty()) {

                activity.firebaseAnalytics.pushEvent(FirebaseAnalyticsService.EventName.FrameSave.DUAL_IMAGE_PRE_EDIT_FRAME_SAVE,"dualPreEdit")

                // Navigation to SaveShareActivity runs in the interstitial's callback, so it
                // happens only after the ad flow finishes.
                showInterstitial(activity, true, 4000, {
                    val intent = Intent(activity, SaveShareActivity::class.java)
                    intent.putExtra("image_path", imagePath)
                    intent.putExtra("from_editor", false)
                    intent.putExtra("saved_category", "dualPreEdit")
                    try {
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        Log.e("error", "navigateToSaveAndShareScreen: $e")
                    }
                })
            } else {
                Toast.makeText(activity, "Failed to Save", Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * The sheet is dismissed only while the activity is still alive, and the banner is paused
     * before super.onPause.
     */
    override fun onPause() {
        if (bottomSheet != null && bottomSheet!!.isShowing && !isFinishing && !isDestroyed) {
            bottomSheet!!.dismiss()
        }
        onPauseBanner(banner)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The banner is not resumed while an app-open ad is on screen.
        if (!AdmobApplicationClass.isShowingAppOpenAd) {
            onResumeBanner(
                this, banner, _binding.smallBannerLayout.adContainer, _binding.smallBannerLayout.shimmerViewContainer
            )
        }
    }
}
