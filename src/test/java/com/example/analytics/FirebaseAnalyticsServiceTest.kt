/*
 * Checks under Robolectric how FirebaseAnalyticsService names and filters events: index 34 with
 * "solo" and "7" logs solo_frame_selected_7, a repeat differing only in letter case logs nothing,
 * enum entry 33 with "pip" and no suffix logs pip_frame_selected, and an Analytics constant logs
 * solo_editor_text.
 */
package com.example.analytics

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FirebaseAnalyticsServiceTest {
    @Test
    fun anIndexBecomesItsEventNameAndARepeatIsSkipped() {
        val analytics = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext())
        val service = FirebaseAnalyticsService(analytics)
        // Taken first so that only the events from these pushes are compared.
        val before = analytics.loggedEvents.size

        service.pushEvent(34, "solo", "7")
        service.pushEvent(34, "SOLO", "7")
        service.pushEvent(FirebaseEventCodes.values()[33], "pip", null)
        service.pushEvent(Analytics.TAP_ON_SOLO_EDITOR_TEXT)

        assertEquals(
            listOf("solo_frame_selected_7", "pip_frame_selected", "solo_editor_text"),
            analytics.loggedEvents.drop(before).map { it.first }
        )
    }
}
