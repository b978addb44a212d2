package com.elrodex.photo.frame.pic.editor

/**
 * Analytics event indexes (positions in com.example.analytics.FirebaseEventCodes) used by name.
 */
object FirebaseManager {
    /** The cropping screen's tick: between the crop tool (76) and its close button (78). */
    const val CROPPING_FRAGMENT_NEXT_BUTTON = 77
}
