/*
 * Click listener that only dismisses the activity's bottom sheet, if there is one, and leaves the
 * activity open.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.view.View

class SoloEditorActivityDismissClick(private val activity: SoloEditorActivity)  : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.bottomSheet?.dismiss()

    }
}
