// Stand-in for Meta Audience Network's AudienceNetworkAds (not served: the artifact needs
// unserved Play services). There is no mediation network behind it, so initializing only
// records that it was asked.
package com.facebook.ads

import android.content.Context

object AudienceNetworkAds {
    @Volatile
    private var initialized = false

    @JvmStatic
    fun initialize(context: Context) {
        initialized = true
    }
}
