// Stand-in for Firebase Analytics (not served). Nothing is sent anywhere: each logged event is
// written to the log and kept in loggedEvents, in order. logEvent takes (params, name), the
// order this app calls it in.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    private val events = mutableListOf<Pair<String, Bundle?>>()

    /** The events logged so far in this process: name and parameters. */
    val loggedEvents: List<Pair<String, Bundle?>>
        get() = synchronized(events) { events.toList() }

    fun logEvent(params: Bundle?, name: String) {
        synchronized(events) { events += name to params }
        Log.d("FA", "Logging event: name=$name, params=$params")
    }

    companion object {
        @Volatile
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = synchronized(this) {
            instance ?: FirebaseAnalytics().also { instance = it }
        }
    }
}
