/*
 * Turns each drawable that Glide delivers into a sticker placed on the editor's overlay view.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.xiaopo.flying.sticker.DrawableSticker

class PipEditorAddStickerTarget(private val activity: PipEditorActivity) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val drawSticker = DrawableSticker(resource)
        activity.apply {
            // The same DrawableSticker instance goes into stickerList and onto overlayImg, so both
            // refer to one object.
            stickerList.add(drawSticker)
            _binding.overlayImg.addSticker(drawSticker, "stickerTag")
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
