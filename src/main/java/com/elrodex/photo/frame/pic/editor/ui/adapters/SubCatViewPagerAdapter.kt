/*
 * Backs a ViewPager2 with one SoloFrameSelectionFragment per page, up to the itemsCount fixed at
 * construction. Each fragment receives its page index under the "mPosition" argument key.
 */
package com.elrodex.photo.frame.pic.editor.ui.adapters

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloFramesActivity
import com.elrodex.photo.frame.pic.editor.ui.fragments.SoloFrameSelectionFragment

class SubCatViewPagerAdapter(activity: SoloFramesActivity, val itemsCount: Int) :
    FragmentStateAdapter(activity) {


    /**
     * A new fragment is built for each page the pager requests.
     */
    override fun createFragment(position: Int): Fragment {
        Log.e("SingleSelection", "createFragment $position")
        val fragment = SoloFrameSelectionFragment()
        val bundle = Bundle()
        bundle.putInt("mPosition", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun getItemCount(): Int {
        return itemsCount
    }
}
