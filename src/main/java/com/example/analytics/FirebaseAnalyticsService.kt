package com.example.analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsService(val firebaseAnalytics: FirebaseAnalytics) {
    companion object {
        private const val TAG = "FIREBASE_EVENT_SERVICE"

        /**
         * Shared by every instance through the companion; only the indexed pushEvent reads or
         * writes it.
         */
        @JvmField
        var lastLogEvent = ""
    }

    fun pushEvent(eventName: String) {
        // Failures are logged and swallowed, so analytics errors never reach the caller.
        try {
            firebaseAnalytics.logEvent(null,eventName)
            Log.d(TAG, "CrossPromoEvent: $eventName")
        } catch (e: Exception) {
            Log.e(TAG, "pushEvent: ", e)
        }
    }

    /**
     * Not wrapped in try, so failures here do propagate. An event equal to the previous one,
     * ignoring case, is skipped. For example, a template "open_(catg)" with category "love" logs
     * "open_love" once, and a repeated call logs nothing.
     */
    fun pushEvent(index: Int, categoryName: String?, itemId: String?) {
        if (categoryName != null) {
            if (itemId != null) {
                if (!lastLogEvent.equals(EventKeyUtility.getEventName(index).replace("(catg)",categoryName).replace("(id)",itemId), true)) {
                    firebaseAnalytics.logEvent(
                        null,
                        EventKeyUtility.getEventName(index).replace("(catg)",categoryName).replace("(id)",itemId)
                    )
                    Log.d(TAG, "pushEvent: ${EventKeyUtility.getEventName(index).replace("(catg)",categoryName).replace("(id)",itemId)}")
                }
                // Stored even when skipped; the value matches the previous one in that case,
                // ignoring case.
                lastLogEvent = EventKeyUtility.getEventName(index).replace("(catg)",categoryName).replace("(id)",itemId)
            }else{
                if (!lastLogEvent.equals(EventKeyUtility.getEventName(index).replace("(catg)",categoryName), true)) {
                    firebaseAnalytics.logEvent(
                        null,
                        EventKeyUtility.getEventName(index).replace("(catg)",categoryName),
                    )
                    Log.d(TAG, "pushEvent: ${EventKeyUtility.getEventName(index).replace("(catg)",categoryName)}")
                }
                lastLogEvent = EventKeyUtility.getEventName(index).replace("(catg)",categoryName)
            }
        }else if (itemId != null){
            if (!lastLogEvent.equals(EventKeyUtility.getEventName(index).replace("(id)",itemId), true)) {
                firebaseAnalytics.logEvent(
                    null,
                    EventKeyUtility.getEventName(index).replace("(id)", itemId)
                )
                Log.d(TAG, "pushEvent: ${EventKeyUtility.getEventName(index).replace("(id)",itemId)}")
            }
            lastLogEvent = EventKeyUtility.getEventName(index).replace("(id)",itemId)
        } else {
            // With both values null, the template name is logged unchanged.
            if (!lastLogEvent.equals(EventKeyUtility.getEventName(index), true)) {
                firebaseAnalytics.logEvent(null,EventKeyUtility.getEventName(index))
                Log.d(TAG, "pushEvent: ${EventKeyUtility.getEventName(index)}")
            }
            lastLogEvent = EventKeyUtility.getEventName(index)
        }
    }

    fun pushEvent(eventName: String, ctr: String?) {
        try {
            val params = Bundle()
            // A null ctr is stored as a null value under "ctr".
            params.putString("ctr",ctr)
            firebaseAnalytics.logEvent(params, eventName)
            Log.e(TAG, "EventName: $eventName _ CTR: $ctr ")
        } catch (e: Exception) {
            Log.e(TAG, "pushEvent: ", e)
        }
    }
}
