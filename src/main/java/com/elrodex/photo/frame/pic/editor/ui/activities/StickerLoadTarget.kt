/*
 * Glide target that wraps each loaded drawable in a DrawableSticker, adds it to stickerList and
 * places it on the dual sticker view.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.xiaopo.flying.sticker.DrawableSticker

class StickerLoadTarget(private val activity: DualEditorActivity) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val sticker = DrawableSticker(resource)
        activity.stickerList.add(sticker)
        activity._binding.stickerViewDual.addSticker(sticker, "stickerTag")
    }

    /**
     * Left empty, so clearing the request leaves stickers that were already added in place.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
