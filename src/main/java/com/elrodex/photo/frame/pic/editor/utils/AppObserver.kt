/*
 * Tracks the last resumed activity through the activity callbacks and reacts to two lifecycle
 * events. On ON_START, for non-pro users, it marks the app active and adjusts that activity's
 * views according to its type: it shows a cover container and hides it again after 1000 ms. For
 * the editor and save screens it also sets isShowingAppOpenAd and swaps the banner for its
 * shimmer. On ON_STOP it marks the app inactive and, for non-pro users, calls loadAppOpen with the
 * known activity. Both interfaces must be registered for it to act: without the activity
 * callbacks, mCurrentActivity stays null and the ON_START branch does nothing.
 */
package com.elrodex.photo.frame.pic.editor.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.example.mobileads.helper.AdmobApplicationClass
import com.example.mobileads.helper.hide
import com.example.mobileads.helper.loadAppOpen
import com.example.mobileads.helper.show
import com.elrodex.photo.frame.pic.editor.ui.activities.DualEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.DualPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MainActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.MultiplexPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.PipEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.PipPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SaveShareActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloEditorActivity
import com.elrodex.photo.frame.pic.editor.ui.activities.SoloPreEditSaveActivity
import com.elrodex.photo.frame.pic.editor.ui.fragments.HomeFragment

