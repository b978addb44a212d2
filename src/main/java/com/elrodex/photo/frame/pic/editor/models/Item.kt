/*
 * Serializable record for one item, where nearly every field is nullable and only tag_title and
 * cat_pos can change after construction.
 */
package com.elrodex.photo.frame.pic.editor.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Item(
    val cat_id: Int?,
    val cover: String?,
    val editor: String?,
    val event: String?,
    val file: String?,
    val gif_file: String?,
    val id: Int?,
    val img_picker: String?,
    val mask1: String?,
    val mask2: String?,
    val mask3: String?,
    val mask4: String?,
    val mask5: String?,
    val maskcount: Int?,
    val orientation: String?,
    val state: String?,
    val tag_img: String?,
    var tag_title: String?,
    val title: String?,
    val variant: String?,
    val screen_index: Int?,
    val listing: String?,
    var cat_pos: Int = 0
) : Serializable
