package com.elrodex.photo.frame.pic.editor.ui.activities

import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.models.sticker.StickerItem
import com.elrodex.photo.frame.pic.editor.ui.fragments.StickersFragment

/**
 * Usable anywhere a plain () -> Unit callback is expected.
 */
class StickerUpdateAction(
    private val activity: PipEditorActivity,
    private val stickerItem: StickerItem,
    label: String
) : () -> Unit {

    override fun invoke() {
        val responseItem = activity.responseItem
        // When responseItem is null, isFromRewarded keeps its previous value.
        responseItem?.let {
            ApplicationClass.isFromRewarded = it.cat_id.toString()
        }
        ApplicationClass.stickerRewardedAd = true
        val currentFragment = activity.supportFragmentManager
            .findFragmentById(R.id.fragmentContainer)
        // The sticker list is refreshed only while StickersFragment is the fragment currently
        // shown.
        if (currentFragment is StickersFragment) {
            currentFragment.stickersChildAdapter.notifyDataSetChanged()
        }
        activity.addSticker(stickerItem)
    }
}
