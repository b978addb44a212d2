/*
 * Glide target that wraps each loaded drawable in a DrawableSticker, stores it in the activity's
 * stickerList and shows it on the multiplex sticker view.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.xiaopo.flying.sticker.DrawableSticker

/** Adds the loaded drawable to the sticker view as a new sticker. */
class AddStickerTarget(val activity: MultiplexEditorActivity) : CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val drawableSticker = DrawableSticker(resource)
        // The sticker is added to stickerList before it is shown, so the list always holds every
        // sticker placed here.
        activity.stickerList.add(drawableSticker)
        activity._binding.multiplexStickerView.addSticker(drawableSticker, "stickerTag")
    }
}
