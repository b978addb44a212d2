/*
 * Shows a list of frame categories, each with a title and a cover image loaded by Glide, and keeps
 * one of them marked as selected. The caller fills the public multiplexFramesList and refreshes
 * the adapter itself. A tap reports its position through MultiCategoryClick and then stores it in
 * multiSelectedPosition. The selected row's title takes the category's actionbar color and the
 * other titles are white. The adapter never notifies itself, so the tint moves only when rows are
 * rebound.
 */
package com.elrodex.photo.frame.pic.editor.ui.adapters

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem

import java.util.ArrayList

class MultiAllCatAdapter(context: Context, multiCatClick: MultiCategoryClick) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context: Context = context
    val multiplexFramesList = ArrayList<FramesResponseItem>()
    private val multiCategory: MultiCategoryClick = multiCatClick
    /**
     * This starts at 0, so the first category is tinted until a tap changes it.
     */
    var multiSelectedPosition: Int = 0

    override fun getItemCount(): Int {
        return multiplexFramesList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


        // A position outside the list skips all binding, so the holder keeps its earlier contents.
        if (multiplexFramesList.size > position && position >= 0) {
            val viewHolder = holder as FrameCategoriesViewH
            val obj = multiplexFramesList[position]
            val title = obj.title

            viewHolder.categoryTitle.text = title
            Glide.with(context).load(obj.cover).into(holder.categoryIcon)
            // The listener keeps the position from this bind, so it reports that index even if the
            // list shifts before the row is rebound.
            viewHolder.itemView.setOnClickListener {
                multiCategory.onMultiCategoryClick(position)
                multiSelectedPosition = position
            }
            val color= multiplexFramesList[position]
            try {
                // Selected category is tinted with its action bar color, others stay white
                if (position == multiSelectedPosition && color.actionbar.isNotEmpty()) {
                    (holder as FrameCategoriesViewH).categoryTitle
                        .setTextColor(Color.parseColor(color.actionbar))
                } else {
                    (holder as FrameCategoriesViewH).categoryTitle
                        .setTextColor(Color.WHITE)
                }
            } catch (e: Exception) {
                // Color.parseColor throws on a string it cannot parse, and this catch only logs
                // it, so the title keeps whatever color it had before.
                Log.i("colorException", "onBindViewHolder: ")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.frames_categories_rv_item, parent, false)
        return FrameCategoriesViewH(view)
    }


    inner class FrameCategoriesViewH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryTitle: TextView
        val categoryIcon: ImageView

        init {
            categoryTitle = itemView.findViewById(R.id.frame_category_tv)!!
            categoryIcon = itemView.findViewById(R.id.frame_category_img)!!
        }
    }

    interface MultiCategoryClick {
        fun onMultiCategoryClick(position: Int)
    }
}
