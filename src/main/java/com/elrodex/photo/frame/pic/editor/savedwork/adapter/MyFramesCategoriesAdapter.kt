/*
 * Shows saved-work category entries as a RecyclerView of titled icons, colouring the title at
 * categorySelectedPosition and reporting taps to a CategoryCallBack. A tap only forwards the
 * position: the caller must change categorySelectedPosition and notify the adapter for the
 * highlight to move.
 */
package com.elrodex.photo.frame.pic.editor.savedwork.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.savedwork.models.MyFramesCategoriesModel

class MyFramesCategoriesAdapter(
    val context: Context,
    list: ArrayList<MyFramesCategoriesModel>,
    catCallBack: CategoryCallBack
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keeps the caller's list itself, not a copy, so changes to it show after a notify.
     */
    val dualFramesList: ArrayList<MyFramesCategoriesModel>
    var categorySelectedPosition = 0
    val dualCategoryClick: CategoryCallBack

    override fun getItemCount(): Int {
        return dualFramesList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        holder as FrameCategoriesViewH
        val model = dualFramesList[pos]
        val catName = model.catName
        holder.categoryTitle.text = catName
        val imagePath = model.catImageId
        Glide.with(context)
            .load(imagePath)
            .into(holder.categoryIcon)
        // Sends the position captured at bind time; the click itself never changes the selection.
        holder.itemView.setOnClickListener { dualCategoryClick.onCategoryClick(pos) }
        if (pos == categorySelectedPosition) {
            // Positions 0 to 3 each get their own colour, and any higher position reuses the
            // colour of 0; for example, selecting row 5 colours it like row 0.
            when (pos) {
                2 -> holder.categoryTitle.setTextColor(Color.parseColor("#FC8200"))
                1 -> holder.categoryTitle.setTextColor(Color.parseColor("#9733F8"))
                3 -> holder.categoryTitle.setTextColor(Color.parseColor("#FF4F8A"))
                0 -> holder.categoryTitle.setTextColor(Color.parseColor("#48D9FE"))
                else -> {
                    holder.categoryTitle.setTextColor(Color.parseColor("#48D9FE"))
                }
            }

        } else {
            // Every unselected row is reset to white, which clears a colour left on a recycled
            // holder.
            holder.categoryTitle.setTextColor(Color.WHITE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewTyp: Int): RecyclerView.ViewHolder {
        return FrameCategoriesViewH(
            LayoutInflater.from(context).inflate(R.layout.my_frames_categories_item, parent, false)
        )
    }

    inner class FrameCategoriesViewH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryTitle: TextView
        val categoryIcon: ImageView

        init {
            categoryTitle = itemView.findViewById(R.id.frame_category_tv)!!
            categoryIcon = itemView.findViewById(R.id.frame_category_img)!!
        }
    }

    interface CategoryCallBack {
        fun onCategoryClick(position: Int)
    }

    init {
        dualFramesList = list
        dualCategoryClick = catCallBack
    }
}
