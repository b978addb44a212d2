/*
 * Click listener that closes the activity's bottom sheet, and does nothing when no sheet is set.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.view.View

class BottomSheetDismissClickListener(private val activity: DualEditorActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.bottomSheet?.dismiss()
    }
}
