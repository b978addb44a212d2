/*
 * Builds the curved bottom navigation in a bare AppCompatActivity with four menu items, taps the
 * third row, and checks that the click listener gets that item with index 2 and that only that row
 * ends up selected.
 */
package com.elrodex.photo.frame.pic.editor.custombottomnav

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.elrodex.photo.frame.pic.editor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurvedBottomNavigationViewTest {

    @Test
    fun clickOnItemCallsListenerAndMarksItActive() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val nav = CurvedBottomNavigationView(activity, null)
        activity.setContentView(nav)
        val items = Array(4) { CbnMenuItem(R.drawable.ic_launcher, R.drawable.ic_launcher, "Tab $it") }
        // Starts from index 0, so the final check also shows that the first row lost its
        // selection.
        nav.setMenuItems(items, 0)
        var clicked = -1
        // The listener also checks that the item it is handed is the array entry at the same
        // index.
        nav.onMenuItemClickListener = { item, i -> clicked = i; assertEquals(items[i], item) }
        // Idling the main looper lets the list lay out its rows, so view holders exist for the
        // lookups below.
        shadowOf(Looper.getMainLooper()).idle()

        nav.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(2, clicked)
        val selected = (0 until 4).map { nav.findViewHolderForAdapterPosition(it)!!.itemView.isSelected }
        assertEquals(listOf(false, false, true, false), selected)
    }
}
