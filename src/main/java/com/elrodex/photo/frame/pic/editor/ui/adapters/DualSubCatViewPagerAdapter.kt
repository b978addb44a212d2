/*
 * Backs a ViewPager2 with one new DualFrameSelectionFragment per page, each given its page index
 * under the "mPosition" argument; the page count is fixed at construction as itemsCount.
 */
package com.elrodex.photo.frame.pic.editor.ui.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elrodex.photo.frame.pic.editor.ui.activities.DualFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.fragments.DualFrameSelectionFragment

class DualSubCatViewPagerAdapter(
    activity: DualFramesActivity,
    val itemsCount: Int
) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        val fragment = DualFrameSelectionFragment()
        fragment.arguments = Bundle().apply {
            putInt("mPosition", position)
        }
        return fragment
    }

    override fun getItemCount(): Int {
        return itemsCount
    }

}
