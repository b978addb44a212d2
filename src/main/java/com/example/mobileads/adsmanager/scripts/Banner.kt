/*
 * Holds one screen's banner AdView and computes an anchored adaptive banner size from the full
 * window width. The pixel width comes from window metrics on Android R and later, or from display
 * metrics before that. It is then divided by density to get dp.
 */
package com.example.mobileads.adsmanager.scripts

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * One screen's banner; the show helpers create and assign its bannerView.
 */
class Banner {

    var bannerView: AdView? = null


    companion object {

        fun adSizeBanner(activity: Activity): AdSize {



            val adWidthPixels: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = activity.windowManager.currentWindowMetrics
                adWidthPixels = windowMetrics.bounds.width()
            } else {
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                activity.windowManager.defaultDisplay.getMetrics(
                    displayMetrics
                )
                adWidthPixels = displayMetrics.widthPixels

            }



            val density = activity.applicationContext.resources.displayMetrics.density
            // Example: 1080 px at density 2.75 gives 392.7, which toInt truncates to 392 dp.
            val width = (adWidthPixels / density).toInt()


            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity.applicationContext, width)
        }



    }
}
