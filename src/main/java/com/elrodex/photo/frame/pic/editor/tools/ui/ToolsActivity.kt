/*
 * Hosts the crop, rotate and flip tools for one image passed in by an editor screen, and returns
 * the edited image to that screen as a file path. onCreate reads the source screen and slot from
 * the intent extras into companion fields, decodes the image path off the main thread into
 * originalBitmap and shows it in editImg. Each tool button opens its fragment in the bottom
 * container, registers this activity as that fragment's static callback and shrinks the image area
 * through the guideline. The callback methods and the back press undo this. Tapping apply writes
 * originalBitmap to a timestamped PNG in the private "temp" directory, recycles the bitmaps and
 * finishes with RESULT_OK, putting the path under "edited_img_key" and, for dual and multiplex,
 * the slot under "selected_img".
 */
package com.elrodex.photo.frame.pic.editor.tools.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.example.analytics.FirebaseAnalyticsService
import com.example.analytics.FirebaseEventCodes
import com.example.mobileads.adsmanager.scripts.Banner
import com.example.mobileads.helper.onPauseBanner
import com.example.mobileads.helper.onResumeBanner
import com.example.mobileads.helper.showAdaptiveBanner
import com.example.mobileads.helper.showInterstitialEven
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.ActivityToolsBinding
import com.elrodex.photo.frame.pic.editor.tools.cropping.CropImageView
import com.elrodex.photo.frame.pic.editor.ui.activities.DualEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.PipEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloEditorActivity
import com.elrodex.photo.frame.pic.editor.utils.AdsEvent
import com.elrodex.photo.frame.pic.editor.utils.MultiTouchRotationListener
import com.elrodex.photo.frame.pic.editor.utils.OnDoubleTapListener
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.elrodex.photo.frame.pic.editor.tools.ui.RotateFragment.RotateCallBack
import utils.Utils

/**
 * Acts as the callback target for every tool fragment it opens and as the click listener for the
 * tool and back buttons. All tool state lives in this activity's fields and its companion object.
 */
