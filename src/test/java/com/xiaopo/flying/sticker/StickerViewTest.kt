/*
 * Checks that StickerView.createBitmap paints both its child views and its stickers: a 100×100
 * view with a blue child and a 10×10 red sticker gives red at the centre and blue at (5, 5).
 * Native graphics mode makes the pixels real.
 */
package com.xiaopo.flying.sticker

import android.app.Application
import android.graphics.Bitmap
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
class StickerViewTest {
    @Test
    fun createBitmapDrawsChildrenAndStickers() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val view = StickerView(context)
        view.addView(View(context).apply { setBackgroundColor(Color.BLUE) })
        val spec = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY)
        // Measured and laid out by hand since the view has no window; otherwise it stays 0×0 and
        // there is nothing to capture.
        view.measure(spec, spec)
        view.layout(0, 0, 100, 100)
        val red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        view.addSticker(DrawableSticker(BitmapDrawable(context.resources, red)), "stickerTag")

        val out = view.createBitmap()

        assertEquals(Color.RED, out.getPixel(50, 50))
        assertEquals(Color.BLUE, out.getPixel(5, 5))
    }
}
