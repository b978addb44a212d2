/*
 * Text view for one bottom-navigation entry: setTitle centers white text, and setMenuIcon places
 * the icon above it.
 */
package com.elrodex.photo.frame.pic.editor.custombottomnav

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import com.elrodex.photo.frame.pic.editor.R

class BottomNavItemView : MaterialTextView {

    /**
     * With only this constructor, the view cannot be inflated from XML.
     */
    constructor(context: Context) : super(context, null, 0)

    fun setTitle(text: String) {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(
            ContextCompat.getColor(context, R.color.white)
        )
    }

    fun setMenuIcon(icon: Drawable) {
        setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
    }
}
