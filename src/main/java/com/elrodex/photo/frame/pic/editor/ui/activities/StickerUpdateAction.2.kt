package com.elrodex.photo.frame.pic.editor.ui.activities

import android.util.Log

import androidx.fragment.app.Fragment

import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.models.sticker.StickerItem
import com.elrodex.photo.frame.pic.editor.ui.fragments.StickersFragment

class StickerUpdateAction(
    private val activity: SoloEditorActivity,
    private val stickerItem: StickerItem?,
    text: String,
) : () -> Unit {
    /**
     * Stores the category id as a String and sets the sticker reward flag before the list refresh
     * and the sticker add below.
     */
    override fun invoke() {
        val id = activity.responseItem.cat_id
        ApplicationClass.isFromRewarded = id.toString()
        ApplicationClass.stickerRewardedAd = true


        val fragment: Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

        // Only a StickersFragment in fragmentContainer is refreshed; otherwise the sticker is
        // still added.
        if (fragment is StickersFragment) {
            fragment.stickersChildAdapter.notifyDataSetChanged()

            Log.i("Sticker", "stickerUpdate: adpater called ")
        }
        // Runs on every call, even when stickerItem is null.
        activity.addSticker(stickerItem)
    }
}
