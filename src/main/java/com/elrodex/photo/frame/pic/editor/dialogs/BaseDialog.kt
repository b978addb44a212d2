/*
 * Base dialog fragment that inflates rate_dialog_layout for every subclass and, in onStart, sizes
 * the window to 85% of the screen width with a transparent background and turns off cancelling by
 * back press or outside touch.
 */
package com.elrodex.photo.frame.pic.editor.dialogs

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.elrodex.photo.frame.pic.editor.R

abstract class BaseDialog : DialogFragment() {

    /**
     * Returns nothing; onCreateView calls it only as a hook before inflating the fixed layout.
     */
    abstract fun getLayoutResource()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        getLayoutResource()
        return inflater.inflate(R.layout.rate_dialog_layout, container, false)
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        activity?.apply {
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels
            // Width is 85% of screen pixels, e.g. 1080 gives 918, with the height fitting the
            // content.
            dialog?.window?.setLayout((screenWidth * 0.85).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }
    }

}
