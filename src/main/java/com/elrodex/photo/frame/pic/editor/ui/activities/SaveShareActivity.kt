/*
 * Shows the image an editor just saved, lets the user share it to one target app or through the
 * general chooser, and offers watermark removal through a rewarded ad or the pro screen. onCreate
 * reads the intent extras into fields, and every share path and removeWaterMarkShowAd read those
 * fields later. Each share button picks a path from waterMarkState and extraImagePath, then calls
 * shareImage for a fixed target package or shareImageMore for the chooser. Removing the watermark
 * re-saves the Bitmap that Glide loaded in onCreate through SaveCurrentBitmapAsFile and sets a
 * static flag on the editor class named by whichEditor. The banner, the cross-promo list and the
 * pro-screen state are refreshed in onResume and after a pro purchase.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.analytics.FirebaseAnalyticsService
import com.example.analytics.FirebaseEventCodes.*
import com.example.mobileads.adsmanager.scripts.Banner
import com.example.mobileads.crosspromo.adapter.CrossPromoAppsRV
import com.example.mobileads.crosspromo.api.retrofit.model.CrossPromoItem
import com.example.mobileads.crosspromo.helper.PanelConstants
import com.example.mobileads.helper.AdmobApplicationClass
import com.example.mobileads.helper.hide
import com.example.mobileads.helper.isNetworkAvailable
import com.example.mobileads.helper.onPauseBanner
import com.example.mobileads.helper.onResumeBanner
import com.example.mobileads.helper.showAdaptiveBanner
import com.example.mobileads.helper.showRewardedInterstitial
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.createPreRewardedDialog
import com.elrodex.photo.frame.pic.editor.isAllProductPurchased
import com.elrodex.photo.frame.pic.editor.isInAppAssetsPurchased
import com.elrodex.photo.frame.pic.editor.openUrl
import com.elrodex.photo.frame.pic.editor.showProScreen
import com.elrodex.photo.frame.pic.editor.databinding.ActivitySaveShareBinding
import com.elrodex.photo.frame.pic.editor.dialogs.RateUsDialog
import com.elrodex.photo.frame.pic.editor.proscreen.fragment.ProFragment
import com.elrodex.photo.frame.pic.editor.utils.Constant
import com.elrodex.photo.frame.pic.editor.utils.SaveImageClass
import com.elrodex.photo.frame.pic.editor.utils.SingleClickListener

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale

import javax.inject.Inject

/**
 * Hilt injects firebaseAnalytics during super.onCreate through the generated Hilt_ base class, so
 * the field must not be read before that call. The activity is its own click listener,
 * RateUsDialog listener and ProFragment listener, so the views, the dialog and the pro screen all
 * call back into this class.
 */
