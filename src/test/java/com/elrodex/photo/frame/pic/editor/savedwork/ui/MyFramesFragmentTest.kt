/*
 * Drives the My Frames tab under Robolectric. saveAndOpenMyFrames saves one picture through
 * SaveImageClass from the launched activity, then builds MainActivity from the intent that
 * activity started, taps the fourth bottom-nav entry and picks up the MyFramesFragment by tag.
 * page() taps a category in the fragment's strip and returns the resumed SavedCategoriesFragment
 * page for that position, and items() reads that page's list. The tests check the category titles,
 * the empty solo page's try-now button, opening a saved dual picture in SaveShareActivity with its
 * path and category extras, and deleting a pip picture through the confirm dialog and the consent
 * activity. saveAndOpenMyFrames must run first, because it sets main and myFrames.
 */
package com.elrodex.photo.frame.pic.editor.savedwork.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.TestApp
import com.elrodex.photo.frame.pic.editor.ui.activities.MainActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SaveShareActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloFramesActivity
import com.elrodex.photo.frame.pic.editor.utils.SaveImageClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyFramesFragmentTest {
    /**
     * Shadow of the application, so the activities any screen starts can be taken in order with
     * nextStartedActivity; each call removes the intent it returns from the queue.
     */
    private val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var myFrames: MyFramesFragment

    /** Saves a picture of [kind] as the pre-edit screens do, then starts the app on My Frames. */
    private fun saveAndOpenMyFrames(kind: String): String {
        TestApp.setUp()
        val splash = TestApp.launch() as AppCompatActivity
        // The kind plus "_pick" names the save, and the tests expect the picture to be listed
        // under that kind: "dual" lands on page 1 and "pip" on page 2.
        val path = SaveImageClass.saveImageToGallery(splash, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), "${kind}_pick")
        // The long settle gives the launched screen time to finish starting up and start
        // MainActivity, whose intent is taken on the next line.
        TestApp.settle(5000)
        // MainActivity is built from the intent that was actually started, so any extras it was
        // given reach it.
        main = Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup()
        // Menu index 3 is the fourth tab, and its fragment is looked up below under tag "4".
        main.get()._binding.mainActivity.bottomNav.onMenuItemClick(3)
        TestApp.settle(500)
        myFrames = main.get().supportFragmentManager.findFragmentByTag("4") as MyFramesFragment
        return path
    }

    @After
    fun tearDown() {
        // main is set only once saveAndOpenMyFrames has run, so a test that fails before then
        // still reaches TestApp.tearDown.
        if (::main.isInitialized) main.close()
        TestApp.tearDown()
    }

    /** The page of My Frames for [tab] (0 solo, 1 dual, 2 pip, 3 multiplex), as its category tap shows it. */
    private fun page(tab: Int): View {
        // The strip must have laid out position tab; otherwise findViewHolderForAdapterPosition
        // returns null and the !! fails the test.
        myFrames._binding!!.categoriesRv.findViewHolderForAdapterPosition(tab)!!.itemView.performClick()
        TestApp.settle(500)
        // The child manager can hold several SavedCategoriesFragment pages at once, so the page on
        // screen is the resumed one whose currentPos matches.
        return myFrames.childFragmentManager.fragments
            .first { it is SavedCategoriesFragment && it.currentPos == tab && it.isResumed }.requireView()
    }

    private fun items(page: View) = page.findViewById<RecyclerView>(R.id.categories_itemRv)!!

    @Test
    fun savedPictureIsListedUnderItsKindAndOpensSaveShare() {
        val path = saveAndOpenMyFrames("dual")
        val strip = myFrames._binding!!.categoriesRv
        val titles = (0..3).map { strip.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.frame_category_tv)!! }
        assertEquals(listOf("Solo", "Dual", "PIP", "Multiplex"), titles.map { it.text.toString() })
        assertTrue(titles.all { it.height >= it.lineHeight }) // the strip fits its rows: titles show

        val solo = page(0)
        assertEquals(0, items(solo).adapter!!.itemCount)
        // An empty solo page still offers the try-now button, and its click must start
        // SoloFramesActivity.
        solo.findViewById<View>(R.id.try_now_btn)!!.performClick()
        assertEquals(SoloFramesActivity::class.java.name, app.nextStartedActivity.component!!.className)

        val dual = items(page(1))
        // The dual page lists exactly the one picture saved during setup.
        assertEquals(1, dual.adapter!!.itemCount)
        dual.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Settles so the work the tap starts can finish before the started intent is read.
        TestApp.settle(5000)
        val share = app.nextStartedActivity
        assertEquals(SaveShareActivity::class.java.name, share.component!!.className)
        // Both the path returned by the save and the kind it was filed under must reach the share
        // screen as extras.
        assertEquals(path, share.getStringExtra("image_path"))
        assertEquals("dual", share.getStringExtra("saved_category"))
    }

    @Test
    fun deleteAsksThenRemovesThePictureAndReloads() {
        val path = saveAndOpenMyFrames("pip")
        val pip = page(2)
        // Delete on the first pip row opens an alert dialog, and its positive button confirms the
        // delete.
        items(pip).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.delete_btn)!!.performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestApp.settle(200)
        // the system asks again (media-store stand-in's consent screen, which allows)
        val consent = app.nextStartedActivity
        // The consent activity is built from its class name and set up so it can answer; after
        // that the file must be gone from disk.
        Robolectric.buildActivity(Class.forName(consent.component!!.className).asSubclass(Activity::class.java), consent).setup()
        assertFalse(File(path).exists())

        // The pause and resume make the page load its list again, so the pip page shows no items
        // and shows its empty-state view.
        main.pause().resume()
        TestApp.settle(500)
        assertEquals(0, items(pip).adapter!!.itemCount)
        assertEquals(View.VISIBLE, pip.findViewById<View>(R.id.ly_no_images)!!.visibility)
    }
}
