/*
 * An immutable record of one filter entry, all strings except id, cat_id and index, which are
 * integers. Both rule and intensity are kept as text. @Keep stops code shrinking from removing or
 * renaming the class and its fields.
 */
package com.elrodex.photo.frame.pic.editor.models

import androidx.annotation.Keep

@Keep
data class FilterItem(

    val access: String, val cat_id: Int, val cover: String,
    val dimension: String, val editor: String, val event: String,
    val i_mask: String, val id: Int, val im_blend: String,
    val img_picker: String, val index: Int, val intensity: String,
    val mask_bg: String, val mask_type: String, val o_mask: String,
    val om_blend: String, val orientation: String, val rule: String,
    val state: String, val tag_img: String, val tag_title: String,
    val title: String, val user_img: String, val variant: String
)