@AndroidEntryPoint
class SaveShareActivity : Hilt_SaveShareActivity(), View.OnClickListener,
    RateUsDialog.RateUsDialogListener, ProFragment.OnProScreenListener {

    /**
     * Public and inflated lazily on first access. SaveShareAppOpenAdAction reads it from outside,
     * and onCreate passes its root to setContentView before any view in it is touched.
     */
    val _binding by lazy { ActivitySaveShareBinding.inflate(layoutInflater) }
    private val context: SaveShareActivity = this
    /**
     * Taken from the image_path extra. Glide displays this path, and every share falls back to it;
     * when it is null and no other path applies, the share does nothing.
     */
    private var savedImagePath: String? = null
    /**
     * Taken from the second_path extra and only used while waterMarkState is false. The literal
     * "notPath" counts the same as null, so the share then uses savedImagePath instead.
     */
    private var extraImagePath: String? = null
    /**
     * Analytics label from the saved_category extra; when it is null, the share buttons log no
     * event.
     */
    private var  fromSavedCategory: String?=null
    /**
     * Kept in a field so that onPause and onDestroy can dismiss the dialog if it is still showing.
     */
    private var rewardedDialogWatermark : Dialog ?= null
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService
    /**
     * Editor id from which_editor, read only when from_editor is true. While it is null,
     * removeWaterMarkShowAd does nothing and SaveCurrentBitmapAsFile returns null.
     */
    private var whichEditor : String? = null
    /**
     * Null unless the screen was opened from an editor. False means the watermark is still on, and
     * a real extraImagePath is then shared. True means the watermark is off or was removed here,
     * and savedImagePath is shared.
     */
    private var waterMarkState : Boolean? = null
    /**
     * Filled asynchronously by the Glide CustomTarget in onCreate and null until that load
     * finishes. SaveCurrentBitmapAsFile passes whatever value it holds when the task runs.
     */
    private  var imageBitmap: Bitmap? = null
    private var banner: Banner? = null
    /**
     * Public so that SaveShareAppOpenAdAction can replace it with a fresh adapter built on this
     * activity.
     */
    var crossPromoAdapter: CrossPromoAppsRV? = null
    /**
     * Backing list for the cross-promo adapter. It is cleared and refilled in place, then assigned
     * as adapter.dataList, so the adapter and this field share one list.
     */
    val iconList: ArrayList<CrossPromoItem> = ArrayList()

    /**
     * While the pro screen is visible, back closes it through onProScreenPurchase, which also runs
     * the watermark removal again. Otherwise the first back press ever shows RateUsDialog, because
     * isShown defaults to true, and stores false so the screen stays open. Every later press logs
     * the home event, when whichEditor is set, and leaves normally.
     */
    override fun onBackPressed() {
        if (_binding.containerProScreen.isVisible) {
            onProScreenPurchase()
        } else {

            val sharedPreferences = getSharedPreferences("FRAME_PREFERENCES", MODE_PRIVATE)
            val isshown = sharedPreferences.getBoolean("isShown", true)
            if (isshown) {
                val args = Bundle()
                args.putString("KEY_TITLE", "title")
                val dialogFragment = RateUsDialog()
                dialogFragment.arguments = args
                dialogFragment.show(supportFragmentManager, "DiscardDialog")
                val sharedPreferences = getSharedPreferences("FRAME_PREFERENCES", MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                // commit writes the flag synchronously, so it is already stored by the time the
                // next back press reads it.
                editor.putBoolean("isShown", false).commit()
            } else {
                whichEditor?.let {
                    firebaseAnalytics.pushEvent(EVENT_HOME_CLICK, it, null)
                }
                super.onBackPressed()
            }
        }
    }

    /**
     * Opens a general share chooser. The shared text is the message followed by the package name.
     * On API 24+ the file is exposed through FileProvider, whose authority here is packageName +
     * ".provider" and must match the declared provider. getUriForFile throws
     * IllegalArgumentException for a file outside its configured paths.
     */
    private fun shareImageMore(imagePath: String, stringMessage: String) {
        if (Build.VERSION.SDK_INT >= 24) {
            val file = File(imagePath)
            val imageUri = FileProvider.getUriForFile(
                this,
                context.packageName + ".provider",
                file
            )
            val intentBuilder = ShareCompat.IntentBuilder(this)
                .setType("image/*")
                .setText(stringMessage + context.packageName)
                .setStream(imageUri)
            val shareIntent: Intent = intentBuilder.createChooserIntent()
            // setFlags replaces all flags on the chooser intent with read-URI permission only,
            // which lets the chosen app open the content URI.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val resolveInfos =
                shareIntent.resolveActivity(packageManager)
            // If no activity resolves the chooser, the method returns silently with no message.
            if (resolveInfos != null) {
                startActivity(shareIntent)
            }
        } else {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "image/*"
            shareIntent.putExtra(
                Intent.EXTRA_TEXT, stringMessage + packageName
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imagePath))
            if (shareIntent.resolveActivity(packageManager) != null) {
                startActivity(Intent.createChooser(shareIntent, "Choose Your choice"))
            }
        }
    }


    /**
     * Handles the mail, messaging and social share buttons plus the two watermark views. Each
     * share branch logs its event when fromSavedCategory is set, then chooses the path:
     * waterMarkState false with an extraImagePath other than "notPath" shares extraImagePath, and
     * every other case shares savedImagePath. A null savedImagePath in those cases means nothing
     * is shared.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_share_on_fb -> {
                // handled by its own click listener set in onCreate
            }
            R.id.img_share_whatsapp -> {
                fromSavedCategory?.let {
                    firebaseAnalytics.pushEvent(
                        EVENT_WHATS_APP,
                        it,
                        null
                    )
                }  // saving Event of whatsApp share button
                // Example: water_mark_check false with second_path "/x/b.jpg" shares /x/b.jpg. If
                // second_path is "notPath" or absent, image_path is shared; water_mark_check true
                // or no editor also shares image_path.
                if (waterMarkState != null) {
                    when (waterMarkState!!) {
                        false -> {
                            if (extraImagePath != null) {
                                if (extraImagePath!!.equals("notPath")){
                                    if (savedImagePath != null) {
                                        shareImage(
                                            "com.whatsapp",
                                            savedImagePath!!,
                                            getString(R.string.base_store_url)
                                        )
                                    }
                                }else{
                                    shareImage(
                                        "com.whatsapp",
                                        extraImagePath!!,
                                        getString(R.string.base_store_url)
                                    )
                                }
                            } else if (savedImagePath != null) {
                                shareImage(
                                    "com.whatsapp",
                                    savedImagePath!!,
                                    getString(R.string.base_store_url)
                                )
                            }
                        }
                        true -> {
                            if (savedImagePath != null) {
                                shareImage(
                                    "com.whatsapp",
                                    savedImagePath!!,
                                    getString(R.string.base_store_url)
                                )
                            }
                        }
                    }
                } else {
                    if (savedImagePath != null) {
                        shareImage(
                            "com.whatsapp",
                            savedImagePath!!,
                            getString(R.string.base_store_url)
                        )
                    }
                }
            }
            // Same path choice as the branch above; only the target package and the analytics
            // event differ.
            R.id.img_share_twitter -> {
                fromSavedCategory?.let {
                    firebaseAnalytics.pushEvent(
                        EVENT_TWITTER,
                        it,
                        null
                    )
                }  // saving Event of Twitter share button
                if (waterMarkState != null) {
                    when (waterMarkState!!) {
                        false -> {
                            if (extraImagePath != null) {
                                if (extraImagePath!!.equals("notPath")){
                                    if (savedImagePath != null) {
                                        shareImage(
                                            "com.twitter.android",
                                            savedImagePath!!,
                                            getString(R.string.base_store_url)
                                        )
                                    }
                                }else{
                                    shareImage(
                                        "com.twitter.android",
                                        extraImagePath!!,
                                        getString(R.string.base_store_url)
                                    )
                                }
                            } else if (savedImagePath != null) {
                                shareImage(
                                    "com.twitter.android",
                                    savedImagePath!!,
                                    getString(R.string.base_store_url)
                                )
                            }
                        }
                        true -> {
                            if (savedImagePath != null) {
                                shareImage(
                                    "com.twitter.android",
                                    savedImagePath!!,
                                    getString(R.string.base_store_url)
                                )
                            }
                        }
                    }
                } else {
                    if (savedImagePath != null) {
                        shareImage(
                            "com.twitter.android",
                            savedImagePath!!,
                            getString(R.string.base_store_url)
                        )
                    }
                }
            }
            // Same path choice again, with the mail target and the mail event.
            R.id.img_share_mail -> {
                fromSavedCategory?.let {
                    firebaseAnalytics.pushEvent(
                        EVENT_EMAIL,
                        it,
                        null
                    )
                } // saving Event of MAIL share button

                if (waterMarkState != null) {
                    when (waterMarkState!!) {
                        false -> {
                            if (extraImagePath != null) {
                                if (extraImagePath!!.equals("notPath")){
                                    if (savedImagePath != null) {
                                        shareImage(
                                            "com.google.android.gm",
                                            savedImagePath!!,
                                            getString(R.string.base_store_url)
                                        )
                                    }
                                }else{
                                    shareImage(
                                        "com.google.android.gm",
                                        extraImagePath!!,
                                        getString(R.string.base_store_url)
                                    )
                                }
                            } else if (savedImagePath != null) {
                                shareImage(
                                    "com.google.android.gm",
                                    savedImagePath!!,
                                    getString(R.string.base_store_url)
                                )
                            }
                        }
                        true -> {
                            if (savedImagePath != null) {
                                shareImage(
                                    "com.google.android.gm",
                                    savedImagePath!!,
                                    getString(R.string.base_store_url)
                                )
                            }
                        }
                    }
                } else {
                    if (savedImagePath != null)
                        shareImage(
                            "com.google.android.gm",
                            savedImagePath!!,
                            getString(R.string.base_store_url)
                        )
                }
            }
            // Both watermark views start the same removal flow.
            R.id.save_to_gallery-> {
                removeWaterMarkShowAd()
            }
            R.id.watermark_view_layout-> {
                removeWaterMarkShowAd()
            }
        }
    }
    /**
     * Watermark removal, entered from save_to_gallery, watermark_view_layout and
     * onProScreenPurchase. Offline, only a toast is shown. With a null whichEditor (not opened
     * from an editor) nothing happens. "solo", "dual" and "multiplex" set that editor's static
     * flag, and any other value sets PipEditorActivity's flag.
     */
    private fun removeWaterMarkShowAd(){
        if (!isNetworkAvailable(this)) {
            Toast.makeText(this, "connect to internet", Toast.LENGTH_SHORT).show()
        } else {
            if(whichEditor != null){
                if(whichEditor.equals("solo")){
                   // Users without the pro version first see a pre-rewarded dialog. If its
                   // callback gets true, the pro screen opens; if it gets false, a rewarded
                   // interstitial is shown and the removal steps run inside the action lambda
                   // passed to it, not right after this call.
                   if (!AdmobApplicationClass.isProVersion){
                       rewardedDialogWatermark = createPreRewardedDialog(this,getString(R.string.remove_watermark), getString(R.string.watch_ad_content_water)) {
                           if (it){
                               showProScreen(this)
                           }else{
                               showRewardedInterstitial(
                                   this,
                                   action = {
                                       SaveCurrentBitmapAsFile(this).execute()
                                       waterMarkState = true
                                       SoloEditorActivity.watermarkCheck = true
                                       _binding.watermarkViewLayout.visibility = GONE
                                       _binding.saveToGallery.visibility = GONE
                                       _binding.removeText.visibility = GONE
                                       _binding.imgRemove.visibility = GONE
                                   }
                               )
                           }
                       }
                       // Stored in rewardedDialogWatermark before show, so the lifecycle methods
                       // can dismiss it.
                       rewardedDialogWatermark?.show()
                   }else{
                       // The save task starts first and reads imageBitmap on a background thread,
                       // while the flags and view visibility change at once on this thread.
                       // Setting waterMarkState to true makes every later share use
                       // savedImagePath.
                       SaveCurrentBitmapAsFile(this).execute()
                       waterMarkState = true
                       // The flag is static on SoloEditorActivity, so the value stays after this
                       // activity finishes.
                       SoloEditorActivity.watermarkCheck = true
                       _binding.watermarkViewLayout.visibility = GONE
                       _binding.saveToGallery.visibility = GONE
                       _binding.removeText.visibility = GONE
                       _binding.imgRemove.visibility = GONE
                   }
                }
                else if(whichEditor.equals("dual")){
                    if (!AdmobApplicationClass.isProVersion){
                        rewardedDialogWatermark = createPreRewardedDialog(this,getString(R.string.remove_watermark), getString(R.string.watch_ad_content_water)) {
                            if (it){
                                showProScreen(this)
                            }else{
                                showRewardedInterstitial(
                                    this,
                                    action = {
                                        SaveCurrentBitmapAsFile(this).execute()
                                        waterMarkState = true
                                        DualEditorActivity.watermarkCheckDual = true
                                        _binding.watermarkViewLayout.visibility = GONE
                                        _binding.saveToGallery.visibility = GONE
                                        _binding.removeText.visibility = GONE
                                        _binding.imgRemove.visibility = GONE
                                    }
                                )
                            }
                        }
                        rewardedDialogWatermark?.show()
                    }else{
                        SaveCurrentBitmapAsFile(this).execute()
                        waterMarkState = true
                        DualEditorActivity.watermarkCheckDual = true
                        _binding.watermarkViewLayout.visibility = GONE
                        _binding.saveToGallery.visibility = GONE
                        _binding.removeText.visibility = GONE
                        _binding.imgRemove.visibility = GONE
                    }

                }
                else{
                    // Any editor id other than "solo" and "dual" lands here.
                    // SaveCurrentBitmapAsFile names the file pip_pick only for exactly "pip" and
                    // multiplex_pick for every other id, while this branch sets the multiplex flag
                    // only for "multiplex".
                    if (!AdmobApplicationClass.isProVersion){
                        rewardedDialogWatermark = createPreRewardedDialog(this,getString(R.string.remove_watermark), getString(R.string.watch_ad_content_water)) {
                            if (it){
                                showProScreen(this)
                            }else{
                                showRewardedInterstitial(
                                    this,
                                    action = {
                                        SaveCurrentBitmapAsFile(this).execute()
                                        waterMarkState = true
                                        if (whichEditor == "multiplex") MultiplexEditorActivity.watermarkCheckMultiplex = true
                                        else PipEditorActivity.watermarkCheckPip = true
                                        _binding.watermarkViewLayout.visibility = GONE
                                        _binding.saveToGallery.visibility = GONE
                                        _binding.removeText.visibility = GONE
                                        _binding.imgRemove.visibility = GONE
                                    }
                                )
                            }
                        }
                        rewardedDialogWatermark?.show()
                    }else{
                        SaveCurrentBitmapAsFile(this).execute()
                        waterMarkState = true
                        if (whichEditor == "multiplex") MultiplexEditorActivity.watermarkCheckMultiplex = true
                        else PipEditorActivity.watermarkCheckPip = true
                        _binding.watermarkViewLayout.visibility = GONE
                        _binding.saveToGallery.visibility = GONE
                        _binding.removeText.visibility = GONE
                        _binding.imgRemove.visibility = GONE
                    }
                }
            }
        }
    }
    /**
     * Steps run in this order: set the content view, start the banner, read the intent extras into
     * fields, set up the watermark controls, start both Glide loads, then attach the listeners
     * that read those fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)

        // The same Banner instance is later passed to onPauseBanner and onResumeBanner.
        banner = Banner()
        showAdaptiveBanner(this, banner, _binding.smallBannerLayout.adContainer, _binding.smallBannerLayout.shimmerViewContainer)
        val intent = intent
        savedImagePath = intent.getStringExtra("image_path")
        extraImagePath = intent.getStringExtra("second_path")
        fromSavedCategory = intent.getStringExtra("saved_category")
        val cameFromEditor = intent.getBooleanExtra("from_editor",false)
        // The four watermark controls show only when the screen is opened from an editor with
        // water_mark_check false; a true flag, or no editor at all, hides them.
        if (cameFromEditor){
            whichEditor = intent.getStringExtra("which_editor")
            waterMarkState = intent.getBooleanExtra("water_mark_check",false)
            val waterMarkState = intent.getBooleanExtra("water_mark_check",false)
            if (waterMarkState){
                _binding.saveToGallery.visibility = GONE
                _binding.imgRemove.visibility = GONE
                _binding.removeText.visibility = GONE
                _binding.watermarkViewLayout.visibility = GONE
            }else{
                _binding.saveToGallery.visibility = VISIBLE
                _binding.imgRemove.visibility = VISIBLE
                _binding.removeText.visibility = VISIBLE
                _binding.watermarkViewLayout.visibility = VISIBLE
            }
        }else{
            _binding.saveToGallery.visibility = GONE
            _binding.imgRemove.visibility = GONE
            _binding.removeText.visibility = GONE
            _binding.watermarkViewLayout.visibility = GONE
        }
        // Two separate Glide loads of the same path: the first shows the image, and the second
        // keeps a Bitmap in imageBitmap for re-saving.
        Glide.with(this)
            .load(savedImagePath)
            .into(_binding.savedImgLayout)

        Glide.with(this)
            .asBitmap()
            .load(savedImagePath)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Runs on the main thread when decoding finishes; removal before this point
                    // saves a null bitmap.
                    imageBitmap = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Optional: Handle clearing of resources
                }
            })
        // The chooser share uses the same path choice as onClick, but logs no analytics event.
        val btnMoreShare: ImageView = _binding.shareMoreBtn
        btnMoreShare.setOnClickListener(
            SingleClickListener {
                if (waterMarkState != null) {
                    when (waterMarkState!!) {
                        false -> {
                            if (extraImagePath != null) {
                                if (extraImagePath!!.equals("notPath")){
                                    if (savedImagePath != null)
                                        shareImageMore(savedImagePath!!, getString(R.string.base_store_url))
                                }else{
                                    shareImageMore(extraImagePath!!, getString(R.string.base_store_url))
                                }

                            } else if (savedImagePath != null) {
                                shareImageMore(savedImagePath!!, getString(R.string.base_store_url))
                            }
                        }
                        true -> {    if (savedImagePath != null)
                            shareImageMore(savedImagePath!!, getString(R.string.base_store_url))
                        }
                    }
                } else {
                    if (savedImagePath != null)
                        shareImageMore(savedImagePath!!, getString(R.string.base_store_url))
                }
            }
        )

        // Uses its own SingleClickListener instead of onClick, with the same event logging and
        // path choice.
        val btnFacebook: ImageView = _binding.imgShareOnFb
        btnFacebook.setOnClickListener(SingleClickListener {
            fromSavedCategory?.let {
                firebaseAnalytics.pushEvent(
                    EVENT_FB,
                    it,
                    null
                )
            }    // saving Event of facebook share button
            if (waterMarkState != null) {
                when (waterMarkState!!) {
                    false -> {
                        if (extraImagePath != null) {
                            if (extraImagePath!!.equals("notPath")){
                                if (savedImagePath != null) {
                                    shareImage(
                                        "com.facebook.katana",
                                        savedImagePath!!,
                                        getString(R.string.base_store_url)
                                    )
                                }
                            }else{
                                shareImage(
                                    "com.facebook.katana",
                                    extraImagePath!!,
                                    getString(R.string.base_store_url)
                                )
                            }
                        } else if (savedImagePath != null) {
                            shareImage(
                                "com.facebook.katana",
                                savedImagePath!!,
                                getString(R.string.base_store_url)
                            )
                        }
                    }
                    true -> {
                        if (savedImagePath != null) {
                            shareImage(
                                "com.facebook.katana",
                                savedImagePath!!,
                                getString(R.string.base_store_url)
                            )
                        }
                    }
                }
            } else {
                if (savedImagePath != null) {
                    shareImage(
                        "com.facebook.katana",
                        savedImagePath!!,
                        getString(R.string.base_store_url)
                    )
                }
            }
        })

        val btnMail: ImageView = _binding.imgShareMail
        // Mail, messaging and the next share button go through onClick and are matched by view id.
        btnMail.setOnClickListener(this)

        val btnWhatsapp: ImageView = _binding.imgShareWhatsapp
        btnWhatsapp.setOnClickListener(this)

        val btnTwitter: ImageView = _binding.imgShareTwitter
        btnTwitter.setOnClickListener(this)

        val btnBack: AppCompatImageView = _binding.backBtn
        btnBack.setOnClickListener(
            SingleClickListener {
                onBackPressed()
            }
        )


        _binding.homeIv.setOnClickListener {
            run {
                // The home event is logged only when the screen was opened from an editor.
                whichEditor?.let {
                    firebaseAnalytics.pushEvent(EVENT_HOME_CLICK, it, null)
                }
            }
            // A fresh main screen opens on top; finishAffinity then finishes this activity and the
            // ones below it that share its affinity (editors, the old main screen).
            startActivity(Intent(this, MainActivity::class.java))
            this.finishAffinity()
        }

    _binding.watermarkViewLayout.setOnClickListener(this)
        _binding.saveToGallery.setOnClickListener(this)
        // The cross-promo list shows only when not all products are purchased. Its adapter starts
        // empty and gets entries from Constant.crossPromo items whose placement equals SAVE_PANEL,
        // ignoring case.
        if (!isAllProductPurchased){
            _binding.crossPromoRv.visibility = VISIBLE
            val appName = getString(R.string.app_name)
            val screenName = PanelConstants.SAVE_PANEL
            crossPromoAdapter =
                CrossPromoAppsRV(
                    firebaseAnalytics,
                    screenName.lowercase(Locale.ROOT),
                    appName,
                    ArrayList()
                ) { value ->
                    try {
                        // The clicked value is parsed as a URI and opened; any exception from
                        // parsing or opening is ignored.
                        val id = value
                        openUrl(id.toUri())
                    } catch (_: Exception) { }
                }
            _binding.crossPromoRv.adapter = crossPromoAdapter
            if (Constant.crossPromo.isNotEmpty()) {
                for (promoData in Constant.crossPromo) {
                    if (promoData.placement?.lowercase(Locale.ROOT).equals(
                            PanelConstants.SAVE_PANEL.lowercase(
                                Locale.ROOT
                            )
                        )
                    ) {
                        // Each matching placement with icons replaces the list, so when several
                        // match, the last one wins.
                        promoData.ads?.icon?.let { data ->
                            this.iconList.clear()
                            this.iconList.addAll(data)
                            crossPromoAdapter?.let { adapter ->
                                adapter.dataList = this.iconList
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }else{
            _binding.crossPromoRv.visibility = INVISIBLE
        }
        // The switch toggles only the on-screen watermark overlay; it changes neither
        // waterMarkState nor the saved file.
        _binding.removeSwitchBtn.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                _binding.watermarkView.visibility = GONE
            }else{
                _binding.watermarkView.visibility = VISIBLE
            }
        }
    }

    /**
     * The dialog is dismissed if it is still showing, so it does not stay tied to a destroyed
     * window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(rewardedDialogWatermark != null ){
            if (rewardedDialogWatermark!!.isShowing){
                rewardedDialogWatermark!!.dismiss()
            }
        }
    }

    /**
     * The banner is paused before super.onPause, and any open rewarded dialog is closed whenever
     * the screen leaves the foreground.
     */
    override fun onPause() {
        onPauseBanner(banner)
        super.onPause()
        if(rewardedDialogWatermark != null ){
            if (rewardedDialogWatermark!!.isShowing){
                rewardedDialogWatermark!!.dismiss()
            }
        }
    }

    override fun onProScreenCancel() {
        _binding.containerProScreen.hide()
    }

    /**
     * Also reached from onBackPressed. It hides the pro screen, refreshes the purchase-dependent
     * UI, then runs the removal again; if isProVersion is true by then, the removal skips the ad.
     */
    override fun onProScreenPurchase() {
        _binding.containerProScreen.hide()
        refreshOnResume()
        removeWaterMarkShowAd()
    }

    override fun onRateUsClick(dialog: RateUsDialog) {
        // The store app URI is tried first. ActivityNotFoundException means no activity handles
        // it, so the web store page opens instead; a failure of that fallback is not caught.
        try {
            var intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + this.packageName)
            )
            startActivity(intent)
        } catch ( e: ActivityNotFoundException) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + this.packageName)
            )
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped while AdmobApplicationClass reports an app-open ad showing, so the banner and
        // list are not refreshed behind the ad.
        if (!AdmobApplicationClass.isShowingAppOpenAd) {
            refreshOnResume()
        }
    }

    private fun refreshOnResume() {

        // This check uses isInAppAssetsPurchased, while onCreate uses isAllProductPurchased, so
        // the list visibility can differ after resume.
        if (isInAppAssetsPurchased) {
            _binding.crossPromoRv.visibility = INVISIBLE
        } else {
            _binding.crossPromoRv.visibility = VISIBLE
        }
        onResumeBanner(this, banner, _binding.smallBannerLayout.adContainer, _binding.smallBannerLayout.shimmerViewContainer)

    }

    /**
     * Saves the activity's current imageBitmap to the gallery off the main thread. It holds the
     * activity only weakly; if the activity has been collected, doInBackground returns null and
     * onPostExecute does nothing. whichEditor and imageBitmap are read from the background thread.
     */
    class SaveCurrentBitmapAsFile(activity: SaveShareActivity) : AsyncTask<Void?, Void?, String?>() {
        private val weakReferenceActivity = WeakReference(activity)
        override fun onPreExecute() {

        }
        override fun doInBackground(vararg params: Void?): String? {
            val activity = weakReferenceActivity.get()
            if (activity != null) {
                // Each editor id gets its own name tag: "solo", "dual" and "pip" have their own
                // tags, and every other id uses multiplex_pick. A null whichEditor returns null,
                // which leads to the failure toast.
                if (activity.whichEditor != null) {
                    if(activity.whichEditor.equals("solo"))
                        return SaveImageClass.saveImageToGallery(activity,
                            activity.imageBitmap, "solo_pick")
                    else if(activity.whichEditor.equals("dual"))
                        return SaveImageClass.saveImageToGallery(activity,
                            activity.imageBitmap, "dual_pick")
                    else if(activity.whichEditor.equals("pip"))
                        return SaveImageClass.saveImageToGallery(activity,
                            activity.imageBitmap, "pip_pick")
                    else
                        return SaveImageClass.saveImageToGallery(activity,
                            activity.imageBitmap, "multiplex_pick")
                }
            }
            return null
        }
        override fun onPostExecute(wallpaperDirectory: String?) {
            val activity = weakReferenceActivity.get()
            if (activity != null) {
                if (wallpaperDirectory != null) {
                    activity.extraImagePath?.equals("notPath")
                }else{
                    // A null result shows the failure toast; a non-null result shows nothing.
                    Toast.makeText(activity, "Failed to Save", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Shares to one target package through a chooser. pakageName is the target app, while
     * packageName is this app's own id and is appended to the message text. Above API 29 the
     * chooser starts without a resolve check and any exception is only logged. On API 29 and
     * below, the method shows Not Installed when the target cannot handle the intent. An
     * IllegalArgumentException, such as FileProvider rejecting a path outside its configured
     * roots, is caught and printed.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun shareImage(pakageName: String, imagePath: String, message: String) {
        var file: File
        val share = Intent()
        try {
            file = File(imagePath)
            share.action = "android.intent.action.SEND"
            share.putExtra(
                Intent.EXTRA_TEXT, message + packageName
            )
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://$imagePath"))
            val uri: Uri
            uri = if (Build.VERSION.SDK_INT >= 24) {
                FileProvider.getUriForFile(
                    this,
                    "$packageName.provider",
                    file
                )
            } else {
                Uri.parse("file://$imagePath")
            }
            if (Build.VERSION.SDK_INT > 29) {
                share.putExtra(Intent.EXTRA_STREAM, uri)
                share.setType("image/*")
                share.setPackage(pakageName)
                share.putExtra(Intent.EXTRA_TEXT, message + packageName)
                // setFlags leaves only read-URI permission set, which the target needs to open the
                // content URI.
                share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                try {

                    startActivity(
                        Intent.createChooser(
                            share,
                            "Choose Your choice"
                        )
                    )
                } catch (e: Exception) {
                    Log.i("error", "shareImage: $e")

                }
            } else {
                share.putExtra(Intent.EXTRA_STREAM, uri)
                share.type = "image/*"
                share.setPackage(pakageName)
                share.putExtra(
                        Intent.EXTRA_TEXT, message + packageName
                )
                val packageManager = packageManager
                if (share.resolveActivity(packageManager) != null) {
                    try {
                        this.startActivity(
                                Intent.createChooser(
                                        share,
                                        "Choose Your choice"
                                )
                        )
                    } catch (e: Exception) {
                        Log.i("error", "shareImage:$e ")
                    }

                } else {
                    Toast.makeText(this, "Not Installed", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (illegalArgumentException: IllegalArgumentException) {
            illegalArgumentException.printStackTrace()
        }
    }
}