class AppObserver : LifecycleEventObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Replaced on resume and cleared when that activity is destroyed, so it keeps the last resumed
     * activity until another one resumes or it is destroyed.
     */
    private var mCurrentActivity: Activity? = null

    /**
     * Only ON_START and ON_STOP do anything; every other event falls into the empty else branch.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                // Pro users skip this whole branch, so ON_START never sets isAppActive to true for
                // them.
                if (!AdmobApplicationClass.isProVersion) {
                    // With no stored activity (none resumed yet, or the stored one was destroyed),
                    // nothing happens here, not even the isAppActive update.
                    mCurrentActivity?.let {
                        AdmobApplicationClass.isAppActive = true
                        // This when has no else branch, so an activity type not listed below only
                        // gets isAppActive set to true.
                        when (it) {
                            is MainActivity ->{
                                // MainActivity shows the cover only when its active fragment is an
                                // added, visible HomeFragment. Unlike the other branches, it
                                // neither sets isShowingAppOpenAd nor touches a banner.
                                if (!it.isFinishing && !it.isDestroyed) {
                                    val fragment = it.active
                                    if (fragment is HomeFragment) {
                                        if (fragment.isAdded && fragment.isVisible) {
                                            it._binding.mainActivity.appOpenBackgroundDisableContainer.show()
                                            // The hide is posted on the main looper 1000 ms later.
                                            // The finishing and destroyed checks are repeated
                                            // inside the runnable because the activity can end
                                            // during that second, and then its views must not be
                                            // touched.
                                            Handler(Looper.getMainLooper())
                                                .postDelayed(
                                                    {
                                                        if (!it.isFinishing && !it.isDestroyed) {
                                                            it._binding.mainActivity.appOpenBackgroundDisableContainer.hide()
                                                        }
                                                    },
                                                    1000
                                                )

                                        }
                                    }

                                }
                            }
                            is SoloPreEditSaveActivity -> {
                                // Nothing in this class sets isShowingAppOpenAd back to false.
                                AdmobApplicationClass.isShowingAppOpenAd =
                                    true
                                it._binding.appOpenBackgroundDisableContainer.show()
                                // The banner container is hidden and the shimmer is shown, and
                                // neither is restored in this class; only the cover container is
                                // hidden again by the delayed runnable.
                                it._binding.smallBannerLayout.adContainer.hide()
                                it._binding.smallBannerLayout.shimmerViewContainer.show()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (!it.isFinishing && !it.isDestroyed) {
                                        it._binding.appOpenBackgroundDisableContainer.hide()
                                    }
                                }, 1000)
                            }

                            is DualPreEditSaveActivity -> {
                                AdmobApplicationClass.isShowingAppOpenAd =
                                    true
                                it._binding.appOpenBackgroundDisableContainer.show()
                                it._binding.smallBannerLayout.adContainer.hide()
                                it._binding.smallBannerLayout.shimmerViewContainer.show()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (!it.isFinishing && !it.isDestroyed) {
                                        it._binding.appOpenBackgroundDisableContainer.hide()
                                    }
                                }, 1000)
                            }

                            is PipPreEditSaveActivity -> {
                                AdmobApplicationClass.isShowingAppOpenAd =
                                    true
                                it._binding.appOpenBackgroundDisableContainer.show()
                                it._binding.smallBannerLayout.adContainer.hide()
                                it._binding.smallBannerLayout.shimmerViewContainer.show()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (!it.isFinishing && !it.isDestroyed) {
                                        it._binding.appOpenBackgroundDisableContainer.hide()
                                    }
                                }, 1000)
                            }

                            is MultiplexPreEditSaveActivity -> {
                                AdmobApplicationClass.isShowingAppOpenAd =
                                    true
                                it._binding.appOpenBackgroundDisableContainer.show()
                                it._binding.smallBannerLayout.adContainer.hide()
                                it._binding.smallBannerLayout.shimmerViewContainer.show()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (!it.isFinishing && !it.isDestroyed) {
                                        it._binding.appOpenBackgroundDisableContainer.hide()
                                    }
                                }, 1000)
                            }

                            is SoloEditorActivity -> {
                                AdmobApplicationClass.isShowingAppOpenAd =
                                    true
                                it._binding.appOpenBackgroundDisableContainer.show()
                                it._binding.smallBannerLayout.adContainer.hide()
                                it._binding.smallBannerLayout.shimmerViewContainer.show()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (!it.isFinishing && !it.isDestroyed) {
                                        it._binding.appOpenBackgroundDisableContainer.hide()
                                    }
                                }, 1000)
                            }

                            is DualEditorActivity -> {
                                AdmobApplicationClass.isShowingAppOpenAd =
                                    true
                                it._binding.appOpenBackgroundDisableContainer.show()
                                it._binding.smallBannerLayout.adContainer.hide()
                                it._binding.smallBannerLayout.shimmerViewContainer.show()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (!it.isFinishing && !it.isDestroyed) {
                                        it._binding.appOpenBackgroundDisableContainer.hide()
                                    }
                                }, 1000)
                            }

                            is PipEditorActivity -> {
                                AdmobApplicationClass.isShowingAppOpenAd =
                                    true
                                it._binding.appOpenBackgroundDisableContainer.show()
                                it._binding.smallBannerLayout.adContainer.hide()
                                it._binding.smallBannerLayout.shimmerViewContainer.show()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (!it.isFinishing && !it.isDestroyed) {
                                        it._binding.appOpenBackgroundDisableContainer.hide()
                                    }
                                }, 1000)
                            }

                            is MultiplexEditorActivity -> {
                                AdmobApplicationClass.isShowingAppOpenAd =
                                    true
                                it._binding.appOpenBackgroundDisableContainer.show()
                                it._binding.smallBannerLayout.adContainer.hide()
                                it._binding.smallBannerLayout.shimmerViewContainer.show()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (!it.isFinishing && !it.isDestroyed) {
                                        it._binding.appOpenBackgroundDisableContainer.hide()
                                    }
                                }, 1000)
                            }

                            is SaveShareActivity -> {
                                // SaveShareActivity does the same steps as the editor screens, but
                                // it logs at error level and also hides crossPromoRv, which this
                                // class never shows again.
                                Log.e("SaveAndShare", "ShowingAppOpen")
                                AdmobApplicationClass.isShowingAppOpenAd =
                                    true
                                it._binding.appOpenBackgroundDisableContainer.show()
                                it._binding.smallBannerLayout.adContainer.hide()
                                it._binding.crossPromoRv.hide()
                                it._binding.smallBannerLayout.shimmerViewContainer.show()
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (!it.isFinishing && !it.isDestroyed) {
                                        it._binding.appOpenBackgroundDisableContainer.hide()
                                    }
                                }, 1000)
                            }
                        }
                    }
                }
            }

            Lifecycle.Event.ON_STOP -> {
                // isAppActive stays false after ON_STOP.
                AdmobApplicationClass.isAppActive = false
                // The load is requested only when the stored activity is one of the ten types
                // listed, and that activity is passed to loadAppOpen; any other activity, or none,
                // gets no load.
                if (!AdmobApplicationClass.isProVersion) {
                    mCurrentActivity?.let {
                        // This repeats the assignment made above and has no further effect.
                        AdmobApplicationClass.isAppActive = false
                        when (it) {
                            is MainActivity -> {
                                loadAppOpen(it)
                            }

                            is SoloPreEditSaveActivity -> {
                                loadAppOpen(it)
                            }

                            is DualPreEditSaveActivity -> {
                                loadAppOpen(it)
                            }

                            is PipPreEditSaveActivity -> {
                                loadAppOpen(it)
                            }

                            is MultiplexPreEditSaveActivity -> {
                                loadAppOpen(it)
                            }

                            is SoloEditorActivity -> {
                                loadAppOpen(it)
                            }

                            is DualEditorActivity -> {
                                loadAppOpen(it)
                            }

                            is PipEditorActivity -> {
                                loadAppOpen(it)
                            }

                            is MultiplexEditorActivity -> {
                                loadAppOpen(it)
                            }

                            is SaveShareActivity -> {
                                loadAppOpen(it)
                            }
                        }
                    }


                }

            }

            else -> {}

        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {

    }

    /**
     * This and onActivityDestroyed are the only callbacks that do anything. The rest are empty and
     * exist only because the interface requires them.
     */
    override fun onActivityResumed(activity: Activity) {
        mCurrentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check clears only the stored activity. If A resumes, then B resumes, and A
        // is destroyed afterwards, mCurrentActivity stays B.
        if (mCurrentActivity === activity) {
            mCurrentActivity = null
        }
    }
}
