/*
 * Shows frame items as card thumbnails and passes the tapped Item to onFramesItemClicked. As a
 * ListAdapter, it takes new lists through submitList, and ComparatorDiffUtil works out the
 * differences between the old and new lists, so only affected rows rebind. The view holder wraps a
 * binding that onCreateViewHolder assembles by hand.
 */
package com.elrodex.photo.frame.pic.editor.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.elrodex.photo.frame.pic.editor.databinding.OframeCatItemRowBinding
import com.google.android.material.imageview.ShapeableImageView
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.models.Item

class SubCatLocalAdapter(
    val context: Context,
    private val onFramesItemClicked: (Item) -> Unit
) : ListAdapter<Item, RecyclerView.ViewHolder>(ComparatorDiffUtil()) {
    /**
     * The holder keeps the binding; its root view, a CardView, is the item.
     */
    inner class FramesViewHolder(val binding: OframeCatItemRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The cover loads into the thumbnail, and the click handler captures this row's Item rather
     * than its position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val framesViewHolder = holder as FramesViewHolder
        with(framesViewHolder.binding) {
            getItem(position)?.let { item ->
                Glide.with(context)
                    .load(item.cover)
                    .into(thumbIv)

                root.setOnClickListener {
                    onFramesItemClicked.invoke(item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.oframe_cat_item_row, parent, false)
        // The layout root must be a CardView; it fills both the root and the card slot of the
        // binding.
        val cardView = view as CardView
        // A missing thumbnail view fails at once, and the error message names the resource.
        val thumbIv = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.thumbIv)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.thumbIv))
            )
        return FramesViewHolder(OframeCatItemRowBinding(cardView, cardView, thumbIv))
    }

    /**
     * Rows match by id; two items with the same id but unequal contents count as one row whose
     * content changed, so it rebinds in place instead of being removed and inserted.
     */
    class ComparatorDiffUtil : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem == newItem
        }
    }
}
