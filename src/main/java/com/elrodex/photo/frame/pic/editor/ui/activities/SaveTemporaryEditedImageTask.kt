/*
 * Closes the activity's progress dialog, then, if the edited image file exists, opens
 * ToolsActivity with the file's absolute path and the user image's current rotation, expecting a
 * result under activity.toolsEditingImageCode. A null file shows a toast and stops, and a missing
 * file does nothing more.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.content.Intent
import android.util.Log
import android.widget.Toast

import com.elrodex.photo.frame.pic.editor.tools.ui.ToolsActivity

import java.io.File

class SaveTemporaryEditedImageTask(private val activity: SoloEditorActivity, private val filePath: File?) {
    fun execute() {
        // The dialog is dismissed only while the activity is alive, so a finishing or destroyed
        // activity's window is never touched.
        if (!activity.isFinishing && !activity.isDestroyed && activity.dialog.isShowing) {
            activity.dialog.dismiss()
        }
        if (filePath == null) {
            Toast.makeText(activity, "Oop !Something went wrong", Toast.LENGTH_SHORT).show()
            return
        }
        if (filePath.exists()) {
            val intent = Intent(activity, ToolsActivity::class.java)
            intent.putExtra("from", "solo")
            intent.putExtra("tools_edited_img_key", filePath.absolutePath)
            intent.putExtra("img_rotation", activity._binding.userImage.rotation)
            Log.i("sidra", "saveTemporaryEditedImage:" + activity._binding.userImage.getRotation())
            try {
                activity.startActivityForResult(intent, activity.toolsEditingImageCode)
            } catch (e: Exception) {
                Log.e("error", "saveTemporaryEditedImage: ", e)
            }
        }
    }
}
