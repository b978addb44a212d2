/*
 * Renders the editor's bottom option strip and keeps one option highlighted. selectedPosition
 * records the last tapped row, while titleTextLast and iconIvLast point at the views currently
 * tinted, so a tap can reset them to white directly without a rebind. Each tap then reports the
 * option's title string, not its position, to the SingleEditorCallBack.
 */
package com.elrodex.photo.frame.pic.editor.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.models.EditorBottomRvModel
import com.elrodex.photo.frame.pic.editor.utils.setOnSingleClickListener

class EditBottomRecyclerAdapter(
    private val context: Context,
    private val iconsList: ArrayList<EditorBottomRvModel>,
    private val singleEditorCallBack: SingleEditorCallBack
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var titleTextLast: TextView? = null
    private var iconIvLast: ImageView? = null
    /**
     * NO_POSITION means no row is highlighted until the first tap.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    interface SingleEditorCallBack {
        fun OnEditorOptionClick(option: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EditorViewHolder(LayoutInflater.from(context).inflate(R.layout.editor_bottom_rv_layout, parent, false))
    }

    override fun getItemCount(): Int {
        return iconsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        (holder as EditorViewHolder).apply {
            if (position in iconsList.indices) {
                val model = iconsList[position]
                iconIv.setImageDrawable(model.images)
                titleText.text = model.titles
                // Rebinding the selected row points the last-view references at its current views,
                // since recycling may have moved that row to another holder.
                if (position == selectedPosition) {
                    iconIv.setColorFilter(Color.parseColor("#48D9FE"))
                    titleText.setTextColor(Color.parseColor("#48D9FE"))
                    titleTextLast = titleText
                    iconIvLast = iconIv
                } else {
                    // Non-selected rows are reset to white because a recycled holder may still
                    // carry the highlight tint.
                    iconIv.setColorFilter(Color.WHITE)
                    titleText.setTextColor(Color.WHITE)
                }
                holder.itemView.setOnSingleClickListener {
                    // Example: with option 2 selected, tapping option 5 turns option 2's views
                    // white, stores 5, and tints option 5's icon and title.
                    iconIvLast?.setColorFilter(Color.WHITE)
                    titleTextLast?.setTextColor(Color.WHITE)

                    selectedPosition = position
                    titleTextLast = holder.titleText
                    iconIvLast = iconIv

                    iconIvLast?.setColorFilter(Color.parseColor("#48D9FE"))
                    titleTextLast?.setTextColor(Color.parseColor("#48D9FE"))

                    singleEditorCallBack.OnEditorOptionClick(model.titles)
                }
            }
        }
    }

    inner class EditorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.bottom_text)!!
        val iconIv: ImageView = view.findViewById(R.id.bottom_icon)!!
    }
}
