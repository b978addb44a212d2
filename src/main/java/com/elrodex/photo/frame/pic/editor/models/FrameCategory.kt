/*
 * Frame category holding an id, descriptive strings and a list of Item entries.
 */
package com.elrodex.photo.frame.pic.editor.models

import androidx.annotation.Keep

/**
 * Every property has a default, so an empty instance builds with no arguments; title alone stays
 * mutable.
 */
@Keep
data class FrameCategory(
	val id: Int = 0,
	val items: List<Item> = emptyList(),
	val orientation: String = "",
	val state: String = "",
	val tag_img: String = "",
	var title: String = ""
)
