package com.elrodex.photo.frame.pic.editor.savedwork.models

import android.graphics.drawable.Drawable

/**
 * A My Work category tab: icon, number, title, its saved images and the file-name keyword
 * ("solo_pick", ...) that selects them.
 */
data class MyFramesCategoriesModel(
    val catImageId: Drawable?,
    val catId: Int,
    val catName: String,
    val savedList: ArrayList<UserWork>,
    val keyword: String
)
