/*
 * Wraps a list of FilterResponse entries under one property named FILTER.
 */
package com.elrodex.photo.frame.pic.editor.models

import androidx.annotation.Keep

@Keep
data class FiltersResponseItem(
    val FILTER: List<FilterResponse>
)