class ToolsActivity : Hilt_ToolsActivity(), CroppingCallBack, View.OnClickListener,
    RotateCallBack, FlipCallBack, OnDoubleTapListener {
    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later view
     * lookup goes through this one binding.
     */
    val _binding: ActivityToolsBinding by lazy {
        ActivityToolsBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Decoded from the incoming path by loadEditorImage. This is the bitmap written out on apply,
     * and recycleBitmaps recycles it.
     */
    var originalBitmap: Bitmap? = null
    /**
     * Set by updateImage to the last bitmap shown in editImg and recycled along with
     * originalBitmap. The apply step does not write it.
     */
    var processedBitmap: Bitmap? = null
    /**
     * Bundle.getFloat returns 0f when the key is missing, so this is null only when the intent
     * carries no extras at all.
     */
    var rotation: Float? = null

    /**
     * True only while rotate mode is open. setMultiTouchToImage reads it to decide whether editImg
     * gets the touch listener.
     */
    var isRotationButtonClicked: Boolean = false
    var banner: Banner? = null
    /**
     * Created in onCreate before any button can be clicked, so setMultiTouchToImage never sees it
     * uninitialized.
     */
    lateinit var multiTouchListener: MultiTouchRotationListener

    /**
     * Every tool, apply and back tap pushes one event through this.
     */
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalyticsService

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(_binding.root)

        // Kept in a field so that onPause and onResume act on the same banner shown here.
        banner = Banner()

        showAdaptiveBanner(
            this,
            banner,
            _binding.smallBannerLayout.adContainer,
            _binding.smallBannerLayout.shimmerViewContainer
        )

        val bundle = intent.extras
        // Stored in the companion object, so the value is shared by all instances and is read
        // again when apply builds the result.
        intentFromActivity = bundle?.getString("from")
        rotation = bundle?.getFloat("img_rotation")
        Log.i("sidra", "saveTemporaryEditedImage:$rotation")
        // Every branch below loads the same "tools_edited_img_key" extra. The branches differ only
        // in whether selectedImg is also read. For pip and other sources, selectedImg keeps
        // whatever the companion already held.
        if (rotation != null) {
            if (intentFromActivity.equals("dual", ignoreCase = true)) {
                selectedImg = bundle?.getString("selected_img")
                if (selectedImg.equals("first", ignoreCase = true)) {
                    loadEditorImage(intent.getStringExtra("tools_edited_img_key"))
                } else {
                    loadEditorImage(intent.getStringExtra("tools_edited_img_key"))
                }
            } else if (intentFromActivity.equals("pip", ignoreCase = true)) {
                loadEditorImage(intent.getStringExtra("tools_edited_img_key"))
            } else if (intentFromActivity.equals("multiplex", ignoreCase = true)) {
                // Only the slots "one" to "five" are recognised. Any other value, including a
                // missing one, loads nothing and leaves editImg empty.
                selectedImg = bundle?.getString("selected_img")
                if (selectedImg.equals("one", ignoreCase = true)) {
                    loadEditorImage(intent.getStringExtra("tools_edited_img_key"))
                } else if (selectedImg.equals("two", ignoreCase = true)) {
                    loadEditorImage(intent.getStringExtra("tools_edited_img_key"))
                } else if (selectedImg.equals("three", ignoreCase = true)) {
                    loadEditorImage(intent.getStringExtra("tools_edited_img_key"))
                } else if (selectedImg.equals("four", ignoreCase = true)) {
                    loadEditorImage(intent.getStringExtra("tools_edited_img_key"))
                } else if (selectedImg.equals("five", ignoreCase = true)) {
                    loadEditorImage(intent.getStringExtra("tools_edited_img_key"))
                }
            } else {
                loadEditorImage(intent.getStringExtra("tools_edited_img_key"))
            }
        }

        // The button disables itself on tap so that a second tap cannot start another save. The
        // postDelayed call below turns it back on after 500 ms, even if the save is still running.
        _binding.applyIv.setOnClickListener {
            synchronized(it) {
                it.isEnabled = false
                firebaseAnalytics.pushEvent(FirebaseEventCodes.TOOL_APPLY, null, null)
                // Saving and finishing run only inside this callback, so nothing is written until
                // the ad step calls it. The counter is incremented before the save starts.
                showInterstitialEven(this, AdsEvent.TOOL_APPLY) {
                    AdsEvent.TOOL_APPLY++
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            // getDir places the file in app-private storage. File names are unique
                            // only to the second, so two applies within the same second write to
                            // the same file.
                            val workingDir = getDir("temp", MODE_PRIVATE)
                            val simpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
                            val timeStamp: String = simpleDateFormat.format(Date())
                            val image = File(workingDir, "$timeStamp" + "tempBitmap1.png")
                            if (!workingDir.exists()) {
                                workingDir.mkdir()
                            }
                            val fos = FileOutputStream(image)
                            // Quality 100 has no effect on lossless PNG. If originalBitmap is
                            // null, nothing is compressed, but the stream has already created an
                            // empty file.
                            originalBitmap?.compress(Bitmap.CompressFormat.PNG, 100, fos)
                            fos.close()

                            // Switching to Main only after close means the file is complete before
                            // the bitmaps are recycled and the path is handed back.
                            withContext(Dispatchers.Main) {
                                // The pixels are already on disk, so the in-memory copies are
                                // released before finishing.
                                recycleBitmaps()
                                // The result is set and the activity finished only when the file
                                // exists.
                                if (image.exists()) {
                                    if (intentFromActivity.equals(
                                            "dual",
                                            ignoreCase = true
                                        )
                                    ) {
                                        // setResult only hands this intent back to the activity
                                        // that started this one for a result. Naming
                                        // DualEditorActivity here does not launch it.
                                        val intent = Intent(
                                            this@ToolsActivity,
                                            DualEditorActivity::class.java
                                        )
                                        intent.putExtra(
                                            "edited_img_key",
                                            image.absolutePath
                                        )
                                        // Echoes the slot read in onCreate back together with the
                                        // path.
                                        intent.putExtra(
                                            "selected_img",
                                            selectedImg
                                        )
                                        setResult(RESULT_OK, intent)
                                        finish()
                                    } else if (intentFromActivity.equals(
                                            "pip",
                                            ignoreCase = true
                                        )
                                    ) {
                                        val intent = Intent(
                                            this@ToolsActivity,
                                            PipEditorActivity::class.java
                                        )
                                        intent.putExtra(
                                            "edited_img_key",
                                            image.absolutePath
                                        )
                                        setResult(RESULT_OK, intent)
                                        finish()
                                    } else if (intentFromActivity.equals(
                                            "multiplex",
                                            ignoreCase = true
                                        )
                                    ) {
                                        val intent = Intent(
                                            this@ToolsActivity,
                                            MultiplexEditorActivity::class.java
                                        )
                                        intent.putExtra(
                                            "edited_img_key",
                                            image.absolutePath
                                        )
                                        intent.putExtra(
                                            "selected_img",
                                            selectedImg
                                        )
                                        setResult(RESULT_OK, intent)
                                        finish()
                                    } else {
                                        // Any source other than dual, pip or multiplex, including
                                        // a missing "from" extra (a null string never equals
                                        // these), is answered as the solo editor.
                                        val intent = Intent(
                                            this@ToolsActivity,
                                            SoloEditorActivity::class.java
                                        )
                                        intent.putExtra(
                                            "edited_img_key",
                                            image.absolutePath
                                        )
                                        setResult(RESULT_OK, intent)
                                        finish()
                                    }

                                }

                            }

                        } catch (e: Exception) {
                            // A failure while writing is only logged. No result is set and the
                            // activity stays open.
                            Log.e("error", "saveTempImage: ${e.message}")
                        }
                    }
                }

                // Re-enable the button shortly after to block repeated taps
                it.postDelayed({ it.isEnabled = true }, 500L)
            }
        }

        _binding.cropping.setOnClickListener(this)
        _binding.rotate.setOnClickListener(this)
        _binding.flip.setOnClickListener(this)

        // Bound to editImg. It is attached to the view only while rotate mode is active.
        multiTouchListener =
            MultiTouchRotationListener(applicationContext, this, _binding.editImg)

        _binding.backBtnTools.setOnClickListener(this)

    }

    override fun onDoubleTapListner(view: View) {

    }


    /**
     * A null path is ignored. Decoding runs on IO inside lifecycleScope, so it is cancelled if the
     * activity is destroyed, and only the setImageBitmap call switches to Main.
     */
    fun loadEditorImage(imagePath: String?) {
        imagePath?.let { path ->
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // If decoding throws, the exception is logged and originalBitmap keeps its
                    // previous value.
                    originalBitmap = decodeSampledBitmapFromResource(path)
                    withContext(Dispatchers.Main) {
                        originalBitmap?.let {
                            _binding.editImg.setImageBitmap(it)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("error", "loadEditorImage: ${e.message}")
                }
            }
        }
    }

    /**
     * Bakes editImg's current view rotation, in degrees, into a copy of the bitmap and shows that
     * copy in the crop view. Null or recycled input does nothing, and a failing createBitmap
     * leaves the crop view unchanged. The copy is made on the caller's dispatcher; only the view
     * update moves to Main.
     */
    suspend fun updateCropperImage(bitmap: Bitmap?) {
        bitmap?.let {
            if (!it.isRecycled) {
                val rotation = _binding.editImg.rotation
                val rotatedBitmap = try {
                    val matrix = Matrix().apply {
                        postRotate(rotation)
                    }
                    // With a rotation matrix the output is sized to the rotated bounds. Filtering,
                    // set by the last argument, smooths angles that are not multiples of 90
                    // degrees.
                    Bitmap.createBitmap(
                        it,
                        0,
                        0,
                        it.width,
                        it.height,
                        matrix,
                        true
                    )
                } catch (e: Exception) {
                    null
                }
                rotatedBitmap?.let { bmp ->
                    withContext(Dispatchers.Main) {
                        _binding.cropViewImage.setImageBitmap(bmp)
                    }
                }
            }
        }
    }

    // Doubles the sample size while both half dimensions stay at or above 1000 px
    private fun decodeSampledBitmapFromResource(
        imagePath: String
    ): Bitmap {
        // The first pass only fills outWidth and outHeight and allocates no pixels.
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(imagePath, options)
        val height = options.outHeight
        val width = options.outWidth
        val originalDimension = 1000
        // For a 4000x3000 image the halves are 2000 and 1500. Size 1 passes and doubles to 2, then
        // 750 fails, so inSampleSize is 2 and about 2000x1500 is decoded. For 1200x800 the halves
        // 600 and 400 fail at once, so the sample size stays 1.
        val inSampleSize = if (height > originalDimension || width > originalDimension) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            var size = 1
            while ((halfHeight / size) >= originalDimension && (halfWidth / size) >= originalDimension) {
                size *= 2
            }
            size
        } else {
            1
        }

        // Reusing the same options object with inJustDecodeBounds cleared makes the second pass
        // decode the pixels at the chosen sample size.
        options.apply {
            this.inSampleSize = inSampleSize
            inJustDecodeBounds = false
        }
        return BitmapFactory.decodeFile(imagePath, options)
    }


    /**
     * Ignores its argument and restores the default layout: the image area grows back, the crop
     * icon is untinted, the bottom bar returns and the tool container is removed from the layout.
     */
    override fun setVisibility(visibility: Int) {
        handleFragmentState(false)
        imageUnSelection(_binding.cropImg)
        _binding.layBottomControl.visibility = View.VISIBLE
        _binding.fragmentContainerLayout.visibility = View.GONE
    }


    @SuppressLint("SuspiciousIndentation")
    override fun onClick(v: View?) {
        // Each tool branch runs the same steps: shrink the image area, tint its own icon and
        // untint the other two, hide the bottom bar, show the container, register this activity on
        // the fragment's static callback, and add the fragment.
        when (v?.id) {
            R.id.cropping -> {
                firebaseAnalytics.pushEvent(FirebaseEventCodes.TOOL_CROP, null, null)
                handleFragmentState(true)
                _binding.cropImg.setColorFilter(Color.parseColor("#48D9FE"))
                imageUnSelection(_binding.rotateImg)
                imageUnSelection(_binding.flipImg)
                // The crop overlay is reset to a rectangle each time the crop tool opens.
                _binding.cropViewImage.setCropShape(CropImageView.CropShape.RECTANGLE)

                _binding.layBottomControl.visibility = View.GONE

                show(_binding.fragmentContainerLayout)

                // Assigned before the fragment is created. Because it is static, it points at the
                // most recent ToolsActivity that opened the crop tool.
                CroppingFragment.croppingCallBack = this

                val croppingFragment = CroppingFragment()
                Utils.addFragmentForTools(this, croppingFragment)

                // Crop and flip clear the flag, so switching from rotate to either of them
                // detaches the touch listener from editImg.
                isRotationButtonClicked = false
                Log.i("ROTATIONFREE", "cropping Button $isRotationButtonClicked")
                setMultiTouchToImage()
            }

            R.id.rotate -> {
                firebaseAnalytics.pushEvent(FirebaseEventCodes.TOOL_ROTATE, null, null)

                handleFragmentState(true)
                // Rotate is the only branch that sets the flag, so only in this mode can fingers
                // rotate editImg directly.
                isRotationButtonClicked = true
                Log.i("ROTATIONFREE", "Rotate Button $isRotationButtonClicked")
                setMultiTouchToImage()

                _binding.layBottomControl.visibility = View.GONE

                _binding.rotateImg.setColorFilter(Color.parseColor("#48D9FE"))
                imageUnSelection(_binding.cropImg)
                imageUnSelection(_binding.flipImg)

                _binding.rotateImg.setColorFilter(Color.parseColor("#48D9FE"))
                show(_binding.fragmentContainerLayout)

                RotateFragment.rotateCallBack = this

                val rotationFragment = RotateFragment()
                Utils.addFragmentForTools(this, rotationFragment)
            }

            R.id.flip -> {
                firebaseAnalytics.pushEvent(FirebaseEventCodes.TOOL_FLIP, null, null)
                isRotationButtonClicked = false
                Log.i("ROTATIONFREE", "flip Button $isRotationButtonClicked")
                setMultiTouchToImage()
                handleFragmentState(true)

                _binding.layBottomControl.visibility = View.GONE

                _binding.flipImg.setColorFilter(Color.parseColor("#48D9FE"))
                imageUnSelection(_binding.cropImg)
                imageUnSelection(_binding.rotateImg)

                _binding.flipImg.setColorFilter(Color.parseColor("#48D9FE"))
                show(_binding.fragmentContainerLayout)

                FlipFragment.flipCallBack = this

                val flipFragment = FlipFragment()
                Utils.addFragmentForTools(this, flipFragment)
            }

            R.id.back_btn_tools -> {
                firebaseAnalytics.pushEvent(FirebaseEventCodes.TOOLS_BACK, null, null)
                // Goes through the same two-stage back handling as the system back key.
                onBackPressed()
            }
        }
    }

    /**
     * Locks the crop overlay to widthRatio:heightRatio; for example, 16 and 9 keep every resize at
     * 16:9. mCropOverlayView is dereferenced with !!, so this throws if the crop view has no
     * overlay.
     */
    fun setCropperRatio(widthRatio: Int, heightRatio: Int) {

        _binding.cropViewImage.mCropOverlayView!!.apply {
            setAspectRatioX(widthRatio)
            setAspectRatioY(heightRatio)
            setFixedAspectRatio(true)
        }


    }

    @SuppressLint("ClickableViewAccessibility")
    fun setMultiTouchToImage() {
        if (isRotationButtonClicked) {
            _binding.editImg.setOnTouchListener(multiTouchListener)
        } else {
            _binding.editImg.setOnTouchListener(null)
        }
    }

    /**
     * White is the unselected state; the selected tool icon is tinted #48D9FE instead.
     */
    fun imageUnSelection(flipImg: ImageView) {
        flipImg.setColorFilter(Color.parseColor("#FFFFFF"))
    }

    /**
     * isShown is also false when an ancestor is hidden, and in that case the view itself is still
     * set to VISIBLE. A view that is already shown is left untouched.
     */
    fun show(view: View?) {
        if (view != null && !view.isShown) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Back works in two stages. With a tool open, the first press closes it and resets every tool
     * state. Only when no tool is open does it release the bitmaps and finish without a result, so
     * the caller receives RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (_binding.fragmentContainerLayout.visibility == View.VISIBLE) {
            // INVISIBLE keeps the container's space in the layout, unlike the GONE used by the
            // callbacks below.
            _binding.fragmentContainerLayout.visibility = View.INVISIBLE
            _binding.layBottomControl.visibility = View.VISIBLE
            handleFragmentState(false)
            isRotationButtonClicked = false
            setMultiTouchToImage()
            imageUnSelection(_binding.cropImg)
            imageUnSelection(_binding.rotateImg)
            imageUnSelection(_binding.flipImg)
        } else {
            recycleBitmaps()
            finish()
        }

    }

    /**
     * Closes the tool panel and untints only the flip icon. The touch listener flag is left as it
     * is.
     */
    override fun containerHide() {
        handleFragmentState(false)
        imageUnSelection(_binding.flipImg)
        _binding.layBottomControl.visibility = View.VISIBLE
        _binding.fragmentContainerLayout.visibility = View.GONE
    }

    /**
     * Works like containerHide but for the rotate icon. It also clears the flag and detaches the
     * touch listener, since rotate mode is the only one that attaches it.
     */
    override fun containerVisibility() {

        handleFragmentState(false)
        isRotationButtonClicked = false
        setMultiTouchToImage()
        imageUnSelection(_binding.rotateImg)
        _binding.layBottomControl.visibility = View.VISIBLE
        _binding.fragmentContainerLayout.visibility = View.GONE
    }

    /**
     * Moves the horizontal guideline to 0.83 of the height while a tool panel is open and to 0.90
     * otherwise. Reassigning layoutParams is what requests a new layout; changing the object alone
     * would not.
     */
    fun handleFragmentState(isCollapsed: Boolean) {
        val layoutParams =
            _binding.guidelineH.layoutParams as ConstraintLayout.LayoutParams
        if (isCollapsed) {
            layoutParams.guidePercent = 0.83f
        } else {
            layoutParams.guidePercent = 0.90f
        }
        _binding.guidelineH.layoutParams = layoutParams
    }

    /**
     * The banner is paused before the superclass pauses, and resumed only after the superclass has
     * resumed.
     */
    override fun onPause() {
        onPauseBanner(banner)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        onResumeBanner(
            this,
            banner,
            _binding.smallBannerLayout.adContainer,
            _binding.smallBannerLayout.shimmerViewContainer
        )
    }

    /**
     * Clears editImg first so the view never draws a recycled bitmap. The isRecycled checks make
     * repeated calls harmless. The fields keep their references after recycling, so later readers
     * must check isRecycled, as updateImage and updateCropperImage do.
     */
    fun recycleBitmaps() {
        try {
            // Reset the main image view
            _binding.editImg.setImageBitmap(null)

            originalBitmap?.let {
                if (!it.isRecycled) {
                    it.recycle()

                }
            }

            // Recycle processed bitmap
            processedBitmap?.let {
                if (!it.isRecycled) {
                    it.recycle()
                }
            }
        } catch (e: Exception) {
            Log.e("error", "onDestroy: ${e.message}")
        }
    }

    /**
     * A recycled bitmap is ignored. Otherwise it is shown and stored so that recycleBitmaps can
     * release it later.
     */
    fun updateImage(processedBitmap: Bitmap) {
        if (!processedBitmap.isRecycled) {
            _binding.editImg.setImageBitmap(processedBitmap)
            this.processedBitmap = processedBitmap
        }
    }

    /**
     * Only clears the view. originalBitmap and processedBitmap are kept and are still recycled
     * later.
     */
    fun resetImage() {
        _binding.editImg.setImageBitmap(null)
    }


    /**
     * Static state shared across instances. onCreate always writes intentFromActivity but writes
     * selectedImg only for dual and multiplex, and the apply handler reads both, so a newer
     * ToolsActivity overwrites what an earlier one set.
     */
    companion object {
        var selectedImg: String? = null
        var intentFromActivity: String? = null
    }

}
