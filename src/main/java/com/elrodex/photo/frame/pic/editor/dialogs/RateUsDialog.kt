/*
 * Rate-us dialog built on BaseDialog's layout: the rate button notifies the host activity and
 * closes, while the cancel and not-now buttons only close.
 */
package com.elrodex.photo.frame.pic.editor.dialogs

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.button.MaterialButton
import com.elrodex.photo.frame.pic.editor.R

class RateUsDialog : BaseDialog() {

    interface RateUsDialogListener {
        fun onRateUsClick(rateUsDialog: RateUsDialog)
    }

    override fun getLayoutResource() {}

    private var rateUsListener: RateUsDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement RateUsDialogListener, or this cast throws.
        rateUsListener = activity as RateUsDialogListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each lookup uses ?., so a view missing from the layout gets no listener and causes no
        // crash.
        view.findViewById<AppCompatImageView>(R.id.cancel_top_btn)?.setOnClickListener {
            dismiss()
        }

        view.findViewById<MaterialButton>(R.id.btn_rate_us)?.setOnClickListener {
            rateUsListener?.onRateUsClick(this@RateUsDialog)
            dismiss()
        }

        view.findViewById<MaterialButton>(R.id.btn_not_now)?.setOnClickListener {
            // Closes through the dialog property rather than the fragment's dismiss() used by the
            // other two buttons.
            dialog?.dismiss()
        }
    }


}
