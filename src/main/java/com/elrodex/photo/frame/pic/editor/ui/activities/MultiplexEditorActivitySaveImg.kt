package com.elrodex.photo.frame.pic.editor.ui.activities

import android.graphics.Bitmap
import androidx.core.view.doOnLayout
import androidx.core.view.drawToBitmap
import com.elrodex.photo.frame.pic.editor.utils.SaveImageClass
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves the sticker view and hands the result to SaveResultHandler on the main thread. pathName is ""
 * when there is no bitmap or the watermark view has no size yet, and null when writing the file
 * fails.
 */
suspend fun MultiplexEditorActivity.saveImg() {
    val bitmap = _binding.multiplexStickerView.createBitmap()
    val pathName = if (MultiplexEditorActivity.watermarkCheckMultiplex.not()) {
        // The watermark branch needs a laid-out view with a non-zero size, so that drawToBitmap
        // has something to draw.
        if (_binding.watermarkView.width != 0 && _binding.watermarkView.height != 0 && _binding.watermarkView.isLaidOut && bitmap != null) {
            // The watermarked copy goes to the gallery once the watermark view has been laid out
            _binding.watermarkView.doOnLayout { view ->
                val watermarkImg: Bitmap = view.drawToBitmap()
                extraPath = SaveImageClass.saveImageToGallery(
                    this@saveImg,
                    mark(bitmap, watermarkImg),
                    "multiplex_pick"
                )
            }

            val directory = File(filesDir, "save/multiplex")
            val directoryPath = if (directory.exists()) {
                directory.absolutePath
            } else {
                directory.mkdirs()
                directory.absolutePath
            }
            // The millisecond timestamp gives each save its own file name.
            val fileName = "image_${System.currentTimeMillis()}_multiplex_pick.png"
            val file = File(directoryPath, fileName)

            try {
                val fos = FileOutputStream(file)
                if (!bitmap.isRecycled) bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.close()
                // Returns the copy in app storage. The watermarked gallery copy is only recorded
                // in extraPath.
                file.absolutePath
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                null
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        } else ""
    } else {
        if (bitmap != null) SaveImageClass.saveImageToGallery(this, bitmap, "multiplex_pick")
        else ""
    }
    // SaveResultHandler always runs on the main thread, whichever branch produced the path.
    withContext(Dispatchers.Main, SaveResultHandler(this, pathName))
}
