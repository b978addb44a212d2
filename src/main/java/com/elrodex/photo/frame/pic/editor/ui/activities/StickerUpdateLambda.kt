/*
 * Updates shared ApplicationClass state for a sticker reward and then adds the sticker to the
 * editor. It stores the current frame's category id, sets stickerRewardedAd, refreshes the
 * stickers list if StickersFragment is in the container, and finally calls addSticker.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.models.sticker.StickerItem
import com.elrodex.photo.frame.pic.editor.ui.fragments.StickersFragment

class StickerUpdateLambda
    (
    private val activity: DualEditorActivity,
    private val stickerItem: StickerItem,
    private val pathName: String?
) : () -> Unit {
    override fun invoke() {
        // A null frameResponseItem leaves isFromRewarded unchanged.
        activity.frameResponseItem?.let {
            ApplicationClass.isFromRewarded = it.cat_id.toString()
        }
        ApplicationClass.stickerRewardedAd = true
        val fragment =
            activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // Any other fragment in the container is left alone; only StickersFragment has its adapter
        // refreshed.
        if (fragment is StickersFragment) {
            fragment.stickersChildAdapter.notifyDataSetChanged()
        }
        activity.addSticker(stickerItem)
    }
}
