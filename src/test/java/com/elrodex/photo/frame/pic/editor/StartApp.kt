package com.elrodex.photo.frame.pic.editor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): launches the app from its launcher activity and follows it from screen to
 * screen, printing each activity reached and saving a picture of it under target/screens/.
 * Runs only with -Dstart=true.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        assumeTrue("the start runs with -Dstart=true", System.getProperty("start") == "true")
        TestApp.setUp()
        var activity: Activity? = TestApp.launch()
        var n = 0
        while (activity != null) {
            TestApp.settle(if (n == 0) 300 else 3000)
            val name = activity.javaClass.simpleName
            println("Reached $name")
            save(activity, "${++n}-$name")
            activity = TestApp.next()
        }
        TestApp.tearDown()
    }

    private fun save(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens", "$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.path}")
    }
}
