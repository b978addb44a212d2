/*
 * Gives a ViewPager2 a fixed number of pages, each a new SavedCategoriesFragment that receives its
 * page index under the "mPosition" argument.
 */
package com.elrodex.photo.frame.pic.editor.savedwork.adapter

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.elrodex.photo.frame.pic.editor.savedwork.ui.SavedCategoriesFragment

class SavedVPagerAdapter(
    val itemsCount: Int,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    /**
     * itemsCount is set at construction, so the page count changes only with a new adapter.
     */
    override fun getItemCount(): Int {
        return itemsCount
    }

    override fun createFragment(position: Int): Fragment {

        val fragment = SavedCategoriesFragment()
        fragment.arguments = Bundle().apply {
            putInt("mPosition", position)
        }
        return fragment
    }

}
