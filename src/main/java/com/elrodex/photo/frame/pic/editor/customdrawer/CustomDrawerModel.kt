/*
 * Holds one item's view type, image id and text as an immutable value.
 */
package com.elrodex.photo.frame.pic.editor.customdrawer

data class CustomDrawerModel(
    val viewType: Int,
    val imageId: Int,
    val textData: String
)
