package com.elrodex.photo.frame.pic.editor.utils

import androidx.core.view.isVisible
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.mobileads.helper.AdmobApplicationClass
import com.elrodex.photo.frame.pic.editor.TestApp
import com.elrodex.photo.frame.pic.editor.ui.activities.MainActivity
import com.elrodex.photo.frame.pic.editor.ui.fragments.HomeFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app-open overlay: the process coming back from the background covers Home for a second. */
@RunWith(RobolectricTestRunner::class)
class AppObserverTest {
    @Test
    fun returningFromTheBackgroundCoversHomeForASecond() {
        // The process-wide owner outlives each test's app: start it as a fresh process would
        // (no activity started yet), whatever earlier tests left open.
        val owner = ProcessLifecycleOwner.get()
        listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)
            .forEach { (name, value) ->
                ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
            }
        TestApp.setUp(online = false)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestApp.settle(500)
        val main = controller.get()
        val cover = main._binding.mainActivity.appOpenBackgroundDisableContainer
        assertTrue(main.active is HomeFragment)

        controller.pause().stop()
        TestApp.settle(1000)
        assertFalse(AdmobApplicationClass.isAppActive)
        controller.restart()
        assertTrue(cover.isVisible)
        controller.resume()
        TestApp.settle(1100)
        assertFalse(cover.isVisible)
        controller.pause().stop().destroy()
        // Observers of earlier tests' apps saw this start too; their screens set the flag.
        AdmobApplicationClass.isShowingAppOpenAd = false
    }
}
