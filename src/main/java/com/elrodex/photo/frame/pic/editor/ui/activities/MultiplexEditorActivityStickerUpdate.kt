/*
 * A callback that, when a frame response item exists, stores that item's category id in
 * ApplicationClass.isFromRewarded and sets stickerRewardedAd. It then refreshes the sticker
 * adapter if a StickersFragment fills the fragment container, and adds the sticker to the
 * activity.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.util.Log
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.models.sticker.StickerItem
import com.elrodex.photo.frame.pic.editor.ui.fragments.StickersFragment

class MultiplexEditorActivityStickerUpdate(
    private val activity: MultiplexEditorActivity,
    private val stickerItem: StickerItem,
    url: String?
) : () -> Unit {
    override fun invoke() {
        activity.frameResponseItem?.let {
            val cat_id = ApplicationClass.isFromRewarded
            ApplicationClass.isFromRewarded = it.cat_id.toString()
            ApplicationClass.stickerRewardedAd = true
        }
        val fragment =
            activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (fragment is StickersFragment) {
            fragment.stickersChildAdapter?.apply {
                notifyDataSetChanged()
                Log.i("Sticker", "stickerUpdate: adpater called ")
            }
        }
        // The sticker is added even when no frame item exists or no StickersFragment is showing.
        activity.addSticker(stickerItem)
    }
}
