/*
 * Closes the activity's bottom sheet on click, doing nothing if no sheet exists.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.view.View

class PipEditorBottomSheetDismissListener(private val activity: PipEditorActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.bottomSheet?.dismiss()
    }
}
