/*
 * Provides three small callbacks in one object. One is a cursor test that reports whether a query
 * returned any rows. One is an array factory that hands back whatever the static function on a_2
 * returns. The last is a feature-state callback that, once the feature is on, enables protected
 * mode and loads its standard parameter names from the fetched app settings.
 */
package com.applovin.exoplayer2.e.j

import android.database.Cursor
import com.applovin.exoplayer2.e.h_2
import com.applovin.exoplayer2.e.l
import com.facebook.FacebookSdk
import com.facebook.appevents.integrity.ProtectedModeManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore

class `a$$ExternalSyntheticLambda0` : l, FeatureManager.Callback, SQLiteEventStore.Function<Cursor, Boolean> {

    /**
     * An empty cursor gives false, and one or more rows give true; the cursor is neither moved nor
     * closed here.
     */
    override fun apply(cursor: Cursor): Boolean {
        return cursor.count > 0
    }

    override fun createExtractors(): Array<h_2> {
        return a_2.`$r8$lambda$AGih_vfs0qjOLf59g4w_0CH7kaw`()
    }

    /**
     * A false result returns at once, leaving protected mode and its parameter set unchanged.
     */
    override fun onCompleted(enabled: Boolean) {
        if (!enabled) {
            return
        }
        ProtectedModeManager.enabled = true
        val fetchedAppSettings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
        // With no settings for this app id, protected mode stays enabled, but standardParams keeps
        // whatever value it already had.
        if (fetchedAppSettings != null) {
            val jsonArray = fetchedAppSettings.protectedModeStandardParamsSetting
            var resultSet: HashSet<String>? = null
            if (jsonArray != null) {
                // An empty array is treated like a missing one, so resultSet stays null and the
                // defaults are used. Otherwise each string is added, so ["a","b","a"] yields the
                // set {a, b}.
                if (jsonArray.length() != 0) {
                    resultSet = HashSet()
                    val length = jsonArray.length()
                    if (length > 0) {
                        var indexString = 0
                        while (true) {
                            val fetchedParameterName = jsonArray.getString(indexString)
                            resultSet.add(fetchedParameterName)
                            if (indexString + 1 >= length) break
                            indexString++
                        }
                    }
                }
            }
            // Without configured parameter names the defaults are used.
            if (resultSet == null) {
                resultSet = ProtectedModeManager.defaultStandardParameterNames
            }
            ProtectedModeManager.standardParams = resultSet
        }
    }

}
