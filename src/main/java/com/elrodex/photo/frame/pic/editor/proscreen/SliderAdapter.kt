/*
 * Feeds a ViewPager2 with slides, each shown in one ImageView from either a drawable resource or a
 * cover loaded through Glide. When the pager binds the second-to-last item, the adapter posts a
 * task to the pager that appends the list to itself and refreshes, so the slides repeat and
 * forward paging can go on. That task and the binds share the same list, and replacing mDataList
 * changes what later binds and counts read.
 */
package com.elrodex.photo.frame.pic.editor.proscreen

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elrodex.photo.frame.pic.editor.databinding.SliderItemContainerBinding
import com.bumptech.glide.Glide
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.models.SliderModelItem
import java.util.ArrayList

/**
 * mDataList is a var, so callers can swap or null the list; a null list shows no pages.
 */
class SliderAdapter(
    @Volatile var mDataList: ArrayList<SliderModelItem>?,
    private val viewPager: ViewPager2,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        Log.e("SliderAdapter", "init: ${mDataList?.size}")
    }

    // Appends the items again so the slider can keep scrolling forward
    private val runnable = Runnable {
        mDataList?.let {
            // Appending the list to itself doubles it: four slides become eight, in the same order
            // twice.
            it.addAll(it)
            notifyDataSetChanged()
        }
    }


    inner class SliderViewHolder(val binding: SliderItemContainerBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.slider_item_container, parent, false)
            ?: throw NullPointerException("rootView")
        /**
         * The cast assumes the inflated root is an ImageView, and the binding gets that one view
         * as both its root and sliderImg.
         */
        val imageView = view as ImageView
        val binding = SliderItemContainerBinding(imageView, imageView)
        return SliderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            if (holder is SliderViewHolder) {
                mDataList?.let {
                    val list = it[position]
                    val binding = holder.binding
                    val resId = list.drawableId
                    // A drawable id wins over the cover; Glide loads the cover only when
                    // drawableId is null.
                    if (resId != null) {
                        binding.sliderImg.setImageResource(resId)
                    } else {
                        Glide.with(binding.sliderImg.context).load(list.cover)
                            .into(binding.sliderImg)
                    }

                    // With four slides, binding position 2 triggers this. Posting defers the list
                    // change until after the current bind pass instead of changing it during the
                    // bind.
                    if (position == it.size - 2) {
                        viewPager.post(runnable)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("SliderAdapter", "${e.message}")
        }
    }


    override fun getItemCount(): Int {
        return if (mDataList != null) mDataList!!.size else 0
    }
}
