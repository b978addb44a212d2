/*
 * Pairs an optional image view with an optional path and gives both value equality and hashing.
 */
package com.elrodex.photo.frame.pic.editor.models

import com.google.android.material.imageview.ShapeableImageView

class MultiplexSelectedImgModel(@JvmField val img: ShapeableImageView?, @JvmField var path: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiplexSelectedImgModel) return false

        // Views are compared with their own equals, so the same path in a different view makes two
        // models unequal.
        if (img != other.img) return false
        if (path != other.path) return false

        return true
    }

    override fun hashCode(): Int {
        // Nulls hash as 0, and the two hashes are combined with the factor 31; path is a var, so
        // changing it changes the hash.
        var result = img?.hashCode() ?: 0
        result = 31 * result + (path?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MultiplexSelectedImgModel(img=$img, path=$path)"
    }

}
