/*
 * Shows saved user works as a RecyclerView of Glide-loaded cover images, each with a delete
 * button. setData replaces the whole list and redraws. Each bind loads the item's contentUri,
 * swaps the placeholder background for a transparent one once the image arrives, and forwards
 * cover and delete taps to the SavedSubCatCallBack given at construction.
 */
package com.elrodex.photo.frame.pic.editor.savedwork.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.savedwork.models.UserWork

class CategoriesItemAdapter(
    val context: Context,
    savedCallBack: SavedSubCatCallBack
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by setData, which copies the caller's items, so later changes to the caller's list
     * don't show here.
     */
    val savedFrameList: ArrayList<UserWork> = arrayListOf()
    val savedItemClickListener: SavedSubCatCallBack = savedCallBack

    override fun getItemCount(): Int {
        return savedFrameList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {

        // The cast holds because onCreateViewHolder builds only FrameCategoriesViewH, whatever the
        // view type.
        holder as FrameCategoriesViewH

        // A position outside the list leaves the holder showing whatever it was last bound to.
        if (i < savedFrameList.size && i >= 0) {


            val framesItem = savedFrameList[i]
            // Each bind starts from the bg_img placeholder, because a recycled holder may still
            // carry the transparent background set for its previous item.
            val draw = ContextCompat.getDrawable(context, R.drawable.bg_img)
            holder.frameIV.background = draw

            Glide.with(context)
                .load(framesItem.contentUri)
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On a failed load the progress bar is shown, not hidden; returning false
                        // lets Glide handle the failure as usual.
                        holder.pipItemLoadingBar.visibility = View.VISIBLE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        holder.pipItemLoadingBar.visibility = View.GONE
                        val draw =
                            ContextCompat.getDrawable(context, R.drawable.transparent_img)
                        holder.frameIV.background = draw
                        return false
                    }
                })
                .into(holder.frameIV)

            holder.itemView.setOnClickListener {
                // An item without a contentUri ignores taps on both the cover and the delete
                // button.
                framesItem.contentUri?.let { it1 -> savedItemClickListener.onCoverClick(it1) }
            }

            holder.deleteBtn.setOnClickListener {
                // Passes the position i captured at this bind together with the uri.
                framesItem.contentUri?.let { it1 ->
                    savedItemClickListener.onDeleteClick(
                        i,
                        it1
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGrp: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return FrameCategoriesViewH(
            LayoutInflater.from(context).inflate(R.layout.saved_adapter_item, viewGrp, false)
        )
    }

    inner class FrameCategoriesViewH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! requires saved_adapter_item to contain these ids; a missing one throws when the
         * holder is created.
         */
        val frameIV: ShapeableImageView = itemView.findViewById(R.id.coverImageCategory)!!
        val pipItemLoadingBar: ProgressBar = itemView.findViewById(R.id.pip_progress_bar)!!
        val deleteBtn: ImageView = itemView.findViewById(R.id.delete_btn)!!
    }

    /**
     * Replaces the contents in place and redraws every row, since no item-level change is
     * reported.
     */
    fun setData(list: ArrayList<UserWork>) {
        savedFrameList.clear()
        savedFrameList.addAll(list)
        notifyDataSetChanged()
    }

    interface SavedSubCatCallBack {
        fun onCoverClick(uri: Uri)
        fun onDeleteClick(position:Int, uri: Uri)
    }
}
