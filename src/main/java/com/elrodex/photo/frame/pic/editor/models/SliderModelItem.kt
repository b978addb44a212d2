package com.elrodex.photo.frame.pic.editor.models

import androidx.annotation.Keep

/**
 * drawableId is nullable, so readers must handle a missing value.
 */
@Keep
data class SliderModelItem(
    val cover: String,
    val id: Int,
    val index: Int,
    val status: Int,
    val title: String,
    val drawableId: Int?
)
