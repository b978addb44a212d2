/*
 * Reward callback that marks the reward as granted on the given RewardedInterstitial, which lets
 * its dismissal callback run the action.
 */
package com.example.mobileads.adsmanager.scripts

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class RewardedInterstitialRewardListener (
    private val interstitial: RewardedInterstitial
) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(p0: RewardItem) {
        interstitial.rewardGranted = true
    }
}
