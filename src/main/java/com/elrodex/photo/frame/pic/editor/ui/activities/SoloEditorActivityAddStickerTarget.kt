/*
 * Gets a drawable from a Glide load, wraps it as a sticker, adds it to the activity's sticker list
 * and puts it on the sticker view.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.xiaopo.flying.sticker.DrawableSticker

class SoloEditorActivityAddStickerTarget(private val activity: SoloEditorActivity) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

        val sticker = DrawableSticker(resource)
        activity.stickerList.add(sticker)
        activity._binding.stickerViewSolo.addSticker(sticker, "stickerTag")
        Log.i("StickerList", "sticker-- ${activity.stickerList.size}")
    }

    /**
     * This does nothing on clear, so a sticker already added stays in the list and on the view.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }


}
