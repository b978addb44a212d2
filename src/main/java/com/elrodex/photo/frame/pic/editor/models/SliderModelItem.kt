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
) {
    /**
     * The local placeholder slide form ProFragment builds: title, image URL and a drawable.
     * credit_points and frames_count have no field here.
     */
    constructor(
        subCrItem: String,
        index: Int,
        credit_points: Int,
        frames_count: Int,
        subCrItemImg: String,
        slider_image: Int
    ) : this(cover = subCrItemImg, id = 0, index = index, status = 0, title = subCrItem, drawableId = slider_image)
}
