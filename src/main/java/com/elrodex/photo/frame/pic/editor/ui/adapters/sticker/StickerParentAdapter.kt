/*
 * Lists sticker category titles and highlights the selected one. onBindViewHolder sets each title
 * and chooses the selected or unselected background by comparing the position with mSelectedItem.
 * A click reports the position to the callback, stores it as the new selection and rebinds every
 * row so that the old highlight clears.
 */
package com.elrodex.photo.frame.pic.editor.ui.adapters.sticker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.models.sticker.StickerResponseItem
import com.elrodex.photo.frame.pic.editor.ui.fragments.StickersFragment

class StickerParentAdapter(
    private val context: Context,
    private val stickerParentList: List<StickerResponseItem>,
    stickerParentCallBack: StickersFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This field is typed as the interface, while the constructor takes StickersFragment, so that
     * fragment must implement StickerParentCallBack for the assignment in init to compile.
     */
    private val stickerParentCallBack: StickerParentCallBack
    /**
     * This holds the index of the highlighted row. It starts at 0, so the first category begins
     * selected.
     */
    private var mSelectedItem = 0

    init {
        this.stickerParentCallBack = stickerParentCallBack
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.content_sticker_parent_adapter, parent, false)
        return StickerVH(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as StickerVH
        val CategoryTitle = stickerParentList[position].title

        viewHolder.stickerCategoryTitle.text = CategoryTitle
        if (position == mSelectedItem) {
            viewHolder.stickerCategoryTitle.background = ContextCompat.getDrawable(context, R.drawable.sticker_selected_bd)

        } else {
            viewHolder.stickerCategoryTitle.background = ContextCompat.getDrawable(context, R.drawable.sticker_unselected_bg)
        }

        viewHolder.itemView.setOnClickListener {
            stickerParentCallBack.onStickerClick(position)
            mSelectedItem = position
            // Rebinding all rows updates both the old and the new backgrounds. For example,
            // clicking position 2 while 0 was selected redraws row 0 as unselected and row 2 as
            // selected.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return stickerParentList.size
    }

    inner class StickerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val stickerCategoryTitle : TextView = itemView.findViewById(R.id.sticker_category_tv)!!
    }

    interface StickerParentCallBack {
        fun onStickerClick(stickerPosition : Int)
    }
}
