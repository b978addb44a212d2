/*
 * Turns a list of CustomDrawerModel rows into drawer views, picking a row layout from each model's
 * viewType. Taps are handed back through CustomDrawerCallBack with the tapped position.
 */
package com.elrodex.photo.frame.pic.editor.customdrawer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.photo.frame.pic.editor.R

/**
 * Drawer rows: viewType 1 is an icon with its text, viewType 2 the text-only "more apps" heading.
 * A tap on any row reports its position.
 */
class CustomDrawerAdapter(
    val context: Context,
    private val drawerList: List<CustomDrawerModel>,
    private val callBack: CustomDrawerCallBack
) : RecyclerView.Adapter<CustomDrawerAdapter.DrawerViewHolder>() {

    interface CustomDrawerCallBack {
        fun onDrawerItemClick(position: Int)
    }

    class DrawerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * This is null when the inflated layout has no drawer_item_icon, and onBindViewHolder then
         * skips the image.
         */
        val icon: ImageView? = view.findViewById(R.id.drawer_item_icon)
        /**
         * The !! makes a row layout without drawer_item_text fail here, when the holder is
         * created.
         */
        val text: TextView = view.findViewById<TextView>(R.id.drawer_item_text)!!
    }

    override fun getItemViewType(position: Int) = drawerList[position].viewType

    override fun getItemCount() = drawerList.size

    /**
     * Any viewType other than 2 falls back to drawer_item_row. Passing the parent with attach
     * false gives the row the parent's layout params while RecyclerView does the attaching.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DrawerViewHolder(
        LayoutInflater.from(context).inflate(
            if (viewType == 2) R.layout.drawer_more_apps_row else R.layout.drawer_item_row, parent, false
        )
    )

    override fun onBindViewHolder(holder: DrawerViewHolder, position: Int) {
        val row = drawerList[position]
        holder.text.text = row.textData
        holder.icon?.setImageResource(row.imageId)
        holder.itemView.setOnClickListener { callBack.onDrawerItemClick(holder.bindingAdapterPosition) }
    }
}
