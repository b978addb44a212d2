package com.example.mobileads.crosspromo.helper

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.analytics.FirebaseAnalyticsService
import com.example.mobileads.crosspromo.adapter.CrossPromoAppsRV
import com.example.mobileads.crosspromo.api.retrofit.model.CrossPromoItem
import com.example.mobileads.helper.hide
import com.example.mobileads.helper.show
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.elrodex.photo.frame.pic.editor.R
import java.util.Locale

private fun openLink(activity: Activity, link: String) {
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    } catch (e: ActivityNotFoundException) {
        Log.i("CrossPromo", "openLink: no app for $link")
    }
}

private fun eventName(item: CrossPromoItem, placement: String) =
    "${item.title}_${placement}_${item.adType}".replace(" ", "_").replace(".", "_")

/**
 * Fills an ad slot with the promoted apps instead of a native ad: a horizontal row of them (each
 * logged when shown, a click opens its link). adsHeight > 0 sets the row's height. Without a
 * service the app's FirebaseAnalytics is used.
 */
fun showNativeCrossPromo(
    activity: Activity,
    firebaseAnalyticsService: FirebaseAnalyticsService?,
    shimmerContainerNative: ShimmerFrameLayout,
    nativeAdContainer: FrameLayout,
    adLocation: String,
    ads: List<CrossPromoItem>,
    adsHeight: Int
) {
    val row = RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        adapter = CrossPromoAppsRV(
            firebaseAnalyticsService ?: FirebaseAnalyticsService(FirebaseAnalytics.getInstance(activity)), adLocation.lowercase(Locale.ROOT), activity.getString(R.string.app_name), ads
        ) { openLink(activity, it) }
    }
    shimmerContainerNative.hide()
    nativeAdContainer.removeAllViews()
    nativeAdContainer.addView(
        row, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (adsHeight > 0) adsHeight else ViewGroup.LayoutParams.WRAP_CONTENT)
    )
    nativeAdContainer.show()
}

@JvmName("showNativeCrossPromoIn")
fun Activity.showNativeCrossPromo(
    firebaseAnalyticsService: FirebaseAnalyticsService?,
    shimmerContainerNative: ShimmerFrameLayout,
    nativeAdContainer: FrameLayout,
    adLocation: String,
    ads: List<CrossPromoItem>,
    adsHeight: Int
) = showNativeCrossPromo(this, firebaseAnalyticsService, shimmerContainerNative, nativeAdContainer, adLocation, ads, adsHeight)

/**
 * Shows the promoted apps one at a time in imageView, turning to the next every 3 s while the
 * activity lives. Each shown app is logged; a click logs it with "ctr" and goes to onClick with
 * its link, or opens the link when onClick is null.
 */
fun setAnimation(
    activity: Activity,
    firebaseAnalyticsService: FirebaseAnalyticsService,
    imageView: AppCompatImageView,
    placement: String,
    icons: List<CrossPromoItem>,
    onClick: ((String) -> Unit)?
) {
    if (icons.isEmpty()) return
    var index = 0
    fun showIcon() {
        val item = icons[index]
        Glide.with(imageView).load(item.adFile).into(imageView)
        firebaseAnalyticsService.pushEvent(eventName(item, placement))
        imageView.setOnClickListener {
            firebaseAnalyticsService.pushEvent(eventName(item, placement), "ctr")
            item.link?.let { link -> onClick?.invoke(link) ?: openLink(activity, link) }
        }
    }
    showIcon()
    if (icons.size < 2) return
    val turn = object : Runnable {
        override fun run() {
            if (activity.isFinishing || activity.isDestroyed) return
            imageView.animate().rotationY(90f).setDuration(250L).withEndAction {
                index = (index + 1) % icons.size
                showIcon()
                imageView.rotationY = -90f
                imageView.animate().rotationY(0f).setDuration(250L)
            }
            imageView.postDelayed(this, 3000L)
        }
    }
    imageView.postDelayed(turn, 3000L)
}
