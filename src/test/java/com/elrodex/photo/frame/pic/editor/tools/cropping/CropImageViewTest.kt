/*
 * Checks that a CropImageView with a fixed 1:1 ratio crops a 300 x 120 bitmap to 120 x 120: the
 * shorter side bounds the largest square.
 */
package com.elrodex.photo.frame.pic.editor.tools.cropping

import android.app.Application
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CropImageViewTest {
    @Test
    fun fixedOneToOneCropsSquare() {
        val view = CropImageView(ApplicationProvider.getApplicationContext())
        view.setImageBitmap(Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888))
        view.mCropOverlayView!!.apply {
            setAspectRatioX(1)
            setAspectRatioY(1)
            setFixedAspectRatio(true)
        }
        // The crop is read straight after the ratio is fixed on the overlay, with no layout pass
        // in between.
        val cropped = view.croppedImage!!
        assertEquals(120, cropped.width)
        assertEquals(120, cropped.height)
    }
}
