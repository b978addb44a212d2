/*
 * Opens ToolsActivity the way the solo editor does, on a PNG in the cache directory whose first
 * column is red and whose other pixels are blue, and drives its crop, rotate and flip panels with
 * view clicks. tickAndApply ticks the open panel, waits for originalBitmap to change, applies, and
 * decodes the file named in the result intent, so each test checks the size or pixels of the image
 * returned. The last test sends a two-finger twist through the window while rotate is open and
 * reads the view's rotation. Native graphics mode gives the bitmaps real pixels, so the colour
 * checks are meaningful.
 */
package com.elrodex.photo.frame.pic.editor.tools.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToolsActivityTest {
    @Before
    fun setUp() = TestApp.setUp()

    /** Opens Tools as the solo editor does, on a w x h image whose left column is red, the rest blue. */
    private fun open(w: Int, h: Int): ToolsActivity {
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        // Only x = 0 is red, so after a horizontal flip red must sit at x = w - 1, which is x = 7
        // for the 8-wide image.
        for (y in 0 until h) bmp.setPixel(0, y, Color.RED)
        val file = File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "in.png")
        // PNG at quality 100 is lossless, so the red and blue pixels read back exactly.
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ToolsActivity::class.java)
            .putExtra("from", "solo").putExtra("img_rotation", 0f)
            .putExtra("tools_edited_img_key", file.absolutePath)
        // Waits until originalBitmap is set, so later clicks act on a loaded image.
        return Robolectric.buildActivity(ToolsActivity::class.java, intent).setup().get()
            .also { a -> waitFor { a.originalBitmap != null } }
    }

    /**
     * Fails the test if settleUntil gives up before cond holds, instead of carrying on with stale
     * views.
     */
    private fun waitFor(cond: () -> Boolean) = assertTrue(TestApp.settleUntil(done = cond))

    private fun Activity.click(id: Int) {
        // The click is made only once the view is shown, and the true result from performClick
        // shows that a listener took it.
        waitFor { findViewById<View>(id)?.isShown == true }
        assertTrue(findViewById<View>(id)!!.performClick())
    }

    /** Ticks the open panel, applies, and returns the image Tools hands back to the editor. */
    private fun tickAndApply(a: ToolsActivity): Bitmap {
        val before = a.originalBitmap
        a.click(R.id.tick_btn)
        // Ticking replaces originalBitmap with the panel's output, so a reference change shows the
        // tick has taken effect before Apply.
        waitFor { a.originalBitmap != before }
        a._binding.applyIv.performClick()
        waitFor { a.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // Apply finishes with RESULT_OK, and the edited image path arrives under edited_img_key.
        return BitmapFactory.decodeFile(shadowOf(a).resultIntent.getStringExtra("edited_img_key"))
    }

    @Test
    fun cropOneToOneReturnsSquare() {
        val a = open(60, 30)
        a.click(R.id.cropping)
        waitFor { a._binding.cropViewImage.isShown }
        val list = a.findViewById<RecyclerView>(R.id.crop_recycler)!!
        // Only laid-out rows exist as children, so the wait polls until the "Ins 1:1" row is among
        // them.
        val label = { i: Int -> list.getChildAt(i).findViewById<TextView>(R.id.crop_adapter_text)!!.text }
        waitFor { (0 until list.childCount).any { label(it) == "Ins 1:1" } }
        list.getChildAt((0 until list.childCount).first { label(it) == "Ins 1:1" }).performClick()
        val out = tickAndApply(a)
        // A 1:1 crop of 60 x 30 keeps the largest square, 30 x 30, which the height bounds.
        assertEquals(30, out.width)
        assertEquals(30, out.height)
    }

    @Test
    fun rotateRightTurnsWidthIntoHeight() {
        val a = open(40, 20)
        a.click(R.id.rotate)
        a.click(R.id.rotate_right)
        waitFor { a.processedBitmap != null }
        val out = tickAndApply(a)
        // A quarter turn right on 40 x 20 swaps the sides, giving 20 x 40.
        assertEquals(20, out.width)
        assertEquals(40, out.height)
    }

    @Test
    fun flipHorizontalMirrorsPixels() {
        val a = open(8, 4)
        a.click(R.id.flip)
        a.click(R.id.flip_horizontal)
        waitFor { a.processedBitmap != null }
        val out = tickAndApply(a)
        assertEquals(Color.RED, out.getPixel(7, 2))
        assertEquals(Color.BLUE, out.getPixel(0, 2))
    }

    @Test
    fun twoFingersTwistTheImageWhileRotateIsOpen() {
        val a = open(40, 20)
        a.click(R.id.rotate)
        TestApp.settle(500)  // the image is laid out
        val img = a._binding.editImg
        val at = IntArray(2).also { img.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        // Fingers 100 px apart across the image's centre, their line turned [deg] degrees, given to the window.
        fun fingers(action: Int, deg: Double, count: Int = 2) {
            // dx and dy are half of the 100 px gap, taken along the line at deg degrees: at 30
            // degrees they are about 43.3 and 25.
            val (dx, dy) = 50 * Math.cos(Math.toRadians(deg)).toFloat() to 50 * Math.sin(Math.toRadians(deg)).toFloat()
            val ids = Array(count) { i -> MotionEvent.PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val xy = Array(count) { i -> MotionEvent.PointerCoords().apply {
                // (2 * i - 1) is -1 for finger 0 and +1 for finger 1, so the fingers sit on
                // opposite sides of the centre in window coordinates; that is why the view's
                // window location was read first.
                x = at[0] + img.width / 2f + (2 * i - 1) * dx; y = at[1] + img.height / 2f + (2 * i - 1) * dy; pressure = 1f } }
            // Every event uses the same time t, and it goes to the decor view so it travels the
            // normal touch path down to the image.
            a.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, count, ids, xy, 0, 0, 1f, 1f, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0))
        }
        // The first finger goes down alone, then the second with its pointer index shifted into
        // the action, the order in which two-finger gestures arrive.
        fingers(MotionEvent.ACTION_DOWN, 0.0, 1)
        fingers(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0.0)
        // The line turns to 15 degrees and then to 30 twice; because 30 repeats, the result is 30
        // only if the angle is measured from the start rather than added up move by move.
        for (deg in listOf(15.0, 30.0, 30.0)) fingers(MotionEvent.ACTION_MOVE, deg)
        assertEquals(30f, img.rotation, 0.5f)
    }
}
