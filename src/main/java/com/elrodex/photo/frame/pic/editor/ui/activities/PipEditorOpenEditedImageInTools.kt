/*
 * Hands a saved edit over to the tools screen for further editing, closing the progress dialog
 * first.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.elrodex.photo.frame.pic.editor.tools.ui.ToolsActivity
import java.io.File

fun PipEditorActivity.openEditedImageInTools(filePath: File?) {
    if (!isFinishing && !isDestroyed) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
    // A null file shows an error toast, while a non-null file that does not exist returns
    // silently.
    if (filePath == null) {
        Toast.makeText(this, "Oop !Something went wrong", Toast.LENGTH_SHORT).show()
        return
    }

    if (filePath.exists()) {
        val intent = Intent(this, ToolsActivity::class.java)
        intent.putExtra("from", "pip")

        // The tools screen receives the absolute path plus the user image's current rotation, and
        // its result comes back under pipEditingImageCode.
        intent.putExtra("tools_edited_img_key", filePath.absolutePath)
        intent.putExtra("img_rotation", _binding.userImg.rotation)

        try {
            startActivityForResult(intent, pipEditingImageCode)
        } catch (e: Exception) {
            Log.e("error", "saveTemporaryEditedImage: ", e)
        }
    }
}
