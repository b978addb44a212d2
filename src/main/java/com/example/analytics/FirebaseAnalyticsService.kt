/*
 * Sends analytics events through the given FirebaseAnalytics instance. The plain-name and
 * name-plus-ctr overloads log every call and catch any exception. The index overload builds the
 * name from the EventKeyUtility template and fills in the "(catg)" and "(id)" placeholders. It
 * skips an event whose name equals, ignoring case, the one stored in the companion's lastLogEvent,
 * which all instances share. The enum overload passes the entry's ordinal, so reordering
 * FirebaseEventCodes changes which name each entry resolves to. EventName groups those entries
 * under screen-specific aliases.
 */
package com.example.analytics

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsService(val firebaseAnalytics: FirebaseAnalytics) {
    companion object {
        private const val TAG = "FIREBASE_EVENT_SERVICE"

        @JvmField
        var lastLogEvent = ""
    }

    /**
     * There are no parameters and no duplicate check, and a failure is logged rather than thrown.
     */
    fun pushEvent(eventName: String) {
        try {
            firebaseAnalytics.logEvent(null,eventName)
            Log.d(TAG, "CrossPromoEvent: $eventName")
        } catch (e: Exception) {
            Log.e(TAG, "pushEvent: ", e)
        }
    }

    /**
     * Worked example: with the template "open_(catg)_(id)", category "frames" and id "7", the name
     * is "open_frames_7". An immediate repeat, or "OPEN_FRAMES_7", is skipped. Unlike the string
     * overloads, this method catches no exception.
     */
    fun pushEvent(index: Int, categoryName: String? = null, itemId: String? = null) {
        if (categoryName != null) {
            if (itemId != null) {
                if (!lastLogEvent.equals(EventKeyUtility.getEventName(index).replace("(catg)",categoryName).replace("(id)",itemId), true)) {
                    firebaseAnalytics.logEvent(
                        null,
                        EventKeyUtility.getEventName(index).replace("(catg)",categoryName).replace("(id)",itemId)
                    )
                    Log.d(TAG, "pushEvent: ${EventKeyUtility.getEventName(index).replace("(catg)",categoryName).replace("(id)",itemId)}")
                }
                // Because this is overwritten on every call, only back-to-back repeats are
                // dropped: the sequence A, A, B, A logs A, B, A.
                lastLogEvent = EventKeyUtility.getEventName(index).replace("(catg)",categoryName).replace("(id)",itemId)
            }else{
                // With only a category, any "(id)" in the template stays in the name as literal
                // text.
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
            // With only an id, any "(catg)" in the template stays in the name as literal text.
            if (!lastLogEvent.equals(EventKeyUtility.getEventName(index).replace("(id)",itemId), true)) {
                firebaseAnalytics.logEvent(
                    null,
                    EventKeyUtility.getEventName(index).replace("(id)", itemId)
                )
                Log.d(TAG, "pushEvent: ${EventKeyUtility.getEventName(index).replace("(id)",itemId)}")
            }
            lastLogEvent = EventKeyUtility.getEventName(index).replace("(id)",itemId)
        } else {
            // With neither value, the template is used as is, including any placeholders it
            // contains.
            if (!lastLogEvent.equals(EventKeyUtility.getEventName(index), true)) {
                firebaseAnalytics.logEvent(null,EventKeyUtility.getEventName(index))
                Log.d(TAG, "pushEvent: ${EventKeyUtility.getEventName(index)}")
            }
            lastLogEvent = EventKeyUtility.getEventName(index)
        }
    }

    /** The same for an event named by its entry: its index is its position. */
    fun pushEvent(event: FirebaseEventCodes, categoryName: String? = null, itemId: String? = null) =
        pushEvent(event.ordinal, categoryName, itemId)

    fun pushEvent(eventName: String, ctr: String?) {
        try {
            val params = Bundle()
            // The ctr value is the only parameter and may be null. This overload has no duplicate
            // check and does not touch lastLogEvent.
            params.putString("ctr",ctr)
            firebaseAnalytics.logEvent(params, eventName)
            Log.e(TAG, "EventName: $eventName _ CTR: $ctr ")
        } catch (e: Exception) {
            Log.e(TAG, "pushEvent: ", e)
        }
    }

    /** The pre-edit save screens' names for their events (the dual screen shares the solo ones). */
    object EventName {
        val EDITING_ONLINE_FRAMES = FirebaseEventCodes.EDITING_ONLINE_FRAMES
        val EDITING_ONLINE_SOLO_FRAMES = FirebaseEventCodes.EDITING_ONLINE_SOLO_FRAMES
        val EDITING_OFFLINE_FRAMES = FirebaseEventCodes.EDITING_OFFLINE_FRAMES
        val SAVE_PreSet_ONLINE_Frames = FirebaseEventCodes.SAVE_PreSet_ONLINE_Frames
        val SHARE_PreSet_ONLINE_Frames = FirebaseEventCodes.SHARE_PreSet_ONLINE_Frames
        val SAVE_PreSet_ONLINE_SOLO_Frames = FirebaseEventCodes.SAVE_PreSet_ONLINE_SOLO_Frames
        val SHARE_ONLINE_SOLO_FRAMES = FirebaseEventCodes.SHARE_ONLINE_SOLO_FRAMES
        val SAVE_PreSet_OFFLINE_Frames = FirebaseEventCodes.SAVE_PreSet_OFFLINE_Frames
        val SHARE_OFFLINE_FRAMES = FirebaseEventCodes.SHARE_OFFLINE_FRAMES
        val SAVE_SOLO_PREEDIT = FirebaseEventCodes.SAVE_SOLO_PREEDIT

        /**
         * Each value is a FirebaseEventCodes entry meant for pushEvent(event, ...), where the
         * entry's ordinal picks the name.
         */
        object DualScreenEvents {
            val DUAL_PRE_EDIT_SAVE_SCREEN_OPEN = FirebaseEventCodes.PRE_EDIT_SCREEN_OPEN
            val DUAL_PRE_EDIT_SAVE_SCREEN_OPEN_ONLINE = FirebaseEventCodes.ONLINE_PRE_EDIT_SCREEN_OPEN
            val DUAL_PRE_EDIT_SAVE_SCREEN_OPEN_OFFLINE = FirebaseEventCodes.OFFLINE_PRE_EDIT_SCREEN_OPEN
        }

        object SavePageEvent {
            val DUAL_IMAGE_PAGE_SAVE = FirebaseEventCodes.PAGE_SAVE
            val DUAL_IMAGE_PAGE_SAVE_ONLINE = FirebaseEventCodes.ONLINE_PAGE_SAVE
            val DUAL_IMAGE_PAGE_SAVE_OFFLINE = FirebaseEventCodes.OFFLINE_PAGE_SAVE
        }

        object Edit {
            /**
             * These three are the same entries as the EDITING_* values at the top of EventName, so
             * they log exactly the same events.
             */
            val DUAL_IMAGE_PRE_EDIT_TO_EDITOR = FirebaseEventCodes.EDITING_ONLINE_FRAMES
            val DUAL_IMAGE_PRE_EDIT_TO_EDITOR_ONLINE = FirebaseEventCodes.EDITING_ONLINE_SOLO_FRAMES
            val DUAL_IMAGE_PRE_EDIT_TO_EDITOR_OFFLINE = FirebaseEventCodes.EDITING_OFFLINE_FRAMES
        }

        object FrameSave {
            val DUAL_IMAGE_PRE_EDIT_FRAME_SAVE = FirebaseEventCodes.SAVE_SOLO_PREEDIT
        }
    }
}
