/*
 * Supplies a ViewPager2 in FeatureScreenFragment with itemsCount pages, each a new
 * FeatureFrameSelectionFragment told its page index through its arguments.
 */
package com.elrodex.photo.frame.pic.editor.ui.adapters

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elrodex.photo.frame.pic.editor.ui.fragments.FeatureFrameSelectionFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.FeatureScreenFragment

class FeatureSubCatVPagerAdapter(
    val itemsCount: Int,
    fragment: FeatureScreenFragment
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        val fragment = FeatureFrameSelectionFragment()

        val bundle = Bundle()
        // The page index goes under the "mPosition" key, so the new fragment learns which page it
        // fills from its arguments alone.
        bundle.putInt("mPosition", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemCount(): Int {
        return itemsCount
    }

}
