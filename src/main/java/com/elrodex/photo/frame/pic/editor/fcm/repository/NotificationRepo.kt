/*
 * Saves the latest push notification's title, body and image URL into a Preferences DataStore file
 * named firebase_messaging, one string key per field. The Context passed to writeNotification
 * opens the store through the dataStore extension, and the call must run inside a coroutine.
 */
package com.elrodex.photo.frame.pic.editor.fcm.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.elrodex.photo.frame.pic.editor.fcm.model.FCMNotification

class NotificationRepo {
    companion object {
        /**
         * A nullable shared holder that nothing in this class assigns, so it stays null until
         * other code sets it.
         */
        var instance: NotificationRepo? = null
    }

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("firebase_messaging")

    /**
     * These key names are what the file stores, so renaming one leaves values saved under the old
     * name unread.
     */
    object PreferencesKeys {
        val NOTIFICATION_TITLE = stringPreferencesKey("title")
        val NOTIFICATION_BODY = stringPreferencesKey("body")
        val NOTIFICATION_URL = stringPreferencesKey("url")
    }

    /**
     * Does one DataStore edit, which applies all three writes together and suspends until they are
     * saved; each call overwrites the previous notification's values.
     */
    suspend fun writeNotification(context: Context, fcmNotification: FCMNotification) {
        context.dataStore.edit { preferences ->
            preferences[PreferencesKeys.NOTIFICATION_TITLE] = fcmNotification.title
            preferences[PreferencesKeys.NOTIFICATION_BODY] = fcmNotification.body
            preferences[PreferencesKeys.NOTIFICATION_URL] = fcmNotification.imageUrl
        }
    }
}
