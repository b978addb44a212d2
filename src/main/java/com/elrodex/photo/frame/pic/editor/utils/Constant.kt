/*
 * Holds app-wide mutable state: the cross-promo list and its icon lookup, analytics event index
 * constants, a cancel marker string, and four unlocked and four watermark frame lists, one of each
 * per editor kind. The setUnlock functions are the only code here that adds to the lists,
 * appending one item to the matching unlocked list. Since this is an object, every caller shares
 * the same lists for the life of the process.
 */
package com.elrodex.photo.frame.pic.editor.utils

import com.example.mobileads.crosspromo.api.retrofit.model.CrossPromo
import com.example.mobileads.crosspromo.api.retrofit.model.CrossPromoItem
import com.elrodex.photo.frame.pic.editor.models.Item

object Constant {
    /**
     * Starts empty, so crossPromoIcons returns an empty list until entries are added.
     */
    var crossPromo:ArrayList<CrossPromo> = ArrayList()

    /**
     * The apps of the last crossPromo entry for this placement (matched ignoring case) that has
     * icons, or none.
     */
    fun crossPromoIcons(placement: String): List<CrossPromoItem> =
        crossPromo.lastOrNull { it.placement.equals(placement, true) && it.ads?.icon != null }?.ads?.icon.orEmpty()

    /**
     * Analytics event indexes for FirebaseAnalyticsService.pushEvent (positions in
     * com.example.analytics.FirebaseEventCodes).
     */
    const val HOME_SIDE_MENU = 89
    const val FEATURED_SCREEN = 90
    const val HOME_BOTTOM_NAV__CLICKED = 91
    const val PRO_BOTTOM_NAV__CLICKED = 92
    const val WORK_BOTTOM_NAV__CLICKED = 93
    const val work_ON_TOP_BANNER_CALL = 94
    const val SHARE_CLICKED = 95
    const val RATE_US_CLICKED = 96
    const val PROVERSION_BTN_IN_DRAWER_CLICKED = 97
    const val PRIVACY_POLICY_CLICKED = 98
    const val NATIVE_BACK_CLICKED_CALL = 99
    const val TASK_EDITOR_CALL_ANALYTICS = 19
    const val TASK_EDITOR_NAVIGATED_ANALYTICS = 35
    const val PERMISSION_YES_FEATURE_CATEGORY = 87
    const val PERMISSION_NO_FEATURE_CATEGORY = 88

    /** What the Pip editor's filter cancel compares against (Solo takes that branch always). */
    const val cancel = "canceled"

    /**
     * The unlocked lists only grow through the setUnlock functions, with no duplicate check, so
     * adding the same item twice stores it twice.
     */
    var unlockedSingleFrames:ArrayList<Item> = ArrayList()
    var unlockedDualFrames:ArrayList<Item> = ArrayList()
    var unlockedPipFrames:ArrayList<Item> = ArrayList()
    var unlockedMultiplexFrames:ArrayList<Item> = ArrayList()


    /**
     * Nothing in this object adds to the watermark lists; they start empty.
     */
    var watermarkSingleFrames:ArrayList<Item> = ArrayList()
    var waterMarkDoubleFrames:ArrayList<Item> = ArrayList()
    var waterMarkPipFrames:ArrayList<Item> = ArrayList()
    var watermarkMultiplexFrames:ArrayList<Item>  = ArrayList()



    /**
     * Each setUnlock function appends the item to the end of its own editor's list.
     */
    fun setUnlockSingleFrameItem(item: Item) {
        if (unlockedSingleFrames == null) {
            unlockedSingleFrames = ArrayList()
        }
        unlockedSingleFrames?.add(item)
    }
    fun setUnlockDualFrameItem(item: Item) {
        if (unlockedDualFrames == null) {
            unlockedDualFrames = ArrayList()
        }
        unlockedDualFrames?.add(item)
    }

    fun setUnlockPipFrameItem(item: Item) {
        if (unlockedPipFrames == null) {
            unlockedPipFrames = ArrayList()
        }
        unlockedPipFrames?.add(item)
    }
    fun setUnlockMultiplexFrameItem(item: Item) {
        if (unlockedMultiplexFrames == null) {
            unlockedMultiplexFrames = ArrayList()
        }
        unlockedMultiplexFrames?.add(item)
    }




}
