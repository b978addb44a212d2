/*
 * Lists frame categories as rows with a title and a cover image, and colours the selected row's
 * title with that item's actionbar colour. A tap reports its position through DualCategoryClick
 * and records it as selected. No notify call is made here, so highlights change only when rows are
 * next bound.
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

class DualAllCatAdapter(val context: Context, dualCatClick: DualCategoryClick) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers fill this list, and getItemCount and binding read it directly, so it must not change
     * without notifying the adapter.
     */
    val dualFramesList = ArrayList<FramesResponseItem>()
    val dualCategoryClick = dualCatClick
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    var dualSelectedPosition: Int = 0


    inner class FrameCategoriesViewH(view: View) : RecyclerView.ViewHolder(view) {
        val categoryTitle = view.findViewById<TextView>(R.id.frame_category_tv)!!
        val categoryIcon = view.findViewById<ImageView>(R.id.frame_category_img)!!
    }

    override fun getItemCount() = dualFramesList.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (dualFramesList.size > position && position >= 0) {
            val h = holder as FrameCategoriesViewH
            h.categoryTitle.text = dualFramesList[position].title
            Glide.with(context).load(dualFramesList[position].cover).into(h.categoryIcon)
            h.itemView.setOnClickListener {
                dualCategoryClick.onCategoryClick(position)
                dualSelectedPosition = position
            }

            val item = dualFramesList[position]
            // Color.parseColor throws on a malformed string, and the catch then leaves the old
            // title colour. For example, "#FF0000" on the selected row gives red, and an empty
            // value gives white.
            try {
                if (position == dualSelectedPosition && item.actionbar.isNotEmpty()) {
                    h.categoryTitle.setTextColor(Color.parseColor(item.actionbar))
                } else {
                    h.categoryTitle.setTextColor(Color.WHITE)
                }
            } catch (e: Exception) {
                Log.i("colorException", "onBindViewHolder: ")
            }
        }
    }


    /**
     * The view type is ignored, so every row inflates frames_categories_rv_item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, pos: Int): RecyclerView.ViewHolder {
        return FrameCategoriesViewH(
            LayoutInflater.from(context).inflate(R.layout.frames_categories_rv_item, parent, false)
        )
    }

    interface DualCategoryClick {
        fun onCategoryClick(pos: Int)
    }
}
