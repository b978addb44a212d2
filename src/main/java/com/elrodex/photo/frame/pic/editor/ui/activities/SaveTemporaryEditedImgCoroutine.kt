/*
 * Closes the progress dialog on a live activity and opens ToolsActivity for a result. The launch
 * carries the temporary edited image path, its rotation and which side image was selected. A null
 * path shows an error toast instead.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.elrodex.photo.frame.pic.editor.tools.ui.ToolsActivity

import java.io.File

fun DualEditorActivity.saveTemporaryEditedImgCoroutine(filePath: File?, imgRotation: Float) {
    // Nothing runs once the activity is finishing or destroyed, so no dialog or launch is touched
    // late.
    if (!isFinishing && !isDestroyed) {
        // The call only acts while the dialog is showing, so a repeat call after dismissal does
        // nothing.
        if (dialog.isShowing) {
            dialog.dismiss()
            if (filePath != null) {
                // A path to a missing file closes the dialog with no toast and no launch.
                if (filePath.exists()) {
                    val filePath = filePath.absolutePath
                    val intent = Intent(this, ToolsActivity::class.java)
                    intent.putExtra("from", "dual")
                    // If the selected image matches neither side, the selected_img extra is left
                    // out.
                    if (this.currentSelectedImage == imgLeft) {
                        intent.putExtra("selected_img", "first")
                    } else if (this.currentSelectedImage === imgRight) {
                        intent.putExtra("selected_img", "second")
                    }
                    intent.putExtra("img_rotation", imgRotation)
                    intent.putExtra("tools_edited_img_key", filePath)
                    try {
                        @Suppress("DEPRECATION") this.startActivityForResult(
                            intent, dualEditingImageCode
                        )
                    } catch (e: Exception) {
                        Log.d("error", "SaveTemporaryEditedImg:$e")
                    }
                }
            } else {
                Toast.makeText(this, "Oop !Something went wrong", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
