package com.elrodex.photo.frame.pic.editor.ui.activities

import android.view.View

/** Closes the exit bottom sheet without leaving the editor. */
class CloseBottomSheetClickListener(val activity: MultiplexEditorActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // Does nothing if no bottom sheet is held, and the editor stays open.
        activity.bottomSheet?.dismiss()
    }
}
