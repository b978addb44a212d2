/*
 * Opens each of the two terms screens on a plain Application and checks that tapping the back
 * control finishes it. The class name is passed as the failure message, so a failing run names the
 * screen.
 */
package com.elrodex.photo.frame.pic.editor.proscreen

import android.app.Activity
import android.view.View
import com.elrodex.photo.frame.pic.editor.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TermOfUseActivityTest {
    @Test
    fun theBackControlClosesEitherTermsScreen() {
        for (type in listOf(TermOfUseActivity::class.java, ProTermOfUseActivity::class.java)) {
            val activity: Activity = Robolectric.buildActivity(type).setup().get()
            activity.findViewById<View>(R.id.view_back)!!.performClick()
            assertTrue(type.simpleName, activity.isFinishing)
        }
    }
}
