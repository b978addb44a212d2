/*
 * Callbacks reporting a visibility value, cancellation, selection, and the chosen sticker with its
 * nullable path.
 */
package com.elrodex.photo.frame.pic.editor.ui.fragments

import com.elrodex.photo.frame.pic.editor.models.sticker.StickerItem

interface StickerCallBack {
    fun setVisibility(visible: Int)
    fun stickersCanceled()
    fun stickerSelected()
    fun stickerUpdate(stickerItem: StickerItem, uriPath: String?)
}
