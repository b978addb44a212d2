/*
 * Shows a list of sticker items, each row loading its cover image with Glide and sometimes a tag
 * badge, and passes clicks to a StickerChildCallBack. onCreateViewHolder inflates a row and wraps
 * it in FrameCategoriesViewH, and onBindViewHolder fills that holder's three views for one
 * position. While the cover loads, a placeholder background and a progress bar are shown. The
 * Glide listener hides the progress bar on success or failure, and on success it swaps in a
 * transparent background. Whether the badge shows depends on the item's tag_title and on two
 * values held in ApplicationClass.
 */
package com.elrodex.photo.frame.pic.editor.ui.adapters.sticker

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.makeramen.roundedimageview.RoundedImageView
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.isInAppAssetsPurchased
import com.elrodex.photo.frame.pic.editor.models.sticker.StickerItem

class StickerChildAdapter(
    private val context: Context,
    private val stickerChildList: List<StickerItem>,
    private val stickerChildCallBack: StickerChildCallBack
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.content_sticker_child_adapter, parent, false)
        return FrameCategoriesViewH(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FrameCategoriesViewH
        val stickerItem = stickerChildList[position]

        // When isInAppAssetsPurchased returns true, the item's tag_title is overwritten with
        // "Free" before the tag check below, so the "Rewarded" branch cannot run for it. This
        // changes the list item itself, not just this row.
        if (isInAppAssetsPurchased(context)) {
            stickerItem.tag_title = "Free"
        }

        // bg_img is set first so something shows behind the cover until Glide delivers the image.
        val bgImage = ContextCompat.getDrawable(context, R.drawable.bg_img)

        viewHolder.filterCover.background = bgImage
        Glide.with(context).load(stickerItem.cover).addListener(object :
            RequestListener<Drawable> {
            // The progress bar is hidden when the cover loads or fails.
            override fun onLoadFailed(
                e: GlideException?,
                model: Any,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                viewHolder.packProgress.visibility = View.GONE
                // Returning false lets Glide go on with its default failure handling for the
                // target.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // The progress bar is hidden in both callbacks, so it does not stay spinning after
                // a failed load.
                viewHolder.packProgress.visibility = View.GONE

                val trasparentImg = ContextCompat.getDrawable(
                    context,
                    R.drawable.transparent_img
                )
                viewHolder.filterCover.background = trasparentImg
                // Returning false lets Glide still place the drawable into filterCover itself.
                return false
            }
        }).into(viewHolder.filterCover)

        // The badge shows only for "Rewarded" items, and only while isFromRewarded is empty and
        // stickerRewardedAd is false. Each branch sets the visibility explicitly because rows are
        // recycled, and a badge from an earlier binding would otherwise remain.
        if (stickerItem.tag_title.equals("Rewarded")) {
            if (ApplicationClass.isFromRewarded.isEmpty() && !ApplicationClass.stickerRewardedAd) {
                Glide.with(context).load(stickerItem.tag_img)
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            viewHolder.tagImg.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // The badge becomes visible only once its image has arrived, so a
                            // failed load leaves it hidden.
                            viewHolder.tagImg.visibility = View.VISIBLE
                            return false
                        }
                    }).into(viewHolder.tagImg)
            } else {
                viewHolder.tagImg.visibility = View.GONE
            }

        } else {
            viewHolder.tagImg.visibility = View.GONE
        }

        // The listener is replaced on every bind, so it reports the item bound at this moment
        // rather than one from an earlier use of the row.
        holder.itemView.setOnClickListener {
            stickerChildCallBack.onChildStickerClick(stickerItem)
        }

    }

    override fun getItemCount(): Int = stickerChildList.size

    inner class FrameCategoriesViewH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val filterCover: RoundedImageView = itemView.findViewById(R.id.framePackImage)!!
        val packProgress: ProgressBar = itemView.findViewById(R.id.packprogress)!!
        val tagImg: ImageView = itemView.findViewById(R.id.tagImage)!!
    }

    interface StickerChildCallBack {
        fun onChildStickerClick(frmaeCategoriesItem: StickerItem)
    }
}
