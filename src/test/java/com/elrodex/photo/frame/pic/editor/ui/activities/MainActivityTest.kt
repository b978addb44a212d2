/*
 * Checks MainActivity's shell under Robolectric. start() builds the activity and settles so the
 * first tab and the server-fed icons load. Tabs are switched by tapping bottom-nav positions, and
 * shownTab() lists the classes of the unhidden fragments in main_container, so the tests can check
 * that one tab shows and all four stay attached. The drawer is opened with the menu icon and
 * stepped along by slide(), and its rows are checked through the intents they start. The
 * back-press tests cover the drawer, the pro overlay, the home tab and the exit dialog, and the
 * cross-promo test checks icon counts and the links the icons open.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.TestApp
import com.elrodex.photo.frame.pic.editor.dialogs.AppExitDialog
import com.elrodex.photo.frame.pic.editor.proscreen.fragment.ProFragment
import com.elrodex.photo.frame.pic.editor.savedwork.ui.MyFramesFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.FeatureScreenFragment
import com.elrodex.photo.frame.pic.editor.ui.fragments.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's shell: tabs, drawer, back/exit and the cross-promo icons. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var main: MainActivity
    /**
     * The store page for the app's own package, which the share and rate rows must point at.
     */
    private val store get() = "https://play.google.com/store/apps/details?id=${main.packageName}"

    @Before
    fun start() {
        TestApp.setUp()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestApp.settle(1500)
    }

    /**
     * The row must be laid out; the settle lets the click's work and any fragment transaction
     * finish.
     */
    private fun click(list: RecyclerView, i: Int) {
        list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        TestApp.settle(500)
    }

    /** Nothing draws here, so the drawer's slide is stepped as a draw pass would. */
    private fun slide() = repeat(8) { TestApp.settle(100); main._binding.drawerLayoutMain.computeScroll() }

    /**
     * Hidden tabs stay in the manager, so only unhidden ones in main_container count as shown.
     */
    private fun shownTab() = main.supportFragmentManager.fragments
        .filter { it.id == R.id.main_container && !it.isHidden }.map { it::class.java }

    @Test
    fun tabsShowTheirFragmentAndKeepTheOthers() {
        // Tab 0's fragment is the one showing at start.
        assertEquals(listOf(FeatureScreenFragment::class.java), shownTab())
        val tabs = mapOf(1 to HomeFragment::class.java, 2 to ProFragment::class.java,
            3 to MyFramesFragment::class.java, 0 to FeatureScreenFragment::class.java)
        // mapOf keeps insertion order, so tab 0 comes last and the loop ends back on the start
        // tab.
        for ((i, tab) in tabs) {
            click(main._binding.mainActivity.bottomNav, i)
            assertEquals(listOf(tab), shownTab())
        }
        // Switching tabs hides fragments instead of adding new copies, so exactly four remain
        // after the round.
        assertEquals(4, main.supportFragmentManager.fragments.count { it.id == R.id.main_container })
    }

    @Test
    fun drawerRowsFireTheirIntentsAndTheProOverlay() {
        val drawer = main._binding.drawerLayoutMain
        main._binding.mainActivity.menuIc.performClick()
        slide()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        val rows = main._binding.navigationRv
        assertEquals(5, rows.adapter!!.itemCount) // the "more apps" row while nothing is bought

        // Row positions used below: 0 is share, 1 is rate, 2 is pro and 3 is privacy.
        click(rows, 0)
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(store))
        click(rows, 1)
        // The rate row opens the store page as a view intent.
        shadowOf(main).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to store, it.action to it.dataString) }
        click(rows, 3)
        assertEquals(main.getString(R.string.privacy_link), shadowOf(main).nextStartedActivity.dataString)

        // The pro row opens the overlay with ProFragment under its class-name tag and closes the
        // drawer.
        click(rows, 2)
        val overlay = main._binding.mainActivity.containerProScreen
        assertEquals(View.VISIBLE, overlay.visibility)
        assertTrue(main.supportFragmentManager.findFragmentByTag(ProFragment::class.java.name) is ProFragment)
        slide()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        main.onBackPressed() // back closes the overlay first
        assertEquals(View.GONE, overlay.visibility)
    }

    @Test
    fun backWithTheDrawerOpenOnlyClosesTheDrawer() {
        main._binding.mainActivity.menuIc.performClick()
        slide()
        main.onBackPressed()
        TestApp.settle(300)
        // Back with the drawer open must leave the start tab showing and open no exit dialog.
        assertEquals(listOf(FeatureScreenFragment::class.java), shownTab())
        assertNull(main.supportFragmentManager.findFragmentByTag("AppExitDialog"))
    }

    @Test
    fun rateUsWithNoStoreAppLeavesTheAppRunning() {
        main._binding.mainActivity.menuIc.performClick()
        TestApp.settle(800)
        // Drains the intents left over from setup, so the null check below concerns only the row
        // tap.
        while (shadowOf(main).nextStartedActivity != null) Unit
        // With checkActivities on, Robolectric rejects intents that no activity resolves, as when
        // no store app is installed; the tap must then start nothing and must not finish main.
        shadowOf(main.application).checkActivities(true)
        click(main._binding.navigationRv, 1)
        assertNull(shadowOf(main).nextStartedActivity)
        assertFalse(main.isFinishing)
    }

    @Test
    fun recreatedMainHoldsOneCopyOfEachTab() {
        val saved = Bundle()
        // Saves the state of a fresh main into saved, then builds a second main from it, the way
        // an activity is recreated.
        Robolectric.buildActivity(MainActivity::class.java).setup().saveInstanceState(saved)
        val again = Robolectric.buildActivity(MainActivity::class.java).setup(saved).get()
        TestApp.settle(1500)
        // The restored tabs must not be added again on top of themselves, so the count stays at
        // four.
        assertEquals(4, again.supportFragmentManager.fragments.count { it.id == R.id.main_container })
    }

    @Test
    fun backGoesHomeThenAsksToExitAndYesFinishes() {
        // From My Frames, the first back press returns to the home tab.
        click(main._binding.mainActivity.bottomNav, 3)
        main.onBackPressed()
        TestApp.settle(300)
        assertEquals(listOf(HomeFragment::class.java), shownTab())
        // Each back press on the home tab shows the exit dialog, which is found by its tag.
        fun exitDialog(): AppExitDialog {
            main.onBackPressed()
            TestApp.settle(500)
            return main.supportFragmentManager.findFragmentByTag("AppExitDialog") as AppExitDialog
        }
        // The dialog is opened twice: No must leave main running, and Yes on the second dialog
        // finishes it.
        exitDialog().requireView().findViewById<View>(R.id.btn_no)!!.performClick() // No stays
        TestApp.settle(300)
        assertFalse(main.isFinishing)
        val exit = exitDialog()
        val root = exit.requireView()
        // the exit dialog shows the server's Exitpanel icons
        assertEquals(2, root.findViewById<RecyclerView>(R.id.cross_promo_rv)!!.adapter!!.itemCount)
        root.findViewById<View>(R.id.btn_yes)!!.performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun crossPromoIconsComeFromTheServerAndOpenTheirLink() {
        val drawerIcons = main._binding.crossPromoRv
        assertEquals(3, drawerIcons.adapter!!.itemCount) // Settingpanel
        click(drawerIcons, 1)
        // Icon 1 in the drawer opens its own store link.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photoeditor",
            shadowOf(main).nextStartedActivity.dataString)
        // The main screen's icon opens a different link from the drawer icon.
        main._binding.mainActivity.crossPromoIv.performClick() // MainMenu, first icon
        assertEquals("https://play.google.com/store/apps/details?id=com.example.collage",
            shadowOf(main).nextStartedActivity.dataString)
    }
}
