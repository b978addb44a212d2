package com.elrodex.photo.frame.pic.editor.ui.activities

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.TestApp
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

/** The Solo pre-edit screen as the Solo frames page opens it: touches on the photo, taps on Save and in the editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SoloPreEditTouchTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val screens = mutableListOf<ActivityController<*>>()
    private lateinit var screen: SoloPreEditSaveActivity
    private val photo get() = screen.findViewById<ImageView>(R.id.user_img)!!
    private var downTime = 0L

    @Before
    fun open() {
        TestApp.setUp()
        val intent = Intent(app, SoloPreEditSaveActivity::class.java).putExtra("frame_data", TestApp.bundledFrame("SOLO"))
            .putExtra("userImgUri", TestApp.photo("touch", Color.TRANSPARENT).toString()).putExtra("pre_selected_pos", 0)
        screen = start(SoloPreEditSaveActivity::class.java, intent)
        TestApp.settle(1000)  // the save button's click guard passes
        TestApp.settleUntil { photo.drawable != null }
    }

    private fun <T : android.app.Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()

    @After
    fun close() {
        screens.asReversed().forEach { it.close() }
        TestApp.tearDown()
    }

    /** One touch event with fingers at [points] (window coordinates), given to the window as the screen gives it. */
    private fun touch(action: Int, vararg points: Pair<Float, Float>) {
        val ids = points.indices.map { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = points.map { (x, y) -> MotionEvent.PointerCoords().apply { this.x = x; this.y = y; pressure = 1f; size = 1f } }
        val now = SystemClock.uptimeMillis()
        if (action == MotionEvent.ACTION_DOWN) downTime = now
        val event = MotionEvent.obtain(downTime, now, action, points.size, ids.toTypedArray(), coords.toTypedArray(),
            0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
        screen.window.decorView.dispatchTouchEvent(event)
        event.recycle()
        TestApp.settle(100)
    }

    @Test
    fun oneFingerDragsThePhotoAndTwoFingersPinchIt() {
        val at = IntArray(2).also { photo.getLocationInWindow(it) }
        val x = at[0] + photo.width / 2f
        val y = at[1] + photo.height / 2f
        touch(MotionEvent.ACTION_DOWN, x to y)
        touch(MotionEvent.ACTION_MOVE, x + 20 to y + 10)
        touch(MotionEvent.ACTION_MOVE, x + 40 to y + 30)
        touch(MotionEvent.ACTION_UP, x + 40 to y + 30)
        assertEquals(40f, photo.translationX, 0.5f)
        assertEquals(30f, photo.translationY, 0.5f)

        // Two fingers 100 px apart around the photo's centre spread to 200 px, and rest there: twice the size.
        val (cx, cy) = x + 40 to y + 30
        fun fingers(action: Int, span: Float) = touch(action, cx - span / 2 to cy, cx + span / 2 to cy)
        touch(MotionEvent.ACTION_DOWN, cx - 50 to cy)
        fingers(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f)
        for (span in listOf(150f, 200f, 200f)) fingers(MotionEvent.ACTION_MOVE, span)
        assertEquals(2f, photo.scaleX, 0.01f)
        assertEquals(2f, photo.scaleY, 0.01f)
        assertEquals(40f, photo.translationX, 0.5f)  // the centre stays under the fingers

        // Spread 40 times as far: the photo stops at ten times its size.
        fingers(MotionEvent.ACTION_MOVE, 4000f)
        assertEquals(10f, photo.scaleX, 0.01f)
    }

    /** The screens the app asks for within [ms] of clock time. */
    private fun started(ms: Long): List<String?> = (0 until ms / 100).flatMap {
        TestApp.settle(100)
        generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
    }

    @Test
    fun saveTakesOneTapPerSecond() {
        val save = screen.findViewById<View>(R.id.save_btn)!!
        save.performClick()
        assertFalse(save.isEnabled)  // taken: the save runs, the button rests for 400 ms
        TestApp.settle(600)
        save.performClick()
        assertTrue(save.isEnabled)  // 600 ms on: dropped
        TestApp.settle(500)
        save.performClick()
        assertFalse(save.isEnabled)  // 1100 ms on: taken
        assertEquals(2, started(15000).count { it == SaveShareActivity::class.java.name })
    }

    @Test
    fun editorToolsTakeOneTapPerHalfSecond() {
        screen.findViewById<View>(R.id.edit_btn)!!.performClick()
        val editor = start(SoloEditorActivity::class.java, shadowOf(app).nextStartedActivity)
        TestApp.settle(1500)
        val frames = editor._binding.bottomRecycler.findViewHolderForAdapterPosition(2)!!.itemView  // "Frames"
        frames.performClick()
        TestApp.settle(300)
        frames.performClick()  // 300 ms on: dropped
        TestApp.settle(300)
        frames.performClick()  // 600 ms on: taken
        assertEquals(2, started(1000).count { it == SoloFramesActivity::class.java.name })
    }
}
