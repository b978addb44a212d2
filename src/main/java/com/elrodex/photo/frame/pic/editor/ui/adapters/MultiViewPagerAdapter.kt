/*
 * Supplies a fixed number of pages to a ViewPager2, each a new MultiFrameSelectionFragment told
 * which page it is.
 */
package com.elrodex.photo.frame.pic.editor.ui.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.fragments.MultiFrameSelectionFragment

class MultiViewPagerAdapter(activity: MultiplexFramesActivity, val itemsCount: Int) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return itemsCount
    }

    override fun createFragment(position: Int): Fragment {
        val multiframeSelectionFragment = MultiFrameSelectionFragment()
        val bundle = Bundle()
        // The page index travels in the arguments under mPosition, so the fragment can still read
        // it after being recreated from saved state.
        bundle.putInt("mPosition", position)
        multiframeSelectionFragment.arguments = bundle
        return multiframeSelectionFragment
    }
}
