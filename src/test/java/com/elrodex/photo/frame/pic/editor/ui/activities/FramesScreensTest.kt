package com.elrodex.photo.frame.pic.editor.ui.activities

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.TestApp
import com.elrodex.photo.frame.pic.editor.models.FramesResponseItem
import com.elrodex.photo.frame.pic.editor.models.Item
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.ContentServer
import java.io.File
import java.net.ServerSocket
import kotlin.reflect.KMutableProperty0

/** The four frames screens, each on the server's frames for its option. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class FramesScreensTest(private val option: String) {
    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun options() = listOf("single", "double", "pip", "multiplex").map { arrayOf<Any>(it) }
    }

    private class Screen(
        val activity: Class<out Activity>, val strip: Int, val pager: Int, val grid: Int,
        val replaceFlag: KMutableProperty0<Boolean>, val keys: (Item) -> Map<String, Any?>
    )

    private val screen = when (option) {
        "single" -> Screen(SoloFramesActivity::class.java, R.id.categoriesRv, R.id.s_categories_item_v_pager,
            R.id.s_categories_itemRv, SoloEditorActivity.Companion::startActivityForResultCheck) {
            mapOf("frame" to it.file, "frameChange" to it.cat_id, "frameId" to it.id, "pre_selected_pos" to 0)
        }
        "double" -> Screen(DualFramesActivity::class.java, R.id.dual_all_categories_rv, R.id.categories_item_v_pager,
            R.id.d_categories_item_rv, DualEditorActivity.Companion::startActivityForFrameResult) {
            mapOf("frame_replace_key" to it.file, "frame_replace_mask" to it.mask1,
                "frame_replace_mask_two" to it.mask2, "dual_pre_selected_pos" to 0)
        }
        "pip" -> Screen(PipFramesActivity::class.java, R.id.pip_all_categories_rv, R.id.p_categories_item_v_pager,
            R.id.categories_itemRv, PipEditorActivity.Companion::startActivityResultCheckPip) {
            mapOf("frame_replace_key" to it.file, "frame_replace_mask" to it.mask1, "pip_pre_selected_pos" to 0)
        }
        else -> Screen(MultiplexFramesActivity::class.java, R.id.multi_all_categories_rv, R.id.multiplex_item_v_pager,
            R.id.d_categories_item_rv, MultiplexEditorActivity.Companion::startActivityForMultiFrameResult) {
            mapOf("frame_replace_key" to it.file, "frame_mask_count" to it.maskcount, "frame_replace_mask" to it.mask1,
                "frame_replace_mask_two" to it.mask2, "frame_replace_mask_three" to it.mask3,
                "multiplex_pre_selected_pos" to 0)
        }
    }

    /** The server's categories for this option, image paths as the server sends them. */
    private val categories: List<FramesResponseItem> by lazy {
        val json = File("stubs/server/data/frames/$option.json").readText()
            .replace("\"images/", "\"" + TestApp.server.baseUrl() + "images/")
        Gson().fromJson(json, Array<FramesResponseItem>::class.java).toList()
    }

    @Before
    fun setUp() = TestApp.setUp()

    @After
    fun tearDown() = screen.replaceFlag.set(false)

    /** Runs the main looper (clock held) while the server answers, until [done]. */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        fail("timed out")
    }

    private fun pages(activity: Activity) = activity.findViewById<ViewPager2>(screen.pager)!!.adapter?.itemCount ?: 0

    private fun open(): Activity {
        val activity = Robolectric.buildActivity(screen.activity).setup().get()
        println("DBG open " + option + " base=" + System.getProperty("photoframes.api.base") + " t=" + System.currentTimeMillis())
        try { waitFor { pages(activity) > 0 } } finally { println("DBG opened loading=" + activity.findViewById<View>(R.id.ly_loading)!!.isVisible + " noNet=" + activity.findViewById<View>(R.id.ly_noInternet)!!.isVisible + " t=" + System.currentTimeMillis()) }
        TestApp.settle(1500)
        return activity
    }

    @Test
    fun listsTheServersCategoriesAndFrames() {
        val activity = open()
        val strip = activity.findViewById<RecyclerView>(screen.strip)!!
        val titles = (0 until strip.childCount).map {
            strip.getChildAt(it).findViewById<TextView>(R.id.frame_category_tv)!!.text.toString()
        }
        assertEquals(categories.map { it.title }, titles)
        assertEquals(categories.size, pages(activity))
        val grid = activity.findViewById<RecyclerView>(screen.grid)!!
        assertEquals(categories[0].items!!.size, grid.adapter!!.itemCount)
    }

    @Test
    fun aTapInReplaceModeReturnsTheFramesKeys() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        screen.replaceFlag.set(true)
        val activity = open()

        activity.findViewById<RecyclerView>(screen.grid)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val expected = screen.keys(categories[0].items!![0])
        val result = shadowOf(activity).resultIntent.extras!!
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(expected, expected.keys.associateWith { @Suppress("DEPRECATION") result.get(it) })
        assertTrue(activity.isFinishing)
        assertFalse(screen.replaceFlag.get())
    }

    @Test
    fun withoutTheServerItShowsNoInternetAndLoadsWhenTheNetworkReturns() {
        val port = ServerSocket(0).use { it.localPort } // nothing listens there yet
        System.setProperty("photoframes.api.base", "http://127.0.0.1:$port/")
        val activity = try {
            Robolectric.buildActivity(screen.activity).setup().get()
        } finally {
            System.setProperty("photoframes.api.base", TestApp.server.baseUrl())
        }
        val noInternet = activity.findViewById<View>(R.id.ly_noInternet)!!
        waitFor { noInternet.isVisible }
        assertEquals(0, pages(activity))

        val server = ContentServer.start(port)
        try {
            activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            println("DBG listener=" + com.elrodex.photo.frame.pic.editor.utils.ConnectivityReceiver.connectivityReceiverListener + " act=" + activity)
            for (k in 0 until 30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100)
              println("DBG loading=" + activity.findViewById<View>(R.id.ly_loading)!!.isVisible + " noNet=" + noInternet.isVisible + " pages=" + pages(activity)) }
            waitFor { pages(activity) == categories.size }
            assertFalse(noInternet.isVisible)
        } finally {
            server.stop()
        }
    }
}
