/*
 * Installs a click listener on the view that ignores repeat taps within 500 ms.
 */
@file:JvmName("SingleClickListenerKt")

package com.elrodex.photo.frame.pic.editor.utils

import android.view.View

fun View.setOnSingleClickListener(function: () -> Unit) {
    setOnClickListener(SingleClickListener(function))
}
