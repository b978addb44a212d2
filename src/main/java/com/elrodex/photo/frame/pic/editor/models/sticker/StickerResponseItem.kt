/*
 * Groups a list of StickerItem entries under shared fields such as cover, title, key and
 * orientation; every field here is val.
 */
package com.elrodex.photo.frame.pic.editor.models.sticker

import androidx.annotation.Keep

@Keep
data class StickerResponseItem(
    val access: String,
    val actionbar: String,
    val cover: String,
    val event: String,
    val id: Int,
    val items: List<StickerItem>,
    val key: String,
    val orientation: String,
    val parent: String,
    val state: String,
    val tag_img: String,
    val tag_title: String,
    val title: String
)
