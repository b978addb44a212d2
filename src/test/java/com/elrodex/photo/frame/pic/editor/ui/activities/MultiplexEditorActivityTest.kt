package com.elrodex.photo.frame.pic.editor.ui.activities

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.android.internal.view.menu.MenuItemImpl
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.TestApp
import com.elrodex.photo.frame.pic.editor.ui.fragments.MultiFrameSelectionFragment
import com.zhihu.matisse.internal.entity.SelectionSpec
import com.zhihu.matisse.ui.MatisseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

/**
 * The Multiplex editor reached as the app reaches it: Multiplex frames screen, picker for the frame's
 * mask count, pre-edit screen, Edit. The server's categories hold 3-, 4- and 5-photo frames.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MultiplexEditorActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val colors = listOf(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN, Color.MAGENTA, Color.YELLOW, Color.DKGRAY)
    private lateinit var editor: MultiplexEditorActivity

    @Before
    fun setUp() {
        TestApp.setUp()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun tearDown() {
        TestApp.tearDown()
        MultiplexEditorActivity.watermarkCheckMultiplex = false
    }

    private fun until(what: String, done: () -> Boolean) = assertTrue(what, TestApp.settleUntil(15000, done))

    /** On a frames screen, taps the first frame of category [category]. */
    private fun tapFrame(frames: Activity, category: Int) {
        frames as MultiplexFramesActivity
        until("frames") { frames._binding.multiplexItemVPager.adapter != null }
        TestApp.settle(1500) // past the screen's own page jump
        frames._binding.multiplexItemVPager.setCurrentItem(category, false)
        var grid: RecyclerView? = null
        until("grid") {
            grid = frames.supportFragmentManager.fragments.filterIsInstance<MultiFrameSelectionFragment>()
                .firstOrNull { it.requireArguments().getInt("mPosition") == category }?.view?.findViewById(R.id.d_categories_item_rv)
            grid?.findViewHolderForAdapterPosition(0) != null
        }
        grid!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    /** Answers the picker [host] opened, checking it allows [count] photos, with the next [given] colours. */
    private fun pick(host: Activity, count: Int, from: Int, given: Int = count) {
        val picker = shadowOf(host).nextStartedActivityForResult
        assertEquals(MatisseActivity::class.java.name, picker.intent.component!!.className)
        assertEquals(count, SelectionSpec.instance.maxSelectable)
        while (shadowOf(app).nextStartedActivity != null) Unit // the picker itself is not started here
        shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(
            "extra_result_selection", ArrayList(colors.subList(from, from + given).map { TestApp.photo("m_$it", it, 40, 40) })))
    }

    /** Frames screen on [category] -> first frame -> [masks] photos -> pre-edit -> Edit -> the editor. */
    private fun open(category: Int, masks: Int) {
        app.startActivity(Intent(app, MultiplexFramesActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        val frames = TestApp.next()!!
        tapFrame(frames, category)
        pick(frames, masks, 0)
        val preEdit = TestApp.next() as MultiplexPreEditSaveActivity
        TestApp.settle(1000)
        preEdit.findViewById<View>(R.id.edit_btn)!!.performClick()
        editor = TestApp.next() as MultiplexEditorActivity
        until("editor") { editor._binding.frameImage.drawable != null && editor.selectedImagesList.size == 5 }
        TestApp.settle(1500)
    }

    /** The colour at ([x], [y]) of 200 on the editor's picture. */
    private fun at(x: Int, y: Int) = editor._binding.multiplexStickerView.createBitmap().let { it.getPixel(it.width * x / 200, it.height * y / 200) }

    private fun tool(title: String) = TestApp.tap(editor._binding.bottomRecycler,
        listOf("Text", "Replace", "Frames", "Filters", "Stickers", "Tools").indexOf(title))

    /** Frames tool -> frames screen (for a result) -> first frame of [category] -> back to the editor. */
    private fun replaceFrame(category: Int) {
        tool("Frames")
        val request = shadowOf(editor).nextStartedActivityForResult
        val frames = TestApp.next()!!
        tapFrame(frames, category)
        shadowOf(editor).receiveResult(request.intent, shadowOf(frames).resultCode, shadowOf(frames).resultIntent)
    }

    @Test
    fun stickerAppliedIsInTheSavedPictureAndSaveShareRemovesTheMultiplexWatermark() {
        open(0, 3)
        assertEquals(listOf(Color.RED, Color.GREEN, Color.BLUE), listOf(at(100, 50), at(55, 143), at(143, 143)))
        tool("Stickers")
        editor.findViewById<RecyclerView>(R.id.sticker_child_recycler)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        TestApp.settle(1500)
        editor.findViewById<View>(R.id.tick_btn)!!.performClick()
        TestApp.settle(500)
        editor._binding.saveBtn.performClick()

        val share = TestApp.next() as SaveShareActivity
        assertEquals("MultiplexEditor", share.intent.getStringExtra("saved_category"))
        val saved = BitmapFactory.decodeFile(share.intent.getStringExtra("image_path"))
        assertEquals(Color.rgb(250, 205, 50), saved.getPixel(saved.width / 2, saved.height / 2))
        assertTrue(File(share.intent.getStringExtra("second_path")!!).length() > 0)
        TestApp.settle(600)
        share.findViewById<View>(R.id.watermark_view_layout)!!.performClick()
        // the offer's countdown, then the rewarded ad (no fill) runs the removal
        until("watermark removal") { MultiplexEditorActivity.watermarkCheckMultiplex }
    }

    @Test
    fun frameReplaceAsksForTheExtraPhotosOrHidesTheExtraSlots() {
        open(0, 3)
        replaceFrame(2) // 5 photos: the picker asks for the 2 more
        pick(editor, 2, 3)
        TestApp.settle(6000) // past the replace interstitial (no fill)
        assertEquals(View.VISIBLE, editor._binding.userImg5Selector.visibility)
        assertEquals(listOf(Color.BLUE, Color.CYAN, Color.MAGENTA), listOf(at(42, 143), at(100, 143), at(156, 143)))

        replaceFrame(1) // 4 photos: no picker, the fifth slot is hidden
        TestApp.settle(6000) // past the replace interstitial (no fill)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertEquals(View.INVISIBLE, editor._binding.userImg5Selector.visibility)
        assertEquals(View.GONE, editor._binding.maskFive.visibility)
        assertEquals(Color.CYAN, at(143, 143))
    }

    @Test
    fun frameReplaceWithOnePhotoForTwoNewSlotsFillsTheFourth() {
        open(0, 3)
        replaceFrame(2) // 5 photos: the picker asks for 2, one is picked
        pick(editor, 2, 3, given = 1)
        TestApp.settle(6000) // past the replace interstitial (no fill)
        assertEquals(Color.CYAN, at(100, 143))
    }

    @Test
    fun selectorPicksTheActivePhotoAndLongPressOffersAdjustAndReplaceOnEverySlot() {
        open(2, 5)
        editor._binding.userImg2Selector.performClick()
        assertEquals("two", editor.currentSelectedImage)
        editor._binding.userImg5Selector.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        assertEquals(listOf("Adjust", "Replace User Image"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        (menu.getItem(0) as MenuItemImpl).invoke()
        assertEquals("five", editor.currentSelectedImage)
        (menu.getItem(1) as MenuItemImpl).invoke()
        pick(editor, 1, 6)
        TestApp.settle(6000) // past the replace interstitial (no fill)
        assertEquals(Color.DKGRAY, at(156, 143))
        // replacing from another slot's menu fills that slot, not the selected one
        editor._binding.userImg1Selector.performLongClick()
        (ShadowPopupMenu.getLatestPopupMenu().menu.getItem(1) as MenuItemImpl).invoke()
        pick(editor, 1, 5)
        TestApp.settle(6000)
        assertEquals("one", editor.currentSelectedImage)
        assertEquals(Color.DKGRAY, at(156, 143))
        assertTrue(editor.userImg1Uri!!.endsWith("m_${Color.YELLOW}.png"))
    }
}
