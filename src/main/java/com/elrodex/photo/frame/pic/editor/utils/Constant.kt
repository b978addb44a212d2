package com.elrodex.photo.frame.pic.editor.utils

import com.example.mobileads.crosspromo.api.retrofit.model.CrossPromo
import com.elrodex.photo.frame.pic.editor.models.Item

/**
 * Process-wide lists shared by every screen. Their contents are lost when the process dies.
 */
object Constant {
    var crossPromo:ArrayList<CrossPromo> = ArrayList()

    /**
     * Unlocked frames, one list per editor mode. The setUnlock functions below append to them.
     */
    var unlockedSingleFrames:ArrayList<Item> = ArrayList()
    var unlockedDualFrames:ArrayList<Item> = ArrayList()
    var unlockedPipFrames:ArrayList<Item> = ArrayList()
    var unlockedMultiplexFrames:ArrayList<Item> = ArrayList()


    /**
     * Watermark lists; no function in this object fills or reads them.
     */
    var watermarkSingleFrames:ArrayList<Item> = ArrayList()
    var waterMarkDoubleFrames:ArrayList<Item> = ArrayList()
    var waterMarkPipFrames:ArrayList<Item> = ArrayList()
    var watermarkMultiplexFrames:ArrayList<Item>  = ArrayList()



    /**
     * Appends without a duplicate check, so unlocking the same item twice stores it twice. The
     * same holds for the three functions below.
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
