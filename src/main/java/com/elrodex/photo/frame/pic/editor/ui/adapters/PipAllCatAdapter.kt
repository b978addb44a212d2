/*
 * Lists frame categories as title-and-cover rows and highlights the selected one. A tap reports
 * the position through PipCategoryCallBack, stores it in selectedPosition and rebinds every row,
 * so only the new selection shows the category's actionbar color while the others turn white.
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
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.bumptech.glide.Glide
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem

class PipAllCatAdapter(context: Context, pipCatClick: PipCategoryCallBack) :
    RecyclerView.Adapter<ViewHolder>() {
    var pipFrameList: ArrayList<FramesResponseItem> = ArrayList()
    private val context = context
    private val pipCategoryClick = pipCatClick
    /**
     * Starts at 0, so the first row is highlighted before any tap; callers may also set it
     * directly.
     */
    var selectedPosition = 0

    fun interface PipCategoryCallBack {
        fun onCategoryClick(pos: Int)
    }

    override fun getItemCount(): Int {
        return pipFrameList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val h = (holder as FrameCategoriesViewH)
        val data: FramesResponseItem = pipFrameList[position]
        h.categoryTitle.setText(data.title)

        Glide.with(context).load(data.cover).into(h.categoryIcon)
        holder.itemView.setOnClickListener {
            pipCategoryClick.onCategoryClick(position)
            selectedPosition = position
            // A full rebind is used because both the previously selected row and the new one need
            // their title color changed.
            notifyDataSetChanged()
        }
        val catList: FramesResponseItem = pipFrameList[position]
        try {
            if (position == selectedPosition) {
                // An empty actionbar string falls back to white; for example, a selected row whose
                // actionbar is #FF0000 gets a red title.
                if (catList.actionbar.length > 0)
                    h.categoryTitle.setTextColor(Color.parseColor(catList.actionbar))
                else h.categoryTitle.setTextColor(Color.WHITE)
            } else h.categoryTitle.setTextColor(Color.WHITE)

        } catch (e: Exception) {
            // Color.parseColor throws on a malformed string; the exception is caught here, so that
            // row keeps whatever title color its view already had.
            Log.i("colorException", "onBindViewHolder: ")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return FrameCategoriesViewH(
            LayoutInflater.from(context).inflate(R.layout.frames_categories_rv_item, parent, false)
        )
    }

    inner class FrameCategoriesViewH(frameCategoriesView: View) :
        RecyclerView.ViewHolder(frameCategoriesView) {
        /**
         * The !! makes a layout lacking either id fail when the holder is created.
         */
        val categoryTitle: TextView = frameCategoriesView.findViewById(R.id.frame_category_tv)!!
        val categoryIcon: ImageView = frameCategoriesView.findViewById(R.id.frame_category_img)!!
    }
}
