/*
 * Gives a ConstraintLayout a click listener debounced by SafeClickListener at its default 1000 ms
 * interval.
 */
package com.elrodex.photo.frame.pic.editor.utils

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

inline fun ConstraintLayout.setSafeOnClickListener(crossinline function: (View) -> Unit) {
    setOnClickListener(SafeClickListener {function.invoke(it)})
}
