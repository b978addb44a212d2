// Stand-in for Firebase's FirebaseApp (not served). There is no Firebase project behind it:
// initializing makes the one default app for this process.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        @Volatile
        private var defaultApp: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = synchronized(this) {
            defaultApp ?: FirebaseApp(context.applicationContext).also { defaultApp = it }
        }
    }
}
