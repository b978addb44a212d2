/*
 * Runs the same three tests on each of the four frames screens. Screen holds, for each option, the
 * activity class, the view ids, the editor's static replace flag, and how a tapped Item maps to
 * result extras. The expected data comes from the server's JSON file for the option, with image
 * paths rewritten to the base URL set in the system property. open() builds the screen and waits
 * for categories in the pager or for the no-internet view. The tests then check the titles and
 * grid sizes for each category, the result of a replace-mode tap, and recovery once the network
 * returns; tearDown closes the screen and clears the replace flag.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.TestApp
import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem
import com.elrodex.photo.frame.pic.editor.models.Item
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.ContentServer
import java.io.File
import java.net.ServerSocket
import kotlin.reflect.KMutableProperty0

/** The four frames screens, each on the content server's frames for its option. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class FramesScreensTest(private val option: String) {
    companion object {
        /**
         * Each option becomes one run named after it, and the option picks the Screen below and
         * the JSON file read in categories.
         */
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun options() = listOf("single", "double", "pip", "multiplex").map { arrayOf<Any>(it) }

        /**
         * The app takes its server base URL from this system property, and the test reads it too,
         * to rewrite the expected image paths.
         */
        private const val BASE = "photoframes.api.base"
    }

    /**
     * Screen class, category strip, pager, frame grid, the editor's replace-mode flag, and the keys a
     * replace-mode tap returns.
     */
    private class Screen(val activity: Class<out Activity>, val strip: Int, val pager: Int, val grid: Int,
                         val replace: KMutableProperty0<Boolean>, val keys: (Item) -> Map<String, Any?>)

    /**
     * Any option other than the first three falls through to multiplex. The property references
     * let the tests set and read each editor's static flag.
     */
    private val screen = when (option) {
        "single" -> Screen(SoloFramesActivity::class.java, R.id.categoriesRv, R.id.s_categories_item_v_pager,
            R.id.s_categories_itemRv, SoloEditorActivity.Companion::startActivityForResultCheck) {
            // The solo screen returns different keys from the other screens: the frame file, its
            // category id and its id.
            mapOf("frame" to it.file, "frameChange" to it.cat_id, "frameId" to it.id)
        }
        "double" -> Screen(DualFramesActivity::class.java, R.id.dual_all_categories_rv, R.id.categories_item_v_pager,
            R.id.d_categories_item_rv, DualEditorActivity.Companion::startActivityForFrameResult) {
            mapOf("frame_replace_key" to it.file, "frame_replace_mask" to it.mask1, "frame_replace_mask_two" to it.mask2)
        }
        "pip" -> Screen(PipFramesActivity::class.java, R.id.pip_all_categories_rv, R.id.p_categories_item_v_pager,
            R.id.categories_itemRv, PipEditorActivity.Companion::startActivityResultCheckPip) {
            mapOf("frame_replace_key" to it.file, "frame_replace_mask" to it.mask1)
        }
        else -> Screen(MultiplexFramesActivity::class.java, R.id.multi_all_categories_rv, R.id.multiplex_item_v_pager,
            R.id.d_categories_item_rv, MultiplexEditorActivity.Companion::startActivityForMultiFrameResult) {
            // Multiplex also returns the mask count and a third mask.
            mapOf("frame_replace_key" to it.file, "frame_mask_count" to it.maskcount, "frame_replace_mask" to it.mask1,
                "frame_replace_mask_two" to it.mask2, "frame_replace_mask_three" to it.mask3)
        }
    }

    /**
     * What the server's data folder holds for this option, image paths as the server the app asks
     * sends them (each Robolectric sandbox has its own TestApp and server; the property names the last).
     */
    private val categories by lazy {
        // The relative path is resolved from the working directory. The replace turns a quoted
        // "images/a.png" into the base followed by images/a.png.
        val json = File("stubs/server/data/frames/$option.json").readText()
            .replace("\"images/", "\"" + System.getProperty(BASE) + "images/")
        Gson().fromJson(json, Array<FramesResponseItem>::class.java).toList()
    }

    @Before
    fun setUp() = TestApp.setUp()

    /**
     * Null until open() runs, so reading activity before then throws.
     */
    private var controller: ActivityController<out Activity>? = null
    private val activity get() = controller!!.get()

    @After
    fun tearDown() {
        controller?.close()
        TestApp.tearDown()
        // The flag is static on the editor class, so it is reset even when a test fails.
        screen.replace.set(false)
    }

    /**
     * Gives zero while the pager has no adapter, so the wait in open() keeps polling.
     */
    private fun pages() = activity.findViewById<ViewPager2>(screen.pager)!!.adapter?.itemCount ?: 0
    private val noInternet get() = activity.findViewById<View>(R.id.ly_noInternet)!!

    /** Opens the screen and waits (up to 10 s) for the server's categories or the no-internet view. */
    private fun open() {
        controller = Robolectric.buildActivity(screen.activity).setup()
        // Returns as soon as either outcome shows; the extra settle then lets the pages and grids
        // lay out.
        TestApp.settleUntil { pages() != 0 || noInternet.visibility == View.VISIBLE }
        TestApp.settle(1500)
    }

    /** The frame grid on pager page [page]. */
    private fun grid(page: Int): RecyclerView {
        // ViewPager2's first child is its inner RecyclerView, and a page's grid can be found only
        // once that page's holder is laid out.
        val pages = activity.findViewById<ViewPager2>(screen.pager)!!.getChildAt(0) as RecyclerView
        return pages.findViewHolderForAdapterPosition(page)!!.itemView.findViewById(screen.grid)!!
    }

    @Test
    fun listsTheServersCategoriesAndEachCategorysFrames() {
        open()
        val strip = activity.findViewById<RecyclerView>(screen.strip)!!
        val titles = (0 until strip.adapter!!.itemCount).map {
            strip.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.frame_category_tv)!!
        }
        // Titles must match the JSON in order and in count, so the strip has exactly one row per
        // category.
        assertEquals(categories.map { it.title }, titles.map { it.text.toString() })
        assertTrue(titles.all { it.height >= it.lineHeight }) // the strip fits its rows: titles show
        for ((i, category) in categories.withIndex()) {
            strip.findViewHolderForAdapterPosition(i)!!.itemView.performClick() // the pager jumps to it
            TestApp.settle(1500)
            assertEquals(i, activity.findViewById<ViewPager2>(screen.pager)!!.currentItem)
            // The page for category i must hold all of that category's items as the JSON lists
            // them.
            assertEquals(category.items!!.size, grid(i).adapter!!.itemCount)
        }
    }

    @Test
    fun aTapInReplaceModeReturnsTheFramesKeysAndFinishes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The static flag is set before open(), so the screen starts up already in replace mode.
        screen.replace.set(true) // as the editor's Frames tool does
        open()
        grid(0).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestApp.settle(500)

        // The first item of the first category is what a tap on grid 0, position 0 must return.
        val expected = screen.keys(categories[0].items!![0])
        val result = shadowOf(activity).resultIntent.extras!!
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Only the expected keys are compared, so other extras do not fail the test; Bundle.get is
        // deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        assertEquals(expected, expected.keys.associateWith { result.get(it) })
        assertTrue(activity.isFinishing)
        // The screen clears the flag itself once it returns a result.
        assertFalse(screen.replace.get())
    }

    @Test
    fun withoutTheServerItShowsNoInternetAndReloadsWhenTheNetworkReturns() {
        // Asks the system for a free port and closes the socket at once, so connections to that
        // port are refused until ContentServer starts on it.
        val port = ServerSocket(0).use { it.localPort } // nothing listens there yet
        // setProperty returns the previous value, and finally restores it, so categories, read
        // lazily later, sees the real base.
        val base = System.setProperty(BASE, "http://127.0.0.1:$port/")
        try {
            open()
        } finally {
            System.setProperty(BASE, base)
        }
        // The pair checks in one assert that the no-internet view is visible and that no pages
        // exist.
        assertEquals(View.VISIBLE to 0, noInternet.visibility to pages())

        val server = ContentServer.start(port)
        try {
            // The connectivity broadcast prompts the reload; the test then waits until pages
            // appear.
            activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            TestApp.settleUntil { pages() != 0 }
            assertEquals(View.GONE to categories.size, noInternet.visibility to pages())
        } finally {
            server.stop()
        }
    }
}
