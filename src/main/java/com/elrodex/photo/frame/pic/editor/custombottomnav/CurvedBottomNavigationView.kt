/*
 * Shows a row of menu items as a RecyclerView, one grid column per item, with one index marked
 * active. setMenuItems swaps in a new array and column count. A tap goes through onMenuItemClick,
 * which moves the mark, rebinds every row so the icons swap, and then reports the item to the
 * listener.
 */
package com.elrodex.photo.frame.pic.editor.custombottomnav

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Bottom bar showing one BottomNavItemView per CbnMenuItem in equal columns. The active item shows
 * its avdIcon and is selected; the others show icon.
 */
class CurvedBottomNavigationView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private var menuItems: Array<CbnMenuItem> = emptyArray()
    /**
     * Position of the active row; a value outside menuItems leaves every row unselected and
     * showing its plain icon.
     */
    private var activeIndex = 0
    var onMenuItemClickListener: ((CbnMenuItem, Int) -> Unit)? = null

    val menuAdapter: Adapter<ViewHolder> = object : Adapter<ViewHolder>() {
        override fun getItemCount() = menuItems.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            object : ViewHolder(BottomNavItemView(parent.context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            }) {}

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = menuItems[position]
            val active = position == activeIndex
            (holder.itemView as BottomNavItemView).apply {
                setTitle(item.text)
                // When getDrawable returns null, setMenuIcon is skipped and the view keeps the
                // icon it last showed.
                ContextCompat.getDrawable(context, if (active) item.avdIcon else item.icon)?.let { setMenuIcon(it) }
                isSelected = active
                // The position is read when the tap happens, not at bind time, so it still matches
                // after rows are rebound.
                setOnClickListener { onMenuItemClick(holder.bindingAdapterPosition) }
            }
        }
    }

    init {
        adapter = menuAdapter
    }

    /** Shows the items with activeIndex marked, without calling the listener. */
    @SuppressLint("NotifyDataSetChanged")
    fun setMenuItems(items: Array<CbnMenuItem>, activeIndex: Int) {
        menuItems = items
        this.activeIndex = activeIndex
        // GridLayoutManager rejects a span count below 1, so an empty array still gets one column;
        // with four items, each takes a quarter of the width.
        layoutManager = GridLayoutManager(context, maxOf(1, items.size))
        menuAdapter.notifyDataSetChanged()
    }

    /** Marks item index active and reports it to onMenuItemClickListener. */
    @SuppressLint("NotifyDataSetChanged")
    fun onMenuItemClick(index: Int) {
        activeIndex = index
        menuAdapter.notifyDataSetChanged()
        // The listener runs after activeIndex is set and the rebind requested, so it already sees
        // index as the active one.
        onMenuItemClickListener?.invoke(menuItems[index], index)
    }
}
