package com.zhihu.matisse.ui

import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.photo.frame.pic.editor.R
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatisseActivityTest {

    @Test
    fun returnsPickedImageAndKeepsToMaxSelectable() {
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create("media")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val (older, newer) = listOf("a.jpg", "b.jpg").map { name ->
            host.contentResolver.insert(images, ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            })!!
        }
        host.contentResolver.update(older, ContentValues().apply { put(MediaStore.MediaColumns.DATE_ADDED, 1) }, null, null)

        Matisse.from(host, "Solo", false).choose(MimeType.ofImage()).countable(true).maxSelectable(1).forResult(20)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(20, started.requestCode)
        val picker = Robolectric.buildActivity(MatisseActivity::class.java, started.intent).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerview)!!
        for (i in 0..1) { // newest first; the second pick is over the limit of 1: ignored
            shadowOf(Looper.getMainLooper()).idle()
            grid.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        }
        picker.findViewById<View>(R.id.button_apply)!!.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(listOf(newer), Matisse.obtainResult(shadowOf(picker).resultIntent))
    }
}
