/*
 * Shows frame categories as rows with a title and an icon, and tints the selected row's title with
 * that category's actionbar color. A tap reports the position through SoloCategoryCallBack and
 * then records it in soloSelectedPosition, which onBindViewHolder reads when it colors the titles.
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

class SoloAllCatAdapter(val context: Context, soloCatClick: SoloCategoryCallBack) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val soloCatClick = soloCatClick
    /**
     * Starts at 0, so the first category is highlighted before any tap. A tap updates it without
     * notifying the adapter, so title colors change only when rows are rebound.
     */
    var soloSelectedPosition: Int = 0
    var soloCategoryList = ArrayList<FramesResponseItem>()

    interface SoloCategoryCallBack {
        fun onCategoryClick(position: Int)
    }

    inner class FrameCategoriesViewH(view: View) : RecyclerView.ViewHolder(view) {
        val categoryTitle: TextView = view.findViewById(R.id.frame_category_tv)!!
        val categoryIcon: ImageView = view.findViewById(R.id.frame_category_img)!!
    }

    override fun getItemCount(): Int {
        return soloCategoryList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.frames_categories_rv_item, parent, false)
        return FrameCategoriesViewH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as FrameCategoriesViewH
        val item = soloCategoryList[position]
        val title = item.title
        holder.categoryTitle.text = title
        Glide.with(context).load(item.cover).into(holder.categoryIcon)

        holder.itemView.setOnClickListener {
            val catId = item.id
            soloCatClick.onCategoryClick(position)
            // Set after the callback, so a callback that reads this field still sees the previous
            // selection.
            soloSelectedPosition = position
        }

        val item1 = soloCategoryList[position]
        // Color.parseColor throws on a malformed color string. The catch only logs, leaving the
        // title in whatever color it last had, which for a recycled row may be a previous item's
        // color.
        try {
            if (position == soloSelectedPosition && item1.actionbar.isNotEmpty()) {
                holder.categoryTitle.setTextColor(Color.parseColor(item1.actionbar))
            } else {
                holder.categoryTitle.setTextColor(Color.WHITE)
            }
        } catch (e: Exception) {
            Log.i("colorException", "onBindViewHolder: ")
        }
    }
}
