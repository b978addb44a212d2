/*
 * Dismisses the activity's dialog, then opens ToolsActivity for a result with the image's path, a
 * "multiplex" origin tag, which of five image slots is selected and an optional rotation.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.elrodex.photo.frame.pic.editor.tools.ui.ToolsActivity
import java.io.File

fun MultiplexEditorActivity.openToolsWithImage(filePath: File?, imgRotation: Float?) {
    // The dialog is dismissed only while the activity is neither finishing nor destroyed.
    if (!isFinishing && !isDestroyed) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    if (filePath != null) {
        // A non-null path whose file is missing launches nothing and shows no toast; only a null
        // path shows the toast.
        if (filePath.exists()) {
            val intent = Intent(this, ToolsActivity::class.java)
            intent.putExtra("from", "multiplex")
            // If currentSelectedImage matches none of the five slots, no selected_img extra is
            // sent.
            when (currentSelectedImage) {
                imgOne -> intent.putExtra("selected_img", "one")
                imgTwo -> intent.putExtra("selected_img", "two")
                imgThree -> intent.putExtra("selected_img", "three")
                imgFour -> intent.putExtra("selected_img", "four")
                imgFive -> intent.putExtra("selected_img", "five")
            }
            imgRotation?.let { intent.putExtra("img_rotation", it) }
            intent.putExtra("tools_edited_img_key", filePath.absolutePath)
            try {
                startActivityForResult(intent, toolsEditingImageCode)
            } catch (e: Exception) {
                Log.d("error", "SaveTemporaryEditedImg:$e")
            }
        }
    } else {
        Toast.makeText(this, "Oop !Something went wrong", Toast.LENGTH_SHORT).show()
    }
}
