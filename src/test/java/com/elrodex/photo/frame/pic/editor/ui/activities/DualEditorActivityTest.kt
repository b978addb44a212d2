/*
 * Runs the Dual editor end to end. open() starts DualPreEditSaveActivity with a bundled dual frame
 * and two one-colour photos, taps Edit, and takes the DualEditorActivity that starts. Tools are
 * chosen by their position in the bottom strip and panel items by their position in each list, and
 * tick() confirms the open panel. saved() drains earlier intents, taps save and decodes the
 * picture handed to SaveShareActivity, so the checks sample colours at fractions of its width and
 * height. tearDown closes every controller and resets the static frame-result flag, so no state
 * carries into the next test.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.TestApp
import com.elrodex.photo.frame.pic.editor.models.Item
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/** The Dual editor as the Dual pre-edit screen's Edit opens it: a red and a blue photo in a dual frame. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DualEditorActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val red = Color.rgb(200, 40, 40)
    private val blue = Color.rgb(40, 80, 200)
    private lateinit var editor: DualEditorActivity
    /**
     * Every controller the tests build is collected here and closed in tearDown.
     */
    private val closing = mutableListOf<ActivityController<*>>()

    /** Opens the pre-edit screen as the Dual frame pages do, and the editor through its Edit. */
    private fun open(frame: Item = TestApp.bundledFrame("DUAL")) {
        // Photo 1 is red and photo 2 is blue, so the colours in the saved picture show which photo
        // landed where.
        val intent = Intent(app, DualPreEditSaveActivity::class.java).putExtra("frame_data", frame)
            .putExtra("user_img1", TestApp.photo("dual_red", red).toString())
            .putExtra("user_img2", TestApp.photo("dual_blue", blue).toString())
            .putExtra("dual_pre_selected_pos", 0)
        val preEdit = Robolectric.buildActivity(DualPreEditSaveActivity::class.java, intent).also { closing += it }.setup().get()
        TestApp.settle(1000)
        preEdit.findViewById<View>(R.id.edit_btn)!!.performClick()
        // The editor is whatever activity Edit started; the cast fails if Edit opened anything
        // else.
        editor = TestApp.next() as DualEditorActivity
        TestApp.settle(1500)
    }

    @Before
    fun setUp() = TestApp.setUp()

    @After
    fun tearDown() {
        TestApp.tearDown()
        closing.forEach { it.close() }
        // The flag is static on DualEditorActivity, so without this reset it would carry over to
        // the next test.
        DualEditorActivity.startActivityForFrameResult = false
    }

    /**
     * Maps a title to its strip position, so "Filters" gives 3; an unknown title gives -1, which
     * means the list must follow the strip's order.
     */
    private fun tool(title: String) = TestApp.tap(editor._binding.bottomRecycler,
        listOf("Text", "Replace", "Frames", "Filters", "Stickers", "Tools").indexOf(title))

    private fun tapItem(activity: Activity, id: Int, position: Int) =
        TestApp.tap(activity.findViewById<RecyclerView>(id)!!, position)

    private fun tick() {
        editor._binding.fragmentContainer.findViewById<View>(R.id.tick_btn)!!.performClick()
        TestApp.settle(500)
    }

    /** Saves (the interstitial reports no fill first) and returns the saved clean picture. */
    private fun saved(): Bitmap {
        // Drains the intents started so far, so the share intent taken below is the one that save
        // starts.
        while (shadowOf(editor).nextStartedActivity != null) Unit
        TestApp.settle(1000)
        editor._binding.saveBtn.performClick()
        // Polls up to 100 times with 100 ms settles, about 10 s in all; firstNotNullOf throws if
        // no activity starts in that time.
        val share = (0 until 100).firstNotNullOf { shadowOf(editor).nextStartedActivity ?: null.also { TestApp.settle(100) } }
        assertEquals(SaveShareActivity::class.java.name, share.component!!.className)
        return BitmapFactory.decodeFile(share.getStringExtra("image_path"))!!
    }

    /**
     * Samples at a fraction of the picture's size, so the checks hold whatever size the picture
     * is: on a 1000 px wide picture, 0.2 is x = 200.
     */
    private fun Bitmap.at(fx: Float, fy: Float) = getPixel((width * fx).toInt(), (height * fy).toInt())

    @Test
    fun editOpensTheDualEditorWithBothPhotos() {
        open()
        assertEquals(TestApp.bundledFrame("DUAL").id, editor.frameResponseItem!!.id)
        // Pixel (5, 5) of each view's drawable shows which photo that view holds.
        assertEquals(red, editor._binding.userImageOne.drawable.toBitmap().getPixel(5, 5))
        assertEquals(blue, editor._binding.userImageTwo.drawable.toBitmap().getPixel(5, 5))
        // The first photo in the left mask, the second in the right one, the frame between them.
        val picture = saved()
        assertEquals(red, picture.at(0.2f, 0.5f))
        assertEquals(blue, picture.at(0.8f, 0.5f))
        // At (0.5, 0.2) the sample falls on frame art, so it must match the frame's colour
        // exactly.
        assertEquals(Color.parseColor("#C8468C"), picture.at(0.5f, 0.2f))
    }

    @Test
    fun filterOnTheSelectedPhotoAndAStickerReachTheSavedImage() {
        open()
        // Selecting the second photo makes the filter below act on that photo only.
        editor._binding.userImg2Selector.performClick()
        tool("Filters")
        tapItem(editor, R.id.filter_recycler, 3) // Basic first: Original, Bright, Contrast, Mono
        tick()
        tool("Stickers")
        tapItem(editor, R.id.sticker_child_recycler, 0) // Emoji first: a yellow face
        tick()
        val picture = saved()
        assertEquals(red, picture.at(0.15f, 0.5f))
        val grey = picture.at(0.85f, 0.5f)
        // The filtered half must now be grey, with equal red, green and blue, and no longer the
        // blue photo, while the red half stays untouched.
        assertTrue(grey != blue && Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey))
        // The centre sample has the sticker's colour, which shows the sticker was drawn into the
        // saved picture.
        assertEquals(Color.rgb(250, 205, 50), picture.at(0.5f, 0.5f))
    }

    @Test
    fun frameReplaceReturnsTheDualFramesMasksAndTheEditorAppliesThem() {
        // Opened on a frame without art or masks, so what the replacement brings shows.
        open(Gson().fromJson("""{"cat_id":2,"id":299,"editor":"DUAL","state":"offline"}""", Item::class.java))
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        tool("Frames")
        val request = shadowOf(editor).nextStartedActivityForResult
        assertEquals(DualFramesActivity::class.java.name, request.intent.component!!.className)
        // The Frames tool sets this static flag before starting DualFramesActivity for a result;
        // once a frame is returned the flag is cleared again, as checked below.
        assertTrue(DualEditorActivity.startActivityForFrameResult)
        val frames = Robolectric.buildActivity(DualFramesActivity::class.java, request.intent).also { closing += it }.setup().get()
        // Polls for about 10 s until the grid has items loaded from the server, then uses that
        // RecyclerView.
        val grid = (0 until 100).firstNotNullOf { _ ->
            frames.findViewById<RecyclerView>(R.id.d_categories_item_rv)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }
                ?: null.also { TestApp.settle(100) }
        }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the server's first Dual frame
        val result = shadowOf(frames).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(frames).resultCode)
        // Each extra holds a path, and only the file name after the last slash is compared.
        assertEquals(listOf("double_21_1.png", "mask_double_1.png", "mask_double_2.png"),
            listOf("frame_replace_key", "frame_replace_mask", "frame_replace_mask_two").map {
                result.getStringExtra(it)!!.substringAfterLast("/") })
        assertFalse(DualEditorActivity.startActivityForFrameResult)

        assertEquals(blue, saved().at(0.2f, 0.5f)) // no masks yet: the second photo covers the first
        // Feeds the frames screen's result to the editor as though it had returned, then settles
        // while the new art and masks load.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result)
        TestApp.settle(5000)
        val picture = saved()
        assertEquals(red, picture.at(0.2f, 0.5f))
        assertEquals(blue, picture.at(0.8f, 0.5f))
        assertEquals(Color.parseColor("#C8468C"), picture.at(0.5f, 0.2f))
    }
}
