/*
 * Checks that MaskableFrameLayout clips its child to the opaque part of its mask. A red child is
 * masked by a 2×1 bitmap, opaque on the left and transparent on the right, and the layout is drawn
 * at 100×100 into a bitmap. Native graphics mode makes the drawn pixels real, so they can be read
 * back.
 */
package com.elrodex.photo.frame.pic.editor.utils

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.View.MeasureSpec
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MaskableFrameLayoutTest {
    @Test
    fun childShowsOnlyWhereMaskIsOpaque() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val layout = MaskableFrameLayout(context)
        layout.addView(View(context).apply { setBackgroundColor(Color.RED) })
        // Left half opaque, right half transparent.
        val mask = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888).apply { setPixel(0, 0, Color.BLACK) }
        // Without filtering, the mask scaled from 2 to 100 pixels keeps a hard edge at x = 50, so
        // x = 20 is fully inside the opaque half and x = 80 fully inside the clear half.
        layout.setMask(BitmapDrawable(context.resources, mask).apply { paint.isFilterBitmap = false })
        // An EXACTLY spec of 100 fixes the layout at 100×100 whatever the child asks for.
        val spec = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY)
        layout.measure(spec, spec)
        layout.layout(0, 0, 100, 100)
        val out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        layout.draw(Canvas(out))
        assertEquals(Color.RED, out.getPixel(20, 50))
        // Only the alpha is checked: a pixel the mask removes has alpha 0, whatever its colour
        // channels hold.
        assertEquals(0, Color.alpha(out.getPixel(80, 50)))
    }
}
