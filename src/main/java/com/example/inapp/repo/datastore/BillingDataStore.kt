/*
 * Persists a single pro-version flag in a Preferences DataStore file named in_app_purchase. Reads
 * arrive as a Flow that emits on each change.
 */
package com.example.inapp.repo.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BillingDataStore(val context: Context) {

    // Preferences store that keeps the pro version purchase state
    val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "in_app_purchase")

    /**
     * Maps each preferences snapshot to the flag, so a store that was never written yields false.
     */
    fun readIsPro(): Flow<Boolean> =
        context.dataStore.data.map { preferences ->
            preferences[AppPreferencesKeys.IS_PRO] ?: false
        }

    /**
     * Suspends until DataStore's atomic edit commits, after which readIsPro emits the new value.
     */
    suspend fun writeIsPro(check: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[AppPreferencesKeys.IS_PRO] = check
        }
    }

    object AppPreferencesKeys {
        val IS_PRO = booleanPreferencesKey("IS_PRO")

    }
}
