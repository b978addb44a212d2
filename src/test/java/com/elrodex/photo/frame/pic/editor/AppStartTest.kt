/*
 * Starts the app from its launcher activity under Robolectric and checks which screen it reaches
 * and what it leaves in shared preferences and static flags. TestApp sets up the server, network
 * and start-up providers before each test and closes the started activities after, so launch and
 * next only work after setUp has run. The pro-flag test writes through the app's billing data
 * store, then runs the looper so the value can reach the static ad and in-app fields.
 */
package com.elrodex.photo.frame.pic.editor

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.elrodex.photo.frame.pic.editor.ui.activities.MainActivity
import com.elrodex.photo.frame.pic.editor.ui.fragments.FeatureScreenFragment
import com.elrodex.photo.frame.pic.editor.utils.Constant
import com.example.inapp.helpers.InAppDataStore
import com.example.mobileads.helper.AdmobApplicationClass
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start: launcher activity, splash branches, main screen, and the stored pro flag. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * A getter that reads through the application context on each access, so it looks at the
     * current test's app rather than one fixed at construction.
     */
    private val prefs
        get() = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("SharedPrefManagerKey", Context.MODE_PRIVATE)

    @Before
    fun setUp() = TestApp.setUp()

    @After
    fun tearDown() = TestApp.tearDown()

    @Test
    fun firstLaunchReachesMainOnTheFeaturedTab() {
        TestApp.launch()
        val main = TestApp.next() as MainActivity
        TestApp.settle(1000)
        // The featured tab's fragment is expected under tag "1"; it must be a
        // FeatureScreenFragment and also visible after the one-second settle.
        val featured = main.supportFragmentManager.findFragmentByTag("1")
        assertTrue(featured is FeatureScreenFragment && featured.isVisible)
        // The default of true makes this check fail when the key was never written, so it proves
        // the first launch stored false.
        assertFalse(prefs.getBoolean("splashOpenKey", true))
    }

    @Test
    fun laterLaunchDropsSessionUnlocksAndReachesMainAfterTheAppOpenAd() {
        // commit() rather than apply() writes synchronously, so the flag is stored before launch
        // reads it.
        prefs.edit().putBoolean("splashOpenKey", false).commit()
        val unlocked = Constant.unlockedSingleFrames
        TestApp.launch()
        assertTrue(TestApp.next() is MainActivity)
        // assertNotSame compares identity, so it passes only if the launch put a new list in place
        // rather than clearing the old one.
        assertNotSame(unlocked, Constant.unlockedSingleFrames)
    }

    @Test
    fun storedProFlagReachesTheAdAndInAppFlags() {
        val app = ApplicationProvider.getApplicationContext<ApplicationClass>()
        try {
            runBlocking { app.billingDataStore.writeIsPro(true) }
            TestApp.settle(500)
            assertTrue(AdmobApplicationClass.isProVersion)
            assertTrue(InAppDataStore.IS_PRO_VERSION_PURCHASED)
        } finally {
            // Done in finally, so later tests start unpaid even when an assertion above fails.
            runBlocking { app.billingDataStore.writeIsPro(false) }
            TestApp.settle(500)
        }
        assertFalse(AdmobApplicationClass.isProVersion)
    }
}
