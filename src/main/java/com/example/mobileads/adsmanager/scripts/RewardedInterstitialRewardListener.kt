package com.example.mobileads.adsmanager.scripts

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.internal.ads.zzbvz

/**
 * Reward callback that sets the same flag the dismissal callback reads.
 */
class RewardedInterstitialRewardListener (
    private val interstitial: RewardedInterstitial
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(p0: zzbvz) {
        interstitial.rewardGranted = true
    }
}
