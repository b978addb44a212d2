/*
 * For each touch stream, DOWN records the start point and blocks ancestor interception, and every
 * MOVE past touch slop decides again from the drag's direction and whether the first child can
 * scroll. Interception itself is left to FrameLayout's default.
 */
package com.elrodex.photo.frame.pic.editor.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * Wraps a scrolling child inside a ViewPager2 page: the child keeps the drag while it can still
 * scroll that way, after which the pager takes over.
 */
class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    /**
     * Walks up the parent chain; with no ViewPager2 above, the null result leaves interception
     * alone.
     */
    private fun pager(): ViewPager2? {
        var p = parent
        while (p != null && p !is ViewPager2) p = p.parent
        return p as? ViewPager2
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val pager = pager()
        val child = getChildAt(0)
        if (pager != null && child != null) {
            val horizontal = pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL
            if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                startX = e.x
                startY = e.y
                // Without this block, the pager could claim the drag before the slop is passed and
                // the child is asked.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (e.actionMasked == MotionEvent.ACTION_MOVE) {
                val along = if (horizontal) e.x - startX else e.y - startY
                val across = if (horizontal) e.y - startY else e.x - startX
                if (abs(along) > touchSlop || abs(across) > touchSlop) {
                    // A finger moving +30 px along the axis scrolls content toward its start, so
                    // dir is -1 and the child is asked about scrolling backward.
                    val dir = -sign(along).toInt()
                    val childScrolls = if (horizontal) child.canScrollHorizontally(dir) else child.canScrollVertically(dir)
                    // Blocks the pager only for a drag that runs mostly along its axis and that
                    // the child can follow; for example, along 30, across 10 and a scrollable
                    // child gives true.
                    parent.requestDisallowInterceptTouchEvent(abs(along) > abs(across) && childScrolls)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
