/*
 * Drives the Matisse image picker end to end against a media store provider. Two PNGs are written
 * and registered, with the blue one dated older, and the picker is started for request code 20
 * allowing one pick. Both grid cells are clicked, and the result must hold only the newer, red
 * image's URI. centre renders a view to a bitmap so that cells can be checked by colour.
 */
package com.zhihu.matisse.ui

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.TestApp
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import media.MediaStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MatisseActivityTest {

    @Test
    fun returnsPickedImageAndKeepsToMaxSelectable() {
        // Registers the provider under the media authority so that MediaStore URIs resolve to it.
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val (older, newer) = listOf("a.png" to Color.BLUE, "b.png" to Color.RED).map { (name, color) ->
            File(Environment.getExternalStorageDirectory(), name).outputStream().use {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                    .compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            host.contentResolver.insert(images, ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            })!!
        }
        // DATE_ADDED 1 makes the blue image the older one, so the newest-first grid puts red at
        // position 0.
        host.contentResolver.update(older, ContentValues().apply { put(MediaStore.MediaColumns.DATE_ADDED, 1) }, null, null)

        Matisse.from(host, "Solo", false).choose(MimeType.ofImage()).countable(true).maxSelectable(1).forResult(20)
        // The intent Matisse started for result is replayed to build the picker activity.
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(20, started.requestCode)
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, started.intent).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerview)!!
        for (i in 0..1) { // newest first; the second pick is over the limit of 1: ignored
            // Idled before each click so the adapter has bound the holder being clicked.
            shadowOf(Looper.getMainLooper()).idle()
            grid.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        }
        // each cell and the picked strip show their photo (Glide asks the store for a thumbnail)
        val cells = listOf(grid, picker.findViewById<RecyclerView>(R.id.selected_rv)!!)
            .map { it.findViewHolderForAdapterPosition(0)!!.itemView }
        assertEquals(true, TestApp.settleUntil { cells.all { centre(it) == Color.RED } })
        // The unpicked cell stays blue, so each cell shows its own image, not the picked one.
        assertEquals(Color.BLUE, centre(grid.findViewHolderForAdapterPosition(1)!!.itemView))
        picker.findViewById<View>(R.id.button_apply)!!.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(listOf(newer), Matisse.obtainResult(shadowOf(picker).resultIntent))
    }

    /**
     * Draws the view at its laid-out size and samples the middle pixel; a view with zero width or
     * height makes createBitmap throw.
     */
    private fun centre(view: View): Int {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(view.width / 2, view.height / 2)
    }
}
