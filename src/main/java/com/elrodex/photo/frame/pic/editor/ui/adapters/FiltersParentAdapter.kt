/*
 * Lists FilterResponse groups as a row of titles and colours the selected one. The owner assigns
 * filterParentList. Tapping a title reports its position through FilterParentCallBack, then stores
 * it in mSelectedItem and rebinds all rows so the highlight moves.
 */
package com.elrodex.photo.frame.pic.editor.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.models.FilterResponse

class FiltersParentAdapter(
    val context: Context,
    val filterParentCallBack: FilterParentCallBack
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so no rows show until the owner assigns a list and refreshes the adapter.
     */
    var filterParentList: List<FilterResponse> = ArrayList<FilterResponse>()
    /**
     * Index of the highlighted title. At 0, the first group is selected until a tap.
     */
    var mSelectedItem = 0

    override fun getItemCount(): Int {
        return filterParentList.size
    }

    inner class FrameCategoriesViewH(view: View) : RecyclerView.ViewHolder(view) {
        val filterTitle: TextView = view.findViewById(R.id.filter_title)!!
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val viewH = holder as FrameCategoriesViewH
        val dataItem = filterParentList[position]
        val mTextTitle = dataItem.title
        viewH.filterTitle.text = mTextTitle
        // Only the title view takes the tap. The callback runs before mSelectedItem changes, so
        // during OnFilterClick the previous row still counts as selected.
        viewH.filterTitle.setOnClickListener {
            filterParentCallBack.OnFilterClick(position)
            mSelectedItem = position
            notifyDataSetChanged()
        }
        // For example, with mSelectedItem 2 the third title gets filter_selected_color and every
        // other title white. The white branch also resets recycled holders.
        if (position == mSelectedItem) {
            viewH.filterTitle.setTextColor(ContextCompat.getColor(context, R.color.filter_selected_color))
        } else {
            viewH.filterTitle.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return FrameCategoriesViewH(
            LayoutInflater.from(context)
                .inflate(R.layout.content_filter_parent_adapter, parent, false)
        )
    }

    /**
     * Receives the index into filterParentList of the tapped group.
     */
    interface FilterParentCallBack {
        fun OnFilterClick(position: Int)
    }
}
