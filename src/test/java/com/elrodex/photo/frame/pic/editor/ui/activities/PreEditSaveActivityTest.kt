/*
 * Runs each of the four pre-edit screens from a single table of Kind rows, so each test loops over
 * the kinds and checks the same behaviour for each one. open() builds the screen's intent with the
 * bundled frame, one generated photo for each of the kind's photo keys and position 2, then waits
 * until the photo and frame views (and for PIP, blurBGImg) have something to draw. nextStarted()
 * polls the application's started-activity queue, because Save and Edit start the next screen only
 * after work that may finish later. The tests cover the gallery save and Save & Share hand-off,
 * the Edit hand-off to the matching editor, and the back button's discard sheet.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The four pre-edit screens, started as the frame pages start them (frame + picked photos). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreEditSaveActivityTest {
    /**
     * Application context, used to build intents and to read started activities and MediaStore
     * through Robolectric.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * kind -> screen, bundled frame (editor name), photo extras, saved_category, editor, editor's position key,
     * the first photo's view and the frame's view.
     */
    private class Kind(val screen: Class<out Activity>, val editor: String, val photoKeys: List<String>,
                       val category: String, val editorScreen: Class<out Activity>, val posKey: String,
                       val photoView: Int, val frameView: Int)

    /**
     * The order matters: backOpensTheDiscardSheetAndDiscardLeaves takes kinds[0] and casts it to
     * SoloPreEditSaveActivity.
     */
    private val kinds = listOf(
        Kind(SoloPreEditSaveActivity::class.java, "SOLO", listOf("userImgUri"), "soloPreEdit",
            SoloEditorActivity::class.java, "pre_selected_pos", R.id.user_img, R.id.imgframe),
        Kind(DualPreEditSaveActivity::class.java, "DUAL", listOf("user_img1", "user_img2"), "dualPreEdit",
            DualEditorActivity::class.java, "dual_pre_selected_pos", R.id.user_image_one, R.id.frame_image),
        Kind(PipPreEditSaveActivity::class.java, "PIP", listOf("user_img_uri"), "pipPreEdit",
            PipEditorActivity::class.java, "pip_pre_selected_pos", R.id.user_img, R.id.pip_frame),
        Kind(MultiplexPreEditSaveActivity::class.java, "MULTIPLEX", listOf("user_img1", "user_img2", "user_img3"),
            "multiplexPreEdit", MultiplexEditorActivity::class.java, "multiplex_pre_selected_pos",
            R.id.user_image_one, R.id.frame_image),
    )

    @Before
    fun setUp() = TestApp.setUp()

    private fun open(kind: Kind): Pair<Activity, Intent> {
        // The position 2 is checked later in the editor's intent; that read defaults to 0, so a
        // position that was not passed on fails the check.
        val intent = Intent(app, kind.screen).putExtra("frame_data", TestApp.bundledFrame(kind.editor)).putExtra(kind.posKey, 2)
        // Photo i is coloured rgb(40*i, 120, 200), so the first photo is rgb(0, 120, 200), the
        // value the save test looks for; the second is rgb(40, 120, 200).
        kind.photoKeys.forEachIndexed { i, key -> intent.putExtra(key, TestApp.photo("${kind.editor}_$i", Color.rgb(40 * i, 120, 200)).toString()) }
        val activity = Robolectric.buildActivity(kind.screen, intent).setup().get()
        // The save button ignores taps for a short time after the screen opens, so the test waits
        // before clicking.
        TestApp.settle(1000)  // the save button's click guard passes
        assertTrue(kind.editor + " did not load", TestApp.settleUntil {  // photo, frame (and Pip's blurred copy) load
            // Some screens set the frame as the view's background, so a drawable or a background
            // both count as loaded.
            val frame = activity.findViewById<ImageView>(kind.frameView)!!.let { it.drawable ?: it.background }
            // Only PIP has a blurred copy; for the other kinds this condition is true.
            val blur = kind.editor != "PIP" || activity.findViewById<ImageView>(R.id.blurBGImg)!!.drawable != null
            activity.findViewById<ImageView>(kind.photoView)!!.drawable != null && frame != null && blur
        })
        return activity to intent
    }

    private fun nextStarted(): Intent {
        // Tries up to 100 times with a settle of 100 between tries; the return inside the inline
        // let and repeat leaves nextStarted with the intent found.
        repeat(100) {
            shadowOf(app).nextStartedActivity?.let { return it }
            TestApp.settle(100)
        }
        throw AssertionError("no activity started")
    }

    @Test
    fun saveWritesTheFramedPictureToTheGalleryAndOpensSaveShare() {
        for (kind in kinds) {
            val (activity, _) = open(kind)

            activity.findViewById<View>(R.id.save_btn)!!.performClick()
            val share = nextStarted()

            assertEquals(SaveShareActivity::class.java.name, share.component?.className)
            assertEquals(kind.category, share.getStringExtra("saved_category"))
            // The default is true, so the check passes only if from_editor was sent as false.
            assertFalse(share.getBooleanExtra("from_editor", true))
            val path = share.getStringExtra("image_path")!!
            // For example SOLO gives "solo_pick", so the query matches display names ending in
            // "_solo_pick.png" in the app's Pictures folder.
            val ext = kind.editor.lowercase() + "_pick"
            app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.MediaColumns.DATA), "${MediaStore.MediaColumns.RELATIVE_PATH} = ? AND " +
                    "${MediaStore.MediaColumns.DISPLAY_NAME} LIKE ?",
                arrayOf("Pictures/Frames Pic Editor/PhotoFramePicEditor", "%_$ext.png"), null)!!.use {
                assertTrue(kind.editor, it.moveToFirst())
                // The MediaStore row's DATA column must be the same file whose path was handed to
                // SaveShareActivity.
                assertEquals(path, it.getString(0))
            }
            val saved = BitmapFactory.decodeFile(path)
            // The first photo shows inside its mask, under the frame.
            assertEquals(kind.editor, Color.rgb(0, 120, 200), saved.getPixel(saved.width * 3 / 10, saved.height * 3 / 10))
        }
    }

    @Test
    fun editOpensTheMatchingEditorWithTheSameFrameAndPhotos() {
        for (kind in kinds) {
            val (activity, intent) = open(kind)

            activity.findViewById<View>(R.id.edit_btn)!!.performClick()
            val editor = nextStarted()

            assertEquals(kind.editorScreen.name, editor.component?.className)
            // Compares the frame Item with equals, so the editor gets the same frame data the
            // pre-edit screen was started with.
            assertEquals(intent.getSerializableExtra("frame_data"), editor.getSerializableExtra("frame_data"))
            for (key in kind.photoKeys) assertEquals(intent.getStringExtra(key), editor.getStringExtra(key))
            // The default 0 would hide a missing extra, so the expected 2 proves the position was
            // passed on.
            assertEquals(2, editor.getIntExtra(kind.posKey, 0))
        }
    }

    @Test
    fun backOpensTheDiscardSheetAndDiscardLeaves() {
        val (activity, _) = open(kinds[0])
        activity.findViewById<View>(R.id.back_btn)!!.performClick()
        // The sheet's discard button is taken from its binding before the click, while the sheet
        // is showing.
        val discard = (activity as SoloPreEditSaveActivity).bottomBinding!!.discard
        assertTrue(activity.bottomSheet!!.isShowing)
        // Back only shows the sheet; the screen stays open until discard is chosen.
        assertFalse(activity.isFinishing)

        discard.performClick()
        TestApp.settle(5000)  // the discard interstitial (no fill) runs its action
        assertTrue(activity.isFinishing)
    }
}
