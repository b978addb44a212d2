/*
 * Renders the sticker view to a bitmap, saves it, and then opens the save-and-share screen,
 * showing an interstitial first unless an ad was already watched. When watermarkCheck is set, the
 * plain bitmap goes to the gallery and its path is passed on with "notPath" as the second path.
 * Otherwise the watermark view is drawn and merged onto the image for a gallery copy kept in
 * extraPath, waiting for a layout pass if needed. The unmarked image is then written as a PNG
 * under the app's private files, and that path becomes the main result. Dismissing the dialog and
 * navigating both happen on the main thread.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.drawToBitmap
import com.example.analytics.FirebaseEventCodes.SAVE_SOLO_PREEDIT as SAVE_SCREEN // event 42, which the Pip save pushes
import com.example.mobileads.helper.showInterstitial
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.utils.SaveImageClass
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class SoloEditorActivitySaveImageWithAd(private val activity: SoloEditorActivity) {
    suspend fun run() {
        // Ends as "" when nothing was saved or when the file write throws; "" shows the failure
        // toast.
        var path: String? = ""
        val bitmapImage = activity._binding.stickerViewSolo.createBitmap()
        // The branches are checked in order, so watermarkCheck wins over the watermark view state;
        // if no branch applies, for example while the watermark view has zero width, path is "".
        path = when {
            SoloEditorActivity.watermarkCheck -> {
                // A null bitmap from createBitmap gives "" here, which later shows the failure
                // toast.
                if (bitmapImage != null) SaveImageClass.saveImageToGallery(
                    activity,
                    bitmapImage,
                    "solo_pick"
                ) else ""
            }

            // drawToBitmap throws on a view that is not laid out, so size and layout are checked
            // first, and the null check lets bitmapImage be used as non-null below.
            activity._binding.watermarkView.width != 0 && activity._binding.watermarkView.height != 0 && activity._binding.watermarkView.isLaidOut && bitmapImage != null -> {
                val view: View = activity._binding.watermarkView
                // The condition above already needs a laid-out view, so the else path runs only
                // when a new layout is pending, and it waits for that layout before drawing.
                if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                    val watermark = view.drawToBitmap()
                    // extraPath holds the watermarked gallery copy, while this branch returns the
                    // path of the unmarked PNG.
                    activity.extraPath =
                        SaveImageClass.saveImageToGallery(
                            activity,
                            activity.mark(bitmapImage, watermark),
                            "solo_pick"
                        )
                } else {

                    // Views must be touched on the main thread; the coroutine suspends here until
                    // the next layout change fires.
                    withContext(Dispatchers.Main) {
                        suspendCancellableCoroutine<Unit> { cont ->
                    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View, left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                        ) {
                            // The listener is removed first so the save runs once, even if more
                            // layout passes follow.
                            view.removeOnLayoutChangeListener(this)
                            val watermark = view.drawToBitmap()
                            activity.extraPath =
                                SaveImageClass.saveImageToGallery(
                                    activity,
                                    activity.mark(
                                        bitmapImage,
                                        watermark
                                    ), "solo_pick"
                                )
                            // Resuming lets the PNG write below run only after extraPath is set.
                            cont.resume(Unit)
                        }
                    })
                        }
                    }
                }
                // The subject is always the constant "solo", so the folder is always
                // filesDir/save/solo.
                val folder = when ("solo") {
                    "solo" -> File(activity.filesDir, "save/solo")
                    "dual" -> File(activity.filesDir, "save/dual")
                    else -> File(activity.filesDir, "save/pip")
                }
                // If the folder still can't be made, opening the stream throws
                // FileNotFoundException, which yields "".
                if (!folder.exists()) folder.mkdirs()

                // For example, at millis 12345 the name is image_12345_solo_pick.png.
                val mediaFile =
                    File(
                        folder.absolutePath,
                        "image_${System.currentTimeMillis()}_" + "solo_pick" + ".png"
                    )
                try {
                    val fileOutputStream = FileOutputStream(mediaFile)
                    // PNG is lossless, so the quality of 100 is ignored.
                    if (!bitmapImage.isRecycled) bitmapImage.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        fileOutputStream
                    )
                    fileOutputStream.close()

                    mediaFile.absolutePath
                } catch (e: FileNotFoundException) {
                    // Either failure returns "" so that the main-thread step shows the failure
                    // toast.
                    e.printStackTrace()
                    ""
                } catch (e: IOException) {
                    e.printStackTrace()
                    ""
                }
            }

            else -> {
                ""
            }
        }

        withContext(Dispatchers.Main) {
            // The dialog is dismissed only while the activity is alive, whatever the save result.
            if (!activity.isFinishing && !activity.isDestroyed) if (activity.dialog.isShowing) activity.dialog.dismiss()
            // If path is null, only the dialog step runs, with no toast and no navigation.
            path?.let { savePath ->
                if (savePath.isNotEmpty()) {
                    activity.firebaseAnalytics.pushEvent(SAVE_SCREEN, "soloEditor")
                    // SoloEditorActivityWatermarkUnlock sets isAdWatch, after which saves skip the
                    // interstitial.
                    if (!ApplicationClass.isAdWatch) {
                        showInterstitial(
                            activity,
                            true,
                            4000
                        ) {
                            // Without watermarkCheck, navigation needs extraPath, and if extraPath
                            // is null nothing opens.
                            if (!SoloEditorActivity.watermarkCheck) {
                                activity.extraPath?.let { activity.navigateToSaveAndShareScreen(savePath, it) }
                            } else {
                                // "notPath" stands in the second slot when no watermarked copy was
                                // made.
                                activity.navigateToSaveAndShareScreen(
                                    savePath,
                                    "notPath"
                                )
                            }
                        }
                    } else {
                        if (!SoloEditorActivity.watermarkCheck) {
                            activity.extraPath?.let { activity.navigateToSaveAndShareScreen(savePath, it) }
                        } else {
                            activity.navigateToSaveAndShareScreen(
                                savePath,
                                "notPath"
                            )
                        }
                    }
                } else {
                    Toast.makeText(activity, "Failed to Save", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
