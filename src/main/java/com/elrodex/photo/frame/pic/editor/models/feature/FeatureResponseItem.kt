/*
 * Pairs a list of Item entries with the string held in list.
 */
package com.elrodex.photo.frame.pic.editor.models.feature

import androidx.annotation.Keep
import com.elrodex.photo.frame.pic.editor.models.Item

@Keep
data class FeatureResponseItem(
    val items: List<Item>,
    val list: String
)
