/*
 * Shows crop options as icon-and-label rows and highlights the row at selectedPosition. A tap
 * stores that row's position, passes its label to the callback, and then rebinds every row so that
 * only the new selection is tinted.
 */
package com.elrodex.photo.frame.pic.editor.tools.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.tools.model.CropModel

class CropAdapter(
    val context: Context,
    val cropModelList: ArrayList<CropModel>,
    val cropAdapterCallBack: CropAdapterCallBack
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts at 0, so the first option looks selected before any tap. It is not checked against
     * the list size.
     */
    var selectedPosition = 0

    inner class CropViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.crop_adapter_text)!!
        val iconIv: ImageView = view.findViewById(R.id.crop_adapter_icon)!!
    }

    override fun getItemCount(): Int {
        return cropModelList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CropViewHolder
        val cropModel = cropModelList[position]
        val titleText = viewHolder.titleText
        val iconIv = viewHolder.iconIv
        // Both branches set colours because holders are recycled. Without the else branch, a
        // reused view would keep the highlight tint.
        if (position == selectedPosition) {
            iconIv.setColorFilter(Color.parseColor("#48D9FE"))
            titleText.setTextColor(Color.parseColor("#48D9FE"))
        } else {
            iconIv.setColorFilter(Color.WHITE)
            titleText.setTextColor(Color.WHITE)
        }
        iconIv.setImageDrawable(cropModel.cropIcon)
        titleText.text = cropModel.cropText

        // The lambda captures the position bound at this moment. notifyDataSetChanged rebinds
        // every row, so each listener's position is refreshed after a change.
        viewHolder.itemView.setOnClickListener {
            selectedPosition = position
            cropAdapterCallBack.onCropOptionClick(cropModel.cropText)
            // This refreshes the whole list rather than only the old and new selected rows.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CropViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_crop_adpater, parent, false)
        )
    }

    interface CropAdapterCallBack {
        fun onCropOptionClick(cropText: String)
    }
}
