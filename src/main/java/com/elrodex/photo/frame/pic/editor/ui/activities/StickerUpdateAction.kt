/*
 * Packages a reward step as a callable: invoking it stores the current sticker category id and a
 * rewarded flag in ApplicationClass, refreshes the sticker list if StickersFragment fills the
 * fragment container, then adds the sticker to the editor. It works with either of two editor
 * activities and picks the path at call time from the stored activity's type.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.models.sticker.StickerItem
import com.elrodex.photo.frame.pic.editor.ui.fragments.StickersFragment

class StickerUpdateAction private constructor(
    private val activity: AppCompatActivity,
    private val stickerItem: StickerItem,
    label: String
) : () -> Unit {

    constructor(activity: PipEditorActivity, stickerItem: StickerItem, label: String) :
            this(activity as AppCompatActivity, stickerItem, label)

    constructor(activity: SoloEditorActivity, stickerItem: StickerItem, text: String) :
            this(activity as AppCompatActivity, stickerItem, text)

    override fun invoke() {
        if (activity is SoloEditorActivity) {
            invokeSolo(activity)
            return
        }
        // Only the two public constructors can build this object, so an activity that is not a
        // SoloEditorActivity is expected to be a PipEditorActivity here.
        val activity = activity as PipEditorActivity
        val responseItem = activity.responseItem
        // When responseItem is null, isFromRewarded keeps its previous value, but the flag,
        // refresh and sticker steps still run.
        responseItem?.let {
            ApplicationClass.isFromRewarded = it.cat_id.toString()
        }
        ApplicationClass.stickerRewardedAd = true
        val currentFragment = activity.supportFragmentManager
            .findFragmentById(R.id.fragmentContainer)
        if (currentFragment is StickersFragment) {
            currentFragment.stickersChildAdapter.notifyDataSetChanged()
        }
        activity.addSticker(stickerItem)
    }

    private fun invokeSolo(activity: SoloEditorActivity) {
        // Unlike the other path, responseItem is read here without a null check.
        val id = activity.responseItem.cat_id
        ApplicationClass.isFromRewarded = id.toString()
        ApplicationClass.stickerRewardedAd = true


        val fragment: Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)

        if (fragment is StickersFragment) {
            fragment.stickersChildAdapter.notifyDataSetChanged()

            Log.i("Sticker", "stickerUpdate: adpater called ")
        }
        // Runs on every call.
        activity.addSticker(stickerItem)
    }
}
