/*
 * Drives PipEditorActivity under Robolectric's native graphics, started directly with the bundled
 * PIP frame and an 80x80 photo whose left half is red and right half green. start() waits until
 * the photo bitmap and the blurred background exist, so every test begins on a loaded picture.
 * tool() reaches a tool by tapping the bottom bar at the title's index, and the tool's panel then
 * opens inside fragmentContainer, which is why panelList and click search only there. end() resets
 * the shared sticker reward flag and the online switch that individual tests change.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.TestApp
import com.elrodex.photo.frame.pic.editor.tools.ui.ToolsActivity
import com.elrodex.photo.frame.pic.editor.ui.fragments.StickersFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The Pip editor opened as PipPreEditSaveActivity's Edit opens it: the first bundled Pip frame, a red|green photo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PipEditorActivityTest {
    /**
     * Built fresh in start() for each test; every helper and assertion reads from this instance.
     */
    private lateinit var editor: PipEditorActivity
    /**
     * A getter, so the application is looked up on each use rather than captured when the test
     * object is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        TestApp.setUp()
        // Gives the editor a real frame from the bundled PIP set, passed below as the frame_data
        // extra.
        val item = TestApp.bundledFrame("PIP")
        val photo = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        // Paints columns 0 to 39 red over the green fill, so the left half is red and the right
        // half (x 40 to 79) stays green; the Tools test reads the green half.
        for (x in 0 until 40) for (y in 0 until 80) photo.setPixel(x, y, Color.RED)
        // Written as a lossless PNG (quality 100) in the cache dir, so the colours the tests check
        // survive the round trip.
        val file = File(app.cacheDir, "pip_photo.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Uses the same extra keys as PipPreEditSaveActivity's Edit (pip_pre_selected_pos among
        // them), so the editor starts on the same path it takes in the app.
        val intent = Intent(app, PipEditorActivity::class.java).putExtra("frame_data", item)
            .putExtra("user_img_uri", Uri.fromFile(file).toString()).putExtra("pip_pre_selected_pos", 0)
        // setup() takes the activity through create, start and resume, so its views and bindings
        // exist before the waits below.
        editor = Robolectric.buildActivity(PipEditorActivity::class.java, intent).setup().get()
        // photo, its bitmap and the blurred copy load
        TestApp.settleUntil { editor.bgBitmapPip != null && editor._binding.blurBGImg.drawable != null }
        TestApp.settle(1000) // the click guards pass
    }

    @After
    fun end() {
        // stickerRewardedAd lives on ApplicationClass and outlasts the test, so it is cleared here
        // before the next test runs.
        ApplicationClass.stickerRewardedAd = false
        TestApp.setOnline(true)
        TestApp.tearDown()
    }

    private fun tool(title: String) {
        // The Pip bar has Blur between Stickers and Tools, so this list must follow the bar's own
        // order; a title not in it gives -1.
        val position = listOf("Text", "Replace", "Frames", "Filters", "Stickers", "Blur", "Tools").indexOf(title)
        TestApp.tap(editor._binding.bottomRecycler, position)
    }

    /**
     * The !! makes a test fail at once if the expected panel did not open.
     */
    private fun panelList(id: Int) = editor._binding.fragmentContainer.findViewById<RecyclerView>(id)!!

    private fun click(id: Int) {
        // Only views inside the open panel are searched; the settle that follows lets the panel's
        // click handling finish.
        editor._binding.fragmentContainer.findViewById<View>(id)!!.performClick()
        TestApp.settle(500)
    }

    @Test
    fun blurSeekBarReblursTheBackground() {
        // Snapshot of the blurred background before the drag, kept for comparison once the new
        // blur has been applied.
        val before = editor._binding.blurBGImg.drawable.toBitmap()
        val screenBefore = picture()
        tool("Blur")
        val bar = editor._binding.blurProgressBar
        assertEquals(View.VISIBLE, bar.visibility)
        // All three events share one timestamp, so they form a single gesture with no delay
        // between its steps.
        val t = SystemClock.uptimeMillis()
        val y = bar.height / 2f
        // Presses at the bar's middle, drags to its last pixel and lifts there, which puts the
        // thumb at the right end; the check below only needs progress above 90.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to bar.width / 2f, MotionEvent.ACTION_MOVE to bar.width - 1f,
                MotionEvent.ACTION_UP to bar.width - 1f)) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
        assertTrue(bar.progress > 90)
        // Leaves time for the background to be blurred again at the new strength.
        TestApp.settle(3000)
        // The background must differ after the drag, and the rendered picture must differ too,
        // which is only possible if the frame leaves part of the background visible.
        assertFalse(before.sameAs(editor._binding.blurBGImg.drawable.toBitmap()))
        assertFalse(screenBefore.sameAs(picture())) // the frame leaves the blurred background in sight
    }

    /** The picture area (blurred background, masked photo, frame) as the screen shows it. */
    private fun picture() = editor._binding.overlayImg.createBitmap()

    @Test
    fun stickerAppliedIsInThePictureSavedForSaveShare() {
        tool("Stickers")
        TestApp.tap(panelList(R.id.sticker_child_recycler), 0) // Emoji first: a yellow face
        click(R.id.tick_btn)
        // The sticker panel is already closed by the tick, so save goes ahead; the settle lets the
        // file be written before the started intent is read.
        editor._binding.saveBtn.performClick()
        TestApp.settle(2000)
        val share = shadowOf(editor).nextStartedActivity!!
        assertEquals(SaveShareActivity::class.java.name, share.component!!.className)
        assertEquals("PipEditor", share.getStringExtra("saved_category"))
        val saved = BitmapFactory.decodeFile(share.getStringExtra("image_path"))!!
        // The sticker is placed at the centre, so the saved centre pixel takes the face's yellow
        // rather than the red or green photo.
        assertEquals(Color.rgb(250, 205, 50), saved.getPixel(saved.width / 2, saved.height / 2))
        // Shared while the watermark is on: the same picture, stamped in the bottom-right corner.
        val marked = BitmapFactory.decodeFile(share.getStringExtra("second_path"))!!
        // Both files share their centre, but the pixel 30 left of and 20 above the bottom-right
        // corner must differ, which places the watermark in that corner only.
        assertEquals(saved.getPixel(saved.width / 2, saved.height / 2), marked.getPixel(marked.width / 2, marked.height / 2))
        assertNotEquals(saved.getPixel(saved.width - 30, saved.height - 20), marked.getPixel(marked.width - 30, marked.height - 20))
    }

    @Test
    fun rewardedStickerUnlockLeavesTheFrameRewardUnset() {
        tool("Stickers")
        // Reads the pack list from the StickersFragment inside fragmentContainer, so the Hearts
        // tab is found by its title and not by a fixed position.
        val packs = (editor.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as StickersFragment).stickerAdapterList
        TestApp.tap(panelList(R.id.CategoryRecycler), packs.indexOfFirst { it.title == "Hearts" })
        TestApp.tap(panelList(R.id.sticker_child_recycler), 2) // Purple, "Rewarded"
        // A rewarded sticker opens the unlock dialog instead of being added.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        TestApp.setOnline(false) // the reward comes at once (no ad to show)
        TestApp.settle(6000) // the dialog's countdown starts the ad
        // With no ad to show, the reward is granted at once and sets the sticker flag.
        assertTrue(ApplicationClass.stickerRewardedAd)
        // isFromRewarded must still be an empty string, so the sticker reward is not recorded as a
        // frame reward.
        assertEquals("", ApplicationClass.isFromRewarded)
        // After the reward exactly one sticker is on the picture: the tapped Purple one.
        assertEquals(1, editor.stickerList.size)
    }

    @Test
    fun toolsGetsThePhotoWithoutTheCancelledFilter() {
        tool("Filters")
        TestApp.tap(panelList(R.id.filter_recycler), 3) // Mono
        // Close leaves the panel without keeping the Mono filter.
        click(R.id.close_btn)
        tool("Tools")
        val tools = shadowOf(editor).nextStartedActivityForResult
        assertEquals(ToolsActivity::class.java.name, tools.intent.component!!.className)
        // "from" tells ToolsActivity which editor is sending the photo.
        assertEquals("pip", tools.intent.getStringExtra("from"))
        val sent = BitmapFactory.decodeFile(tools.intent.getStringExtra("tools_edited_img_key"))!!
        // Two pixels in from the right edge, at mid height, is in the photo's green half; had Mono
        // stayed applied, this pixel would be grey.
        assertEquals(Color.GREEN, sent.getPixel(sent.width - 2, sent.height / 2))
    }
}
