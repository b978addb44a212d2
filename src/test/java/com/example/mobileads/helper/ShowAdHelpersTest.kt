/*
 * Checks that the ad helpers let the app carry on when no ad fills. Offline, four helpers run
 * their action at once, and online each runs it when its wait ends. After a shown rewarded ad, the
 * action runs only if a reward was earned, and an empty native slot is hidden. Time is moved on by
 * idling the main looper.
 */
package com.example.mobileads.helper

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.TestApp
import com.example.mobileads.adsmanager.scripts.AdState
import com.example.mobileads.adsmanager.scripts.RewardedInterstitial
import com.example.mobileads.adsmanager.scripts.RewardedInterstitialRewardListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShowAdHelpersTest {
    private lateinit var activity: AppCompatActivity
    private var runs = 0
    private val action: () -> Unit = { runs++ }

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        AdmobApplicationClass.ADS_INITIALIZATION_COMPLETED = true
        AdmobApplicationClass.isProVersion = false
    }

    /**
     * Runs every main-looper task due within the next ms milliseconds, so waits pass without real
     * time going by.
     */
    private fun waitMs(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun offlineEveryHelperRunsTheActionAtOnce() {
        TestApp.setOnline(false)
        activity.showAppOpen(5000L, action)
        activity.showInterstitial(true, 4000L, action)
        showInterstitialEven(activity, 0, action)
        activity.showRewardedInterstitial(action)
        // Checked without idling the looper, so offline each helper has run the action before
        // returning.
        assertEquals(4, runs)
    }

    @Test
    fun onlineWithNoFillTheActionRunsOnceTheWaitIsOver() {
        TestApp.setOnline(true)
        activity.showInterstitial(true, 4000L, action)
        activity.showAppOpen(5000L, action)
        // With the 4000 ms interstitial wait, nothing has run at 3900 ms and there is one run by
        // 4100 ms.
        waitMs(3900)
        assertEquals(0, runs)
        waitMs(200)
        assertEquals(1, runs)
        assertEquals(4, AdmobApplicationClass.interstitial.adState)
        // The 5000 ms app-open wait began at the same moment, so it ends within this second and
        // gives the second run.
        waitMs(1000)
        assertEquals(2, runs)
        assertEquals(AdState.LOAD_ERROR, AdmobApplicationClass.appOpen.adState)
    }

    @Test
    fun rewardedRunsTheActionWhenNoAdFillsAndOnlyAfterARewardOtherwise() {
        TestApp.setOnline(true)
        activity.showRewardedInterstitial(action)
        // No wait is passed here, yet the action arrives between 4900 and 5100 ms.
        waitMs(4900)
        assertEquals(0, runs)
        waitMs(200)
        assertEquals(1, runs)

        // An ad that was shown: closing it without a reward withholds the action, with one grants it.
        val rewarded = RewardedInterstitial()
        val ad = object : RewardedInterstitialAd() {
            override fun show(activity: android.app.Activity, listener: OnUserEarnedRewardListener) {}
        }
        rewarded.rewardedInterstitialAd = ad
        rewarded.setRewardedInterstitialAdListeners(action)
        // setRewardedInterstitialAdListeners is expected to have set this callback; dismissing
        // with no reward earned leaves runs at 1.
        ad.fullScreenContentCallback!!.onAdDismissedFullScreenContent()
        assertEquals(1, runs)
        rewarded.rewardedInterstitialAd = ad
        rewarded.setRewardedInterstitialAdListeners(action)
        // The reward is reported to the same RewardedInterstitial, and the dismissal after it runs
        // the action.
        RewardedInterstitialRewardListener(rewarded).onUserEarnedReward(object : RewardItem {
            override val amount = 1
            override val type = "reward"
        })
        ad.fullScreenContentCallback!!.onAdDismissedFullScreenContent()
        assertEquals(2, runs)
    }

    @Test
    fun nativeSlotIsHiddenWhenNoAdFills() {
        TestApp.setOnline(true)
        val frame = FrameLayout(activity)
        val shimmer = ShimmerFrameLayout(activity)
        activity.showNative(R.layout.medium_native_ad, frame, shimmer)
        // Both views start visible; the no-fill answer, posted to the main looper, hides both
        // within 100 ms.
        waitMs(100)
        assertEquals(View.GONE, frame.visibility)
        assertEquals(View.GONE, shimmer.visibility)
    }
}
