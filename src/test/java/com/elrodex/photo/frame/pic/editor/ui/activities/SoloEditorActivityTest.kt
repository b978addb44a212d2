/*
 * Drives SoloEditorActivity started directly with a frame Item parsed from JSON and a photo URI,
 * both PNGs made by png() in the cache dir. The frame is a 100x100 image with a 10-pixel blue
 * border around a clear centre, and the photo is solid green, so a saved picture's centre shows
 * the photo. Tests open a tool with tool(), confirm or cancel its panel with tick or close, then
 * decode the file passed to SaveShareActivity through save() and the Bitmap helpers. Replace,
 * Frames and Tools are answered with Robolectric's receiveResult, so the screens they start never
 * run.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.TestApp
import com.elrodex.photo.frame.pic.editor.models.Item
import com.elrodex.photo.frame.pic.editor.tools.ui.ToolsActivity
import com.elrodex.photo.frame.pic.editor.ui.fragments.StickersFragment
import com.google.gson.Gson
import com.zhihu.matisse.ui.MatisseActivity
import java.io.File
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowToast

/** The Solo editor opened as SoloPreEditSaveActivity's Edit opens it: a green photo in a blue-bordered frame. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SoloEditorActivityTest {
    /**
     * Rebuilt in start() for each test, which reads all assertions from this instance.
     */
    private lateinit var editor: SoloEditorActivity
    /**
     * A getter, so the cache dir is read from the application on each use.
     */
    private val dir get() = RuntimeEnvironment.getApplication().cacheDir

    /**
     * Fills a 100x100 bitmap with border, then paints pixels 10 to 89 in both axes with color,
     * giving a 10-pixel border; with the default border the edge is transparent.
     */
    private fun png(name: String, color: Int, border: Int = Color.TRANSPARENT): String {
        val bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(border) }
        // For example png("x", RED) gives an 80x80 red square with a clear 10-pixel margin.
        for (x in 10 until 90) for (y in 10 until 90) bmp.setPixel(x, y, color)
        val file = File(dir, name)
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file).toString()
    }

    @Before
    fun start() {
        TestApp.setUp()
        val frame = png("frame.png", Color.TRANSPARENT, Color.BLUE)
        // The Item is built from JSON with file pointing at the generated frame and state offline,
        // the fields the editor reads here.
        val item = Gson().fromJson("""{"cat_id":1,"id":900,"file":"$frame","state":"offline"}""", Item::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), SoloEditorActivity::class.java)
            .putExtra("frame_data", item).putExtra("userImgUri", png("photo.png", Color.GREEN, Color.GREEN))
            .putExtra("pre_selected_pos", 0)
        editor = Robolectric.buildActivity(SoloEditorActivity::class.java, intent).setup().get()
        // Lets the photo and frame load before the tests interact.
        TestApp.settle(1500)
    }

    /**
     * The Solo bar has no Blur entry, so Tools is at index 5 here, not 6 as in Pip.
     */
    private fun tool(title: String) = TestApp.tap(editor._binding.bottomRecycler,
        listOf("Text", "Replace", "Frames", "Filters", "Stickers", "Tools").indexOf(title))

    /**
     * Looks the list up in the whole activity, unlike click(), which searches only the open panel.
     */
    private fun tapItem(id: Int, position: Int) = TestApp.tap(editor.findViewById<RecyclerView>(id)!!, position)

    private fun click(id: Int) {
        editor._binding.fragmentContainer.findViewById<View>(id)!!.performClick()
        TestApp.settle(500)
    }

    /** Saves and returns the Save & Share intent. */
    private fun save(): Intent {
        editor._binding.saveBtn.performClick()
        TestApp.settle(2000)
        // The !! makes the test fail if saving started no screen.
        return shadowOf(editor).nextStartedActivity!!
    }

    /**
     * Defaults to the clean file; "second_path" gives the watermarked copy.
     */
    private fun Intent.saved(key: String = "image_path") = BitmapFactory.decodeFile(getStringExtra(key))!!

    private fun Bitmap.center() = getPixel(width / 2, height / 2)

    /**
     * Samples every second pixel in both directions, so a 100x100 image checks 50*50 = 2500
     * points.
     */
    private fun Bitmap.count(color: Int) =
        (0 until width step 2).sumOf { x -> (0 until height step 2).count { y -> getPixel(x, y) == color } }

    @Test
    fun typedTextInThePickedColourIsSaved() {
        tool("Text")
        editor.findViewById<EditText>(R.id.text_input)!!.setText("WWW")
        tapItem(R.id.text_color_recycler, 2) // #00C6FF
        click(R.id.tick_btn)
        // After tick the bottom tool bar is shown again, so the text panel is closed.
        assertEquals(View.VISIBLE, editor._binding.layBottomControl.visibility)
        // More than 20 sampled points must have the chosen colour, which shows the text was drawn
        // into the saved file in that colour.
        assertTrue(save().saved().count(Color.parseColor("#00C6FF")) > 20)
    }

    @Test
    fun stickerTappedIsSavedNotWhileThePanelIsOpen() {
        tool("Stickers")
        editor._binding.saveBtn.performClick()
        // Save is refused with this toast while a tool panel is open, so nothing is saved yet.
        assertEquals("kindly apply changes before save", ShadowToast.getTextOfLatestToast())
        tapItem(R.id.sticker_child_recycler, 0) // Emoji first: a yellow face
        click(R.id.tick_btn)
        // The sticker is placed at the centre, so the saved centre takes the face's yellow instead
        // of green.
        assertEquals(Color.rgb(250, 205, 50), save().saved().center())
    }

    @Test
    fun rewardedStickerAsksToUnlockFirst() {
        tool("Stickers")
        val packs = (editor.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as StickersFragment).stickerAdapterList
        // The Hearts tab is found by title in the fragment's pack list, not by a fixed index.
        tapItem(R.id.CategoryRecycler, packs.indexOfFirst { it.title == "Hearts" })
        tapItem(R.id.sticker_child_recycler, 2) // Purple, "Rewarded"
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Until it is unlocked, the rewarded sticker is not added to the picture.
        assertTrue(editor.stickerList.isEmpty())
    }

    @Test
    fun monoFilterGreysThePhotoAndCloseRestoresIt() {
        tool("Filters")
        tapItem(R.id.filter_recycler, 3) // Basic first: Original, Bright, Contrast, Mono
        click(R.id.tick_btn)
        val grey = save().saved().center()
        // Equal red, green and blue means the centre is grey, so Mono was applied to the saved
        // photo.
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey))

        tool("Filters")
        // Bright is tapped only to be discarded by close.
        tapItem(R.id.filter_recycler, 1)
        click(R.id.close_btn)
        // After close the saved centre is pure green again: neither Bright nor the earlier Mono
        // remains.
        assertEquals(Color.GREEN, save().saved().center())
    }

    @Test
    fun replaceFramesAndToolsReloadPhotoAndFrame() {
        tool("Replace")
        val pick = shadowOf(editor).nextStartedActivityForResult
        assertEquals(MatisseActivity::class.java.name, pick.intent.component!!.className)
        // The picker's result carries the new photo URI under extra_result_selection, as a list of
        // one.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(
            "extra_result_selection", arrayListOf(Uri.parse(png("red.png", Color.RED, Color.RED)))))
        // Lets the new photo load after the result arrives.
        TestApp.settle(5000)
        assertEquals(Color.RED, editor._binding.userImage.drawable.toBitmap().center())

        tool("Frames")
        val frames = shadowOf(editor).nextStartedActivityForResult
        assertEquals(SoloFramesActivity::class.java.name, frames.intent.component!!.className)
        // The static flag is true while the frames screen is open for a result.
        assertTrue(SoloEditorActivity.startActivityForResultCheck)
        shadowOf(editor).receiveResult(frames.intent, Activity.RESULT_OK, Intent()
            .putExtra("frame", png("frame2.png", Color.TRANSPARENT, Color.YELLOW)).putExtra("frameId", 901))
        TestApp.settle(5000)
        // Pixel (2, 2) lies in the 10-pixel border, so it must take the new frame's yellow.
        assertEquals(Color.YELLOW, editor._binding.frameImage.drawable.toBitmap(100, 100).getPixel(2, 2))

        tool("Tools")
        val tools = shadowOf(editor).nextStartedActivityForResult
        assertEquals(ToolsActivity::class.java.name, tools.intent.component!!.className)
        // "from" tells ToolsActivity which editor is sending the photo.
        assertEquals("solo", tools.intent.getStringExtra("from"))
        // The photo file handed to Tools must exist and be non-empty.
        assertTrue(File(tools.intent.getStringExtra("tools_edited_img_key")!!).length() > 0)
        shadowOf(editor).receiveResult(tools.intent, Activity.RESULT_OK,
            Intent().putExtra("edited_img_key", png("edited.png", Color.BLACK, Color.BLACK)))
        TestApp.settle(1500)
        assertEquals(Color.BLACK, editor._binding.userImage.drawable.toBitmap().center())
    }

    @Test
    fun backOpensTheDiscardSheetWhoseDiscardCloses() {
        editor._binding.backBtnSolo.performClick()
        // Back opens the bottom sheet; its discard button then finishes the editor.
        assertTrue(editor.bottomSheet!!.isShowing)
        editor.bottomSheet!!.findViewById<View>(R.id.discard)!!.performClick()
        TestApp.settle(500)
        assertTrue(editor.isFinishing)
    }

    @Test
    fun saveOpensSaveShareWithTheCleanFileAndItsWatermarkedCopy() {
        val share = save()
        assertEquals(SaveShareActivity::class.java.name, share.component!!.className)
        val clean = share.saved()
        val marked = share.saved("second_path")
        // The clean and marked files match at the centre but differ 30 pixels in from the right
        // and 20 up from the bottom, where the watermark is.
        assertEquals(clean.center(), marked.center())
        val corner = { b: Bitmap -> b.getPixel(b.width - 30, b.height - 20) }
        assertNotEquals(corner(clean), corner(marked))
        // The default is true, so the check passes only if the editor sent water_mark_check as
        // false.
        assertEquals(false, share.getBooleanExtra("water_mark_check", true))
    }
}
