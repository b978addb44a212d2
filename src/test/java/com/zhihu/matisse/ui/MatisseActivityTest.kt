package com.zhihu.matisse.ui

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.photo.frame.pic.editor.R
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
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

    /** Test-only media store holding two images. */
    class TwoImagesProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)).apply {
                addRow(arrayOf<Any>(7L, "/sdcard/DCIM/a.jpg"))
                addRow(arrayOf<Any>(8L, "/sdcard/DCIM/b.jpg"))
            }
        override fun getType(u: Uri) = "image/jpeg"
        override fun insert(u: Uri, v: ContentValues?) = null
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun returnsPickedImageAndKeepsToMaxSelectable() {
        Robolectric.buildContentProvider(TwoImagesProvider::class.java).create("media")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Matisse.from(host, "Solo", false).choose(MimeType.ofImage()).countable(true).maxSelectable(1).forResult(20)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(20, started.requestCode)

        val picker = Robolectric.buildActivity(MatisseActivity::class.java, started.intent).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerview)!!
        for (i in 0..1) { // the second pick is over the limit of 1: ignored
            shadowOf(Looper.getMainLooper()).idle()
            grid.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        }
        picker.findViewById<View>(R.id.button_apply)!!.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)
        assertEquals(listOf(uri), Matisse.obtainResult(shadowOf(picker).resultIntent))
    }
}
