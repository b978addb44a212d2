/*
 * Shows a chosen frame over the user's photo, which can be moved inside the frame's mask. From
 * there the user either opens the full editor or saves the composed picture. onCreate reads the
 * frame item, photo URI and category position from the intent, loads the frame and mask with
 * Glide, attaches touch handling to the photo, and wires the buttons and the discard bottom sheet.
 * A save captures the container view to a bitmap on the main thread, writes it to the gallery in
 * the background, and on success passes through showInterstitial to the share screen. The banner
 * follows the activity's resume and pause, and Interstitial.discardDone is reset on create and
 * destroy.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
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
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.example.analytics.FirebaseAnalyticsService
import com.example.mobileads.adsmanager.scripts.Banner
import com.example.mobileads.adsmanager.scripts.Interstitial
import com.example.mobileads.helper.AdmobApplicationClass
import com.example.mobileads.helper.showAdaptiveBanner
import com.example.mobileads.helper.showInterstitial
import com.example.mobileads.helper.showNative
import com.example.mobileads.helper.onPauseBanner
import com.example.mobileads.helper.onResumeBanner
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elrodex.photo.frame.pic.editor.SoloPreEditSaveActivityDiscardClick
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.ActivitySoloPredEditSaveBinding
import com.elrodex.photo.frame.pic.editor.databinding.EditorDiscardDialogBinding
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.utils.MultiTouchListener
import com.elrodex.photo.frame.pic.editor.utils.OnDoubleTapListener
import com.elrodex.photo.frame.pic.editor.utils.setSafeOnClickListener
import com.elrodex.photo.frame.pic.editor.utils.SaveImageClass
import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class SoloPreEditSaveActivity : Hilt_SoloPreEditSaveActivity(), OnDoubleTapListener, View.OnClickListener {

    /**
     * Non-cancelable progress dialog created near the end of onCreate. SaveBitmapAsFile shows and
     * dismisses it, so it must exist before any save can start.
     */
    lateinit var dialog: AlertDialog
    var myUri: String? = null
    var responseItem: Item? = null
    var bottomSheet: BottomSheetDialog? = null
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService
    var bottomBinding: EditorDiscardDialogBinding? = null
    var banner: Banner? = null
    /**
     * Starts at 0, is replaced by the "pre_selected_pos" extra, and is forwarded unchanged to
     * SoloEditorActivity.
     */
    var preSelectedCategoryPosition: Int? = 0

    /**
     * Inflated on first access, which is setContentView in onCreate. Every later access reuses
     * that same binding.
     */
    val _binding: ActivitySoloPredEditSaveBinding by lazy {
        ActivitySoloPredEditSaveBinding.inflate(layoutInflater)
    }

    /**
     * Back does not finish the activity. It opens the discard sheet and loads a medium native ad
     * into the sheet's ad container, so leaving goes through the sheet's discard listener.
     */
    override fun onBackPressed() {
        bottomSheet?.show()
        bottomBinding?.mediumNativeLayout?.let {
            showNative(
                activity = this,
                layout = R.layout.medium_native_ad,
                nativeFrame = it.adContainer,
                nativeShimmer = it.shimmerViewContainer
            )
        }
    }

    /**
     * Only edit and back are routed here, because the save button's listener is replaced in
     * onCreate.
     */
    override fun onClick(vId: View?) {
        when (vId?.id) {
            R.id.edit_btn -> {
                responseItem?.let {
                    // A non-null listing wins even if the state is "online". Otherwise the state
                    // must equal "online" case-sensitively, since ignoreCase is false. Any other
                    // state, null included, logs the offline event.
                    if (it.listing != null) {
                        firebaseAnalytics.pushEvent(
                            FirebaseAnalyticsService.EventName.EDITING_ONLINE_FRAMES,
                            responseItem?.listing,
                            null
                        )
                    } else if (responseItem?.state.equals("online", false)) {
                        firebaseAnalytics.pushEvent(
                            FirebaseAnalyticsService.EventName.EDITING_ONLINE_SOLO_FRAMES,
                            "solo",
                            null
                        )
                    } else {
                        firebaseAnalytics.pushEvent(
                            FirebaseAnalyticsService.EventName.EDITING_OFFLINE_FRAMES,
                            "solo",
                            null
                        )
                    }
                }
                // The editor starts even when responseItem is null; only the analytics step is
                // skipped. It receives the same frame, photo URI and category position this screen
                // got.
                val i = Intent(this, SoloEditorActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("frame_data", responseItem)
                i.putExtras(bundle)
                i.putExtra("userImgUri", myUri)
                i.putExtra("pre_selected_pos", preSelectedCategoryPosition)
                startActivity(i)
            }

            R.id.save_btn -> {
                // Saving is handled by the safe click listener set in onCreate
            }
            R.id.back_btn -> {
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)
        // Each visit starts with discardDone false, and onDestroy clears it again.
        Interstitial.discardDone = false
        bottomSheet =
            BottomSheetDialog(this, R.style.TutorialBottomSheetDialog)
        bottomBinding = EditorDiscardDialogBinding.inflate(
            LayoutInflater.from(this)
        )

        // The discard layout becomes the sheet's content once, so the native ad shown on each back
        // press reuses the same views.
        bottomBinding?.let {
            bottomSheet?.setContentView(it.root)
        }
        bottomBinding?.cancel?.setOnClickListener {
            bottomSheet?.dismiss()
        }
        // Discard clicks go to a separate listener object that receives this activity.
        bottomBinding?.discard?.setOnClickListener(SoloPreEditSaveActivityDiscardClick(this))


        // Kept in a field so onResume and onPause act on the same banner instance that was first
        // shown here.
        val banner = Banner()
        this.banner = banner
        showAdaptiveBanner(
            this,
            banner,
            _binding.smallBannerLayout.adContainer,
            _binding.smallBannerLayout.shimmerViewContainer,
        )


        val intent = intent
        responseItem =
            intent.extras?.getSerializable("frame_data") as Item
        myUri = intent.getStringExtra("userImgUri")
        preSelectedCategoryPosition = intent.getIntExtra("pre_selected_pos", 0)
        responseItem?.let {
            Glide.with(this)
                .load(it.file)
                .into(_binding.imgframe)
            // Quality 80 is Glide's BitmapEncoder compression option. The mask arrives as a
            // Drawable through a SimpleTarget rather than an ImageView, so it can be handed to the
            // mask layout.
            val requestOptions = RequestOptions().set(BitmapEncoder.COMPRESSION_QUALITY, 80)

            Glide.with(this)
                .load(it.mask1)
                .apply(requestOptions)
                .into(object : SimpleTarget<Drawable>(){
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?,
                    ) {
                        // Runs only once the mask has loaded; if loading fails this callback never
                        // fires and no mask is set from the item.
                        _binding.maskLayout.setMask(resource)
                    }
                })
        }

        myUri?.let {
            Log.e("URI-->userImg", it)

            // override(500) asks Glide for a 500 by 500 pixel target size for the photo instead of
            // its full size.
            Glide.with(this)
                .load(it)
                .override(500)
                .into(_binding.userImg)

            // Drag and pinch gestures on the photo go to MultiTouchListener. This activity is
            // passed in as its double-tap listener.
            val customMultiTouchListener =
                MultiTouchListener(applicationContext, this, _binding.userImg)
            _binding.userImg.setOnTouchListener(customMultiTouchListener)
        }

        val builder = AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setView(R.layout.saving_progress_dialog)
        dialog = builder.create()

        _binding.editBtn.setOnClickListener(this)
        _binding.backBtn.setOnClickListener(this)
        _binding.saveBtn.setOnClickListener { }
        // A view keeps one click listener, so this replaces the empty one set just above. The
        // button is disabled at once and re-enabled 400 ms later, so repeat taps in that window
        // are ignored. The save task is not cancelled by re-enabling.
        _binding.saveBtn.setSafeOnClickListener {
            try {
                it.isEnabled = false
                // execute runs onPreExecute synchronously on this thread. The dialog is shown and
                // the bitmap captured before the analytics events below are sent.
                SaveBitmapAsFile(this).execute()
                responseItem?.let {
                    // Same three-way choice as the edit button, but each branch logs both a save
                    // event and a share event.
                    if (it.listing != null) {
                        firebaseAnalytics.pushEvent(
                            FirebaseAnalyticsService.EventName.SAVE_PreSet_ONLINE_Frames,
                            responseItem?.listing,
                            null
                        )
                        firebaseAnalytics.pushEvent(
                            FirebaseAnalyticsService.EventName.SHARE_PreSet_ONLINE_Frames,
                            responseItem?.listing,
                            null
                        )
                    } else if (responseItem?.state.equals("online", false)) {
                        firebaseAnalytics.pushEvent(
                            FirebaseAnalyticsService.EventName.SAVE_PreSet_ONLINE_SOLO_Frames,
                            "solo",
                            null
                        )
                        firebaseAnalytics.pushEvent(
                            FirebaseAnalyticsService.EventName.SHARE_ONLINE_SOLO_FRAMES,
                            "solo",
                            null
                        )
                    } else {
                        firebaseAnalytics.pushEvent(
                            FirebaseAnalyticsService.EventName.SAVE_PreSet_OFFLINE_Frames,
                            "solo",
                            null
                        )
                        firebaseAnalytics.pushEvent(
                            FirebaseAnalyticsService.EventName.SHARE_OFFLINE_FRAMES,
                            "solo",
                            null
                        )
                    }
                }
                it.postDelayed(
                    {
                        it.isEnabled = true
                    },
                    400
                )
            } catch (e: Exception) {
                e.message
            }
        }
    }

    override fun onDoubleTapListner(view: View?) {

    }

    /**
     * Holds the activity only through a WeakReference, and each callback checks get(). If the
     * activity has been collected, that step silently does nothing.
     */
    @SuppressLint("StaticFieldLeak")
    class SaveBitmapAsFile(activity: SoloPreEditSaveActivity) :
        AsyncTask<Void, Void, String?>() {
        private val weakReferenceActivity: WeakReference<SoloPreEditSaveActivity> =
            WeakReference(activity)
        private var bitmap: Bitmap? = null

        // The view is drawn here, on the main thread; only the file is written in the background.
        override fun onPreExecute() {
            weakReferenceActivity.get()?.let {
                if (!it.isFinishing) {
                    it.dialog.show()
                }
                // The view is captured even when the activity is finishing. If either reference is
                // null in doInBackground, the path stays null and onPostExecute treats it as a
                // failed save.
                bitmap = it._binding.containerImage.createBitmap()
            }
        }

        @SuppressLint("MissingPermission")
        override fun doInBackground(vararg p0: Void?): String? {
            var path: String? = null
            weakReferenceActivity.get()?.let { activity ->
                bitmap?.let {
                    // The gallery save runs off the main thread. A null or empty path means it
                    // failed.
                    path = SaveImageClass.saveImageToGallery(activity, it, "solo_pick")
                }
            }
            return path
        }

        override fun onPostExecute(path: String?) {
            weakReferenceActivity.get()?.let {
                // When finishing, nothing happens: the dialog is left as is, no event is logged
                // and no toast appears.
                if (!it.isFinishing) {
                    it.dialog.dismiss()
                    if (!path.isNullOrEmpty()) {
                        it.firebaseAnalytics.pushEvent(
                            FirebaseAnalyticsService.EventName.SAVE_SOLO_PREEDIT,
                            "soloPreEdit",
                            null
                        )
                        // The lambda given to showInterstitial opens SaveShareActivity with the
                        // saved path, from_editor false and the "soloPreEdit" category. A failed
                        // start is only logged.
                        showInterstitial(
                            it,
                            true,
                            4_000
                        ){
                            val intent = Intent(it, SaveShareActivity::class.java)
                            intent.putExtra("image_path", path)
                            intent.putExtra("from_editor", false)
                            intent.putExtra("saved_category", "soloPreEdit")
                            try {
                                it.startActivity(intent)
                            } catch (e: Exception) {
                                Log.e("error", "navigateToDualEditor: " + e.message)
                            }
                        }

                    }else{
                        Toast.makeText(it, "Failed to Save", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Interstitial.discardDone = false
    }

    override fun onResume() {
        super.onResume()
        // The banner is resumed only while AdmobApplicationClass.isShowingAppOpenAd is false.
        if (!AdmobApplicationClass.isShowingAppOpenAd) {
            onResumeBanner(
                this,
                banner,
                _binding.smallBannerLayout.adContainer,
                _binding.smallBannerLayout.shimmerViewContainer,
            )
        }
    }

    override fun onPause() {
        // An open discard sheet is closed on pause, unless the activity is already finishing or
        // destroyed. The banner is then paused before super.onPause.
        bottomSheet?.let {bottomSheetDialog ->
            if (bottomSheetDialog.isShowing)
                if (!isFinishing && !isDestroyed) bottomSheetDialog.dismiss()
        }
        onPauseBanner(
            banner
        )
        super.onPause()
    }
}
