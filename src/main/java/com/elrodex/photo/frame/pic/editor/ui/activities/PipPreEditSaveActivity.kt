/*
 * Previews the user's photo inside a PIP frame before editing. It loads the photo, a blurred copy,
 * the frame image and its mask from intent extras, and the photo can be moved by touch. Save draws
 * the overlay to a bitmap on the main thread, writes it to the gallery in an AsyncTask, then shows
 * an interstitial before opening SaveShareActivity. Back opens a discard sheet with a native ad;
 * discard shows an interstitial unless `Interstitial.discardDone` is set. `_binding` and `banner`
 * are public because AppOpenAdHideAction reads them, and banner resume waits while an app-open ad
 * is flagged.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.contentarcade.adnan.shapedblurlibrary.GaussianBlur
import com.example.analytics.FirebaseAnalyticsService
import com.example.analytics.FirebaseEventCodes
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
import com.elrodex.photo.frame.pic.editor.databinding.ActivityPipPreEditSaveBinding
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
class PipPreEditSaveActivity : Hilt_PipPreEditSaveActivity(), View.OnClickListener,
    OnDoubleTapListener {
    /**
     * Lazy, so the layout is inflated on first use in onCreate. It is also read by
     * AppOpenAdHideAction and SaveBitmapAsFile.
     */
    val _binding by lazy { ActivityPipPreEditSaveBinding.inflate(layoutInflater) }
    private var bottomSheet: BottomSheetDialog? = null
    private var bottomBinding: EditorDiscardDialogBinding? = null
    private var preSelectedCategoryPosition = 0
    private var userImgUri: String? = null
    /**
     * Created in onCreate, paused in onPause and resumed in onResume or by AppOpenAdHideAction
     * after an app-open ad.
     */
    var banner: Banner? = null
    private var responseItem: Item? = null

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService
    /**
     * Does not call super, so back never closes the screen by itself. It only shows the discard
     * sheet and loads a fresh native ad into it each time; finishing happens only through the
     * sheet's discard button.
     */
    override fun onBackPressed() {
        bottomSheet?.show()
        bottomBinding?.mediumNativeLayout?.let {
            showNative(
                R.layout.medium_native_ad,
                it.adContainer,
                it.shimmerViewContainer
            )
        }
    }

    override fun onClick(vId: View?) {
        when (vId?.id) {
            R.id.edit_btn -> {
                // Events are sent by their numeric analytics ids
                responseItem?.let {
                    // A listing takes priority over state. The state test is case-sensitive, so
                    // with listing null and state "Online" the offline event is sent.
                    if (it.listing != null) {
                        firebaseAnalytics.pushEvent(FirebaseEventCodes.EDITING_ONLINE_FRAMES, it.listing, null)
                    } else {
                        if (it.state.equals("online", false)) {
                            firebaseAnalytics.pushEvent(FirebaseEventCodes.EDITING_ONLINE_SOLO_FRAMES, "pip", null)
                        } else {
                            firebaseAnalytics.pushEvent(FirebaseEventCodes.EDITING_OFFLINE_FRAMES, "pip", null)
                        }
                    }
                }
                // Navigation needs only the image URI; a null frame item is passed on as is.
                userImgUri?.let {
                    navigateToPipEditor(it, preSelectedCategoryPosition, responseItem)
                }
            }

            R.id.save_btn -> {

            }

            R.id.back_btn -> onBackPressed()
        }
    }

    private fun navigateToPipEditor(
        imgUri: String,
        preSelectedPos: Int,
        frameData: Item?
    ) {
        // The extra keys match those read back in onCreate, so the editor receives the same frame,
        // photo and position.
        val intent = Intent(this@PipPreEditSaveActivity, PipEditorActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("frame_data", frameData)
        intent.putExtras(bundle)
        intent.putExtra("user_img_uri", imgUri)
        intent.putExtra("pip_pre_selected_pos", preSelectedPos)
        try {
            startActivity(intent)
        } catch (e: Exception) {
            // A failed launch is only logged; the user stays on this screen.
            Log.i("error", "navigateToPipEditor:$e ")
        }
    }

    /**
     * `from_editor` false and `saved_category` "pipPreEdit" tell SaveShareActivity where the image
     * came from.
     */
    private fun navigateToSaveAndShareScreen(imgPath: String) {
        val intent = Intent(this@PipPreEditSaveActivity, SaveShareActivity::class.java)
        intent.putExtra("image_path", imgPath)
        intent.putExtra("from_editor", false)
        intent.putExtra("saved_category", "pipPreEdit")
        try {
            startActivity(intent)
        } catch (e: Exception) {
            Log.i("error", "navigateToSaveAndShareScreen:$e ")
        }
    }

    @SuppressLint("MissingInflatedId", "InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)
        // Reset on each start so the first discard on this screen goes through the interstitial
        // branch.
        Interstitial.discardDone = false
        val newBanner = Banner()
        banner = newBanner
        showAdaptiveBanner(
            newBanner,
            _binding.smallBannerLayout.adContainer,
            _binding.smallBannerLayout.shimmerViewContainer
        )
        bottomSheet = BottomSheetDialog(this, R.style.TutorialBottomSheetDialog)
        bottomBinding = EditorDiscardDialogBinding.inflate(LayoutInflater.from(this))
        bottomBinding?.rootView?.let {
            bottomSheet?.setContentView(it)
        }
        bottomBinding?.cancel?.setOnClickListener {
            bottomSheet?.dismiss()
        }
        bottomBinding?.discard?.setOnClickListener {
            // If the flag is clear, the sheet is dismissed and the activity finished only in the
            // interstitial's callback. If it is set, it is reset to false and the screen closes at
            // once.
            if (!Interstitial.discardDone) {
                showInterstitial(true, 4000L) {
                    bottomSheet?.dismiss()
                    finish()
                }
            } else {
                Interstitial.discardDone = false
                bottomSheet?.dismiss()
                finish()
            }
        }
        intent.extras.let {
            responseItem = it?.getSerializable("frame_data") as Item
            userImgUri = it?.getString("user_img_uri")
            // Read straight from the intent; it defaults to 0 when absent.
            preSelectedCategoryPosition = intent.getIntExtra("pip_pre_selected_pos", 0)
        }
        // The photo is loaded at an override size of 500 and cached on disk. Non-GIF results are
        // also blurred at radius 25 into `blurBGImg`; GIFs keep the photo but skip the blur, and
        // any error is only logged.
        Glide.with(this).load(userImgUri)
            .override(500)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    _binding.userImg.setImageDrawable(resource)
                    try {
                        if (resource is GifDrawable) {
                            Log.i("error", "applyBlurView: ")
                        } else {
                            val blur = GaussianBlur(this@PipPreEditSaveActivity)
                            blur.radius = 25
                            blur.BitmapGaussianAsync(_binding.blurBGImg)
                                .execute((resource as BitmapDrawable).bitmap)
                        }
                    } catch (e: Exception) {
                        Log.i("error", "applyBlurView: $e")
                    }

                }
            })
        // Frame art and mask come from the same item; the mask is handed to `maskLayout` once it
        // has loaded.
        responseItem?.let {
            Glide.with(this).load(it.file).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    _binding.pipFrame.setImageDrawable(resource)
                }

            })
            Glide.with(this)
                .load(it.mask1)
                .apply(RequestOptions().set(BitmapEncoder.COMPRESSION_QUALITY, 80))
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        _binding.maskLayout.setMask(resource)
                    }

                })
        }

        // Lets the user reposition the photo inside the frame. The double-tap callback it reports
        // to is empty here.
        _binding.userImg.setOnTouchListener(
            MultiTouchListener(applicationContext, this, _binding.userImg)
        )
        _binding.editBtn.setOnClickListener(this)
        _binding.backBtn.setOnClickListener(this)
        // Uses the same listing/state rule as the edit button, but sends a save event and a share
        // event. Any exception is swallowed, and in that case the button is not re-enabled.
        _binding.saveBtn.setSafeOnClickListener {
            try {
                it.isEnabled = false
                responseItem?.let {
                    if (it.listing != null) {
                        firebaseAnalytics.pushEvent(FirebaseEventCodes.SAVE_PreSet_ONLINE_Frames, it.listing, null)
                        firebaseAnalytics.pushEvent(FirebaseEventCodes.SHARE_PreSet_ONLINE_Frames, it.listing, null)
                    } else {
                        if (it.state.equals("online", false)) {
                            firebaseAnalytics.pushEvent(FirebaseEventCodes.SAVE_PreSet_ONLINE_SOLO_Frames, "pip", null)
                            firebaseAnalytics.pushEvent(FirebaseEventCodes.SHARE_ONLINE_SOLO_FRAMES, "pip", null)
                        } else {
                            firebaseAnalytics.pushEvent(FirebaseEventCodes.SAVE_PreSet_OFFLINE_Frames, "pip", null)
                            firebaseAnalytics.pushEvent(FirebaseEventCodes.SHARE_OFFLINE_FRAMES, "pip", null)
                        }
                    }
                }
                SaveBitmapAsFile(this).execute()
                // Re-enable the button shortly after the save starts
                it.postDelayed({ it.isEnabled = true }, 400L)
            } catch (e: Exception) {
                e.message
            }
        }
    }

    /**
     * Holds the activity weakly, so a screen destroyed mid-save is not kept alive; the later steps
     * then do nothing.
     */
    class SaveBitmapAsFile(activity: PipPreEditSaveActivity) :
        AsyncTask<Void, Void, String?>() {
        private val weakReferenceActivity: WeakReference<PipPreEditSaveActivity> = WeakReference(activity)
        private var local: Bitmap? = null

        // The view is drawn here, on the main thread; only the file is written in the background.
        override fun onPreExecute() {
            // An OutOfMemoryError while drawing leaves the bitmap null, which ends in the "Failed
            // to Save" toast.
            local = try {
                weakReferenceActivity.get()?._binding?.overlayImg?.createBitmap()
            } catch (e: OutOfMemoryError) {
                null
            }
        }

        override fun doInBackground(vararg p0: Void?): String? {
            val activity = weakReferenceActivity.get()
            return try {
                val local: Bitmap? = local
                // Returns null when the activity is gone or no bitmap was drawn.
                if (activity != null && local != null) {
                    SaveImageClass.saveImageToGallery(
                        activity, local, "pip_pick"
                    )
                } else {
                    null
                }
            } catch (e: OutOfMemoryError) {
                null
            }
        }

        override fun onPostExecute(path: String?) {
            weakReferenceActivity.get()?.let { activity ->
                if (path != null && path.isNotEmpty()) {
                    activity.firebaseAnalytics.pushEvent(FirebaseEventCodes.SAVE_SOLO_PREEDIT, "pipPreEdit", null)
                    activity.showInterstitial(true, 4000L) {
                        activity.navigateToSaveAndShareScreen(path)
                    }
                } else {
                    Toast.makeText(activity, "Failed to Save", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cleared on exit so a later visit starts with the interstitial branch of discard.
        Interstitial.discardDone = false
    }

    override fun onDoubleTapListner(view: View) {}

    override fun onPause() {
        bottomSheet?.let {
            // Dismisses only a sheet that is showing, and only while the activity is neither
            // finishing nor destroyed.
            if (it.isShowing && !isFinishing && !isDestroyed) {
                it.dismiss()
            }
        }
        onPauseBanner(banner)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // While an app-open ad is flagged, the banner is left paused; AppOpenAdHideAction resumes
        // it after clearing the flag.
        if (!AdmobApplicationClass.isShowingAppOpenAd) {
            onResumeBanner(
                banner,
                _binding.smallBannerLayout.adContainer,
                _binding.smallBannerLayout.shimmerViewContainer
            )
        }
    }
}
