/*
 * Static helpers in a companion object: a check that walks a throwable's superclass chain by class
 * name, a factory for a preferences DataStore delegate tied to its own IO coroutine scope, and two
 * log helpers that write under one shared tag only when that tag is loggable at the matching
 * level.
 */
package app.core.prefs

import android.content.Context
import android.util.Log

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

import com.google.android.gms.internal.ads.zzgoz
import com.google.android.gms.internal.ads.zzgpc

import kotlin.properties.ReadOnlyProperty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

public class AppUtils() : zzgoz, zzgpc {

    companion object {
        private const val TAG = "InstallReferrerClient"

        // Matches by class name along the superclass chain, so the IntelliJ class need not be on the classpath.
        @JvmStatic
        public final fun isProcessCanceledException(throwable: Throwable): Boolean {
            // Starts at the throwable's own class, so subclasses of the named exception match too;
            // the loop ends once superclass returns null past the root.
            var current: Class<*>? = throwable.javaClass
            do {
                if (current?.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
                    return true
                }

                current = current?.superclass
            } while (current != null)

            return false
        }

        // Data store delegate with the default migrations, running on an IO scope with a supervisor job.
        @JvmStatic
        public final fun `preferencesDataStore$default`(name: String): ReadOnlyProperty<Context, DataStore<Preferences>> {
            // Each call creates a new scope, so every returned delegate owns a separate one, and
            // the supervisor job keeps one failing child from cancelling the rest.
            val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob(null))
            return preferencesDataStore(name, scope = scope)
        }

        @JvmStatic
        public final fun logWarn(message: String) {
            // Level 5 is Log.WARN.
            if (Log.isLoggable(TAG, 5)) {
                Log.w(TAG, message)
            }

        }

        @JvmStatic
        public final fun logVerbose(message: String) {
            // Level 2 is Log.VERBOSE, below the usual default threshold, so these lines stay
            // silent unless the tag's level is lowered.
            if (Log.isLoggable(TAG, 2)) {
                Log.v(TAG, message)
            }

        }
    }
}
