/*
 * Shows a fixed list of FilterItem covers as thumbnails and marks one as selected. Each bind sets
 * a placeholder background and starts a Glide load of the cover. The request listener hides the
 * row's progress bar when the load ends, whether it fails or succeeds, and on success swaps the
 * placeholder for a transparent background. Tapping a row makes it currentPosition and rebinds
 * every row, so only that row keeps the selected background. It then passes the FilterItem to
 * FilterChildCallBack.
 */
package com.elrodex.photo.frame.pic.editor.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.makeramen.roundedimageview.RoundedImageView
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.models.FilterItem

class FiltersChildAdapter(
    val context: Context,
    val filterParentList: List<FilterItem>,
    val filterParentCallBack: FilterChildCallBack
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the selected row. It starts at 0, so the first filter is highlighted before any
     * tap.
     */
    var currentPosition = 0

    override fun getItemCount(): Int {
        return filterParentList.size
    }

    inner class FrameCategoriesViewH(view: View) : RecyclerView.ViewHolder(view) {
        val filterCover: RoundedImageView = view.findViewById(R.id.framePackImage)!!
        val packProgress: ProgressBar = view.findViewById(R.id.packprogress)!!
        val layout: ConstraintLayout = view.findViewById(R.id.filter_layout)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val viewH = holder as FrameCategoriesViewH
        val dataItem = filterParentList[position]
        // bg_img is set as the background first, so the thumbnail shows a backdrop while the cover
        // loads. Glide sets the loaded image as the view's image, which is separate from this
        // background.
        val drawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_img)
        viewH.filterCover.background = drawable
        Glide.with(context)
            .load(dataItem.cover)
            .addListener(object : RequestListener<Drawable> {
                // On failure the progress bar is hidden. Returning false still lets Glide
                // run its normal failure handling on the target.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    (holder as FrameCategoriesViewH).packProgress.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // On success the spinner is hidden and the placeholder background cleared.
                    // Returning false leaves it to Glide to put the image into filterCover.
                    val h = holder as FrameCategoriesViewH
                    h.packProgress.visibility = View.GONE
                    h.filterCover.background =
                        context.resources.getDrawable(R.drawable.transparent_img)
                    return false
                }

            })
            .into(viewH.filterCover)

        // The else branch clears the highlight on recycled holders that were last bound to the
        // previously selected row.
        if (position == currentPosition) {
            viewH.layout.setBackgroundResource(R.drawable.item_text_color_bg_selected_text)
        } else {
            viewH.layout.background = null
        }
        holder.itemView.setOnClickListener {
            // Order matters here. currentPosition changes before the full refresh, so every rebind
            // sees the new selection. The callback comes last and gets the item bound to this row.
            currentPosition = position
            notifyDataSetChanged()
            filterParentCallBack.onChildFilterClick(dataItem)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return FrameCategoriesViewH(
            LayoutInflater.from(context)
                .inflate(R.layout.content_filter_child_adapter, parent, false)

        )
    }

    /**
     * Receives the FilterItem of the tapped thumbnail.
     */
    interface FilterChildCallBack {
        fun onChildFilterClick(child: FilterItem)
    }
}
