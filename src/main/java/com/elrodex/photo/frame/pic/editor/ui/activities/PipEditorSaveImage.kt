/*
 * Renders the overlay to a bitmap and stores it, then on the main thread closes the progress
 * dialog and opens the save-and-share screen, showing an interstitial first unless isAdWatch is
 * set. Without the watermark unlock, a watermarked copy goes to the gallery as extraPathPip and
 * the plain bitmap is written as a PNG under the app's files directory. With the unlock, the plain
 * bitmap goes straight to the gallery. The returned path decides the outcome: an empty string
 * shows a failure toast, and null only closes the dialog.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.drawToBitmap
import com.example.mobileads.helper.showInterstitial
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.utils.SaveImageClass
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import com.example.analytics.FirebaseEventCodes

suspend fun PipEditorActivity.saveImageInBackground() {
    val bitmap: Bitmap?

    val filePath: String? = if (!PipEditorActivity.watermarkCheckPip) {
        bitmap = _binding.overlayImg.createBitmap()
        // All four conditions must hold; a zero-size or unlaid watermark view, or a null bitmap,
        // yields an empty path and so the failure toast.
        if (_binding.watermarkView.width != 0 && _binding.watermarkView.height != 0 && _binding.watermarkView.isLaidOut && bitmap != null) {
            _binding.watermarkView.run {
                //when the watermark view is laid out and has non-zero size its bitmap can be created immediately
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                    extraPathPip = SaveImageClass.saveImageToGallery(this@saveImageInBackground, mark(bitmap, this.drawToBitmap()), "pip_pick")
                } else {
                    //otherwise create the bitmap after the watermark view is laid out, and wait for it
                    suspendCancellableCoroutine<Unit> { cont ->
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                            ) {
                                // Removing itself first makes the listener run once, and the
                                // coroutine resumes only after the gallery save, so the code below
                                // waits for extraPathPip.
                                view.removeOnLayoutChangeListener(this)
                                extraPathPip = SaveImageClass.saveImageToGallery(this@saveImageInBackground, mark(bitmap, view.drawToBitmap()), "pip_pick")
                                cont.resume(Unit)
                            }
                        })
                    }
                }
            }

            // Since the compared literal is "pip", neither of the first two branches matches and
            // files go to filesDir/save/pip.
            val path: File = when {
                "pip" == "solo" -> {
                    File(filesDir, "save/solo")
                }

                "pip" == "dual" -> {
                    File(filesDir, "save/dual")
                }

                else -> {
                    File(filesDir, "save/pip")
                }
            }
            // If the directory is still missing after mkdirs, opening the stream throws
            // FileNotFoundException and the path becomes null.
            val newPath: String = if (path.exists()) {
                path.absolutePath
            } else {
                path.mkdirs()
                path.absolutePath
            }
            // The timestamp keeps names distinct, giving names of the form
            // image_<millis>_pip_pick.png.
            val screenShotName = "image_" + System.currentTimeMillis() + "_" + "pip_pick"
            val file = File(newPath, "$screenShotName.png")
            try {
                val fOutputStream = FileOutputStream(file)
                // A recycled bitmap is skipped, leaving an empty file whose path is still
                // returned.
                if (!bitmap.isRecycled) bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream)
                fOutputStream.close()
                file.absolutePath
            } catch (ignored: FileNotFoundException) {
                ignored.printStackTrace()
                null
            } catch (ignored: IOException) {
                ignored.printStackTrace()
                null
            }
        } else {

            ""
        }
    }

    else {
        bitmap = _binding.overlayImg.createBitmap()
        if (bitmap != null) {
            SaveImageClass.saveImageToGallery(this, bitmap, "pip_pick")
        } else ""
    }

    // Dialog and navigation touch views, so they run on the main dispatcher; the dialog is
    // dismissed only while the activity is alive.
    withContext(Dispatchers.Main) {
        if (!isFinishing && !isDestroyed) {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        if (filePath != null) {
            if (filePath.isNotEmpty()) {
                firebaseAnalytics.pushEvent(FirebaseEventCodes.SAVE_SOLO_PREEDIT, "pipEditor")
                if (!ApplicationClass.isAdWatch) {
                    showInterstitial(
                        this@saveImageInBackground,
                        backAction = true,
                        waitingTime = 4000
                    ) {
                        // In the watermark case navigation needs extraPathPip, and nothing happens
                        // if it is null; unlocked saves pass "notPath" as the second argument.
                        if (!PipEditorActivity.watermarkCheckPip) {
                            extraPathPip?.let { navigateToSaveAndShareScreen(filePath, it) }
                        } else {
                            navigateToSaveAndShareScreen(filePath, "notPath")
                        }
                    }
                } else {
                    if (!PipEditorActivity.watermarkCheckPip) {
                        extraPathPip?.let { navigateToSaveAndShareScreen(filePath, it) }
                    } else {
                        navigateToSaveAndShareScreen(filePath, "notPath")
                    }
                }
            } else {
                Toast.makeText(this@saveImageInBackground, "Failed to Save", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
