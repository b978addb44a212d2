/*
 * Supplies itemsCount ViewPager2 pages, each a new PipFrameSelectionFragment whose arguments hold
 * its page index.
 */
package com.elrodex.photo.frame.pic.editor.ui.adapters

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elrodex.photo.frame.pic.editor.ui.activities.PipFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.fragments.PipFrameSelectionFragment

class PipSubCatViewPagerAdapter(activity : PipFramesActivity, val itemsCount : Int) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        val fragment = PipFrameSelectionFragment()
        val bundle = Bundle()
        // The key is taken from the fragment's own constPosition field rather than a literal here.
        bundle.putInt(fragment.constPosition , position)
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemCount(): Int {
        return itemsCount
    }
}
