/*
 * Holds the same header fields as FilterResponse, but without its nested items list.
 */
package com.elrodex.photo.frame.pic.editor.models

import androidx.annotation.Keep

/**
 * Carries only metadata strings and an id, with no child entries.
 */
@Keep
data class FrameHeaderResponse(
    val access: String,
    val actionbar: String,
    val cover: String,
    val event: String,
    val id: Int,
    val key: String,
    val orientation: String,
    val parent: String,
    val state: String,
    val tag_img: String,
    val tag_title: String,
    val title: String
)
