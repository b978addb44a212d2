/*
 * Runnable that pages the activity's category ViewPager2 to a fixed position with animation.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

class SmoothPageScrollRunnable(
    private val activity: SoloFramesActivity,
    private val position: Int
) : Runnable {
    override fun run() {
        activity._binding.sCategoriesItemVPager.setCurrentItem(position, true)
    }
}
