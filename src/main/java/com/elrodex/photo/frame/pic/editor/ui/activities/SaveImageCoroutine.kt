/*
 * Renders the dual sticker view to a bitmap and saves it. When watermarkCheckDual is set, the
 * plain bitmap goes straight to the gallery. Otherwise a watermarked copy goes to the gallery
 * through extraPath, and the plain bitmap is written as a PNG under the app's private save/dual
 * folder.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.graphics.Bitmap

import androidx.core.view.drawToBitmap

import com.elrodex.photo.frame.pic.editor.utils.SaveImageClass

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The result reaches the UI through saveImageFollowUp on the main dispatcher. pathName is "" when
 * nothing was written and null when writing the PNG threw.
 */
suspend fun DualEditorActivity.saveImageCoroutine() {
    var pathName: String? = ""
    val bitmap = _binding.stickerViewDual.createBitmap()
    if (DualEditorActivity.watermarkCheckDual) {
        pathName = if (bitmap != null) {
            SaveImageClass.saveImageToGallery(this, bitmap, "dual_pick")
        } else {
            ""
        }
    } else {
        // This branch needs a non-null bitmap and a laid-out watermark view with nonzero width and
        // height; if any check fails, it yields "" and writes nothing.
        pathName = if (_binding.watermarkView.width != 0 && _binding.watermarkView.height != 0 && _binding.watermarkView.isLaidOut && bitmap != null) {
            val layout = _binding.watermarkView
            // The watermarked copy is saved once the watermark view has been laid out
            if (layout.isLaidOut && !layout.isLayoutRequested) {
                val markedBitmap = mark(bitmap, layout.drawToBitmap())
                extraPath = SaveImageClass.saveImageToGallery(this, markedBitmap, "dual_pick")
            } else {
                // When layout is still pending, a listener holding the unmarked bitmap takes over
                // the watermarked save, and this function goes on without waiting for it.
                layout.addOnLayoutChangeListener(ExtraPathLayoutListener(this, bitmap))
            }
            // The subject is the constant "dual", so the save/dual folder is the one chosen every
            // time.
            val saveExtraFolder = when ("dual") {
                "solo" -> {
                    File(this.filesDir, "save/solo")
                }

                "dual" -> {
                    File(this.filesDir, "save/dual")
                }

                else -> {
                    File(this.filesDir, "save/pip")
                }
            }
            // The folder is created on first use, and its absolute path is used either way.
            val messagePath: String = if (saveExtraFolder.exists()) {
                saveExtraFolder.absolutePath
            } else {
                saveExtraFolder.mkdirs()
                saveExtraFolder.absolutePath
            }
            // The millisecond timestamp gives each save its own name, in the form
            // image_<millis>_dual_pick.png.
            val file =
                File(messagePath, "image_" + System.currentTimeMillis() + "_dual_pick" + ".png")

            try {
                val fos = FileOutputStream(file)
                // A recycled bitmap is not compressed, so the file stays empty but its path is
                // still returned.
                if (!bitmap.isRecycled) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                }
                fos.close()
                file.absolutePath
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                null
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        } else {
            ""
        }
    }

    withContext(Dispatchers.Main) { saveImageFollowUp(this@saveImageCoroutine, pathName) }

}
