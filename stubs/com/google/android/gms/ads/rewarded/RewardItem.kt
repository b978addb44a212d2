// Stand-in for the Google Mobile Ads reward item (not served): what a rewarded ad grants.
package com.google.android.gms.ads.rewarded

interface RewardItem {
    val amount: Int
    val type: String
}
