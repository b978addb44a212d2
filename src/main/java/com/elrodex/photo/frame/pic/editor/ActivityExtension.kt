/*
 * Extension helpers that activities use for purchase checks, preference writes, opening links, a
 * rewarded-ad prompt and the pro screen. Each helper comes as a Context or Activity extension plus
 * a plain-function twin that forwards to it. The prompt dialog starts loading a rewarded
 * interstitial, runs a five-second countdown and reports the user's choice through its callback.
 * showProScreen swaps ProFragment into a container view and then reveals that container.
 */
package com.elrodex.photo.frame.pic.editor

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.example.inapp.helpers.InAppDataStore
import com.example.mobileads.helper.AdmobApplicationClass
import com.example.mobileads.helper.isNetworkAvailable
import com.google.android.gms.ads.MobileAds
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.elrodex.photo.frame.pic.editor.proscreen.fragment.ProFragment
import com.elrodex.photo.frame.pic.editor.utils.SingleClickListener

/**
 * Both purchase flags read the same InAppDataStore value, so they always agree, and the Context
 * receiver is not used.
 */
val Context.isAllProductPurchased get() = InAppDataStore.IS_PRO_VERSION_PURCHASED
val Context.isInAppAssetsPurchased get() = InAppDataStore.IS_PRO_VERSION_PURCHASED

/** The same flags in the call forms the screens use: isX(ctx) and ctx.isX(). */
@JvmName("isAllProductPurchasedOf")
fun isAllProductPurchased(context: Context) = context.isAllProductPurchased
@JvmName("isAllProductPurchasedCall")
fun Context.isAllProductPurchased() = isAllProductPurchased
@JvmName("isInAppAssetsPurchasedOf")
fun isInAppAssetsPurchased(context: Context) = context.isInAppAssetsPurchased
@JvmName("isInAppAssetsPurchasedCall")
fun Context.isInAppAssetsPurchased() = isInAppAssetsPurchased

/**
 * Inside the scope block the receiver is the Editor, so putBoolean resolves to the Editor's member
 * instead of recursing into this extension, and the trailing apply() then writes asynchronously.
 */
fun SharedPreferences.putBoolean(key: String?, value: Boolean) {
    edit().apply {
        putBoolean(key, value)
    }.apply()
}

/**
 * The JvmName differs from the extension's because both functions would otherwise compile to the
 * same static method taking an activity and a Uri.
 */
@JvmName("openUrlIn")
fun openUrl(activity: AppCompatActivity, uri: Uri?) = activity.openUrl(uri)

fun AppCompatActivity.openUrl(uri: Uri?) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (activityNotFoundException: ActivityNotFoundException) {
        Log.i("error", "openUrl: ")
    }
}

@JvmName("createPreRewardedDialogFor")
fun createPreRewardedDialog(activity: Activity, title: String, description: String, action: (status: Boolean) -> Unit) =
    activity.createPreRewardedDialog(title, description, action)

/**
 * Builds the dialog but does not show it, which is left to the caller. action(true) means the
 * go-pro button was pressed and action(false) means the countdown ran out; closing through the top
 * or no-thanks button calls neither.
 */
fun Activity.createPreRewardedDialog(title: String, description: String, action: (status: Boolean) -> Unit): Dialog {
    val activity = this
    val dialog = Dialog(activity)
    // The ad load starts only when online, and if the Mobile Ads SDK has not finished
    // initializing, the load waits in the initialize completion callback.
    if (isNetworkAvailable(activity)) {
        if (AdmobApplicationClass.ADS_INITIALIZATION_COMPLETED) {
            AdmobApplicationClass.rewardedInterstitial.loadRewardedInterstitial(activity)
        } else {
            MobileAds.initialize(activity.application) {
                AdmobApplicationClass.rewardedInterstitial.loadRewardedInterstitial(activity)
            }
        }
    }
    val inflate: View
    // Window features have to be requested before setContentView below, which is why this comes
    // first.
    dialog.requestWindowFeature(1)
    dialog.setCancelable(false)
    val window = dialog.window
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    inflate = dialog.layoutInflater.inflate(R.layout.content_rewarded_dialog, null, false)

    // Looks up a direct child of the dialog layout and fails if it is missing
    fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(inflate, id)
        ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))

    val animView = requireChild<LottieAnimationView>(R.id.anim_view_rewarded)
    val cancelTopBtn = requireChild<AppCompatImageView>(R.id.cancel_top_btn)
    val descriptionTv = requireChild<AppCompatTextView>(R.id.description_tv)
    val imgProIcon = requireChild<AppCompatImageView>(R.id.img_pro_icon)
    val layBtnGoPro = requireChild<ConstraintLayout>(R.id.lay_btn_go_pro)
    val noThanksBtn = requireChild<MaterialButton>(R.id.no_thanks_btn)
    val proTitleTv = requireChild<MaterialTextView>(R.id.pro_title_tv)
    val timerText = requireChild<TextView>(R.id.timer_text)
    val titleTv = requireChild<TextView>(R.id.title_tv)
    // onTick subtracts before printing, so the first tick shows 4s, the next 3s, and so on; this
    // counter runs apart from the timer's own remaining time.
    var timeCounter: Int = 5000
    val countDownTimer = object : CountDownTimer(5000, 1000) {
        override fun onFinish() {
            if (dialog.isShowing) {
                // Dismissing the dialog of a finishing or destroyed activity is skipped, yet
                // action(false) still runs.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    dialog.dismiss()
                }
            }
            action(false)
        }

        override fun onTick(timeUntilFinished: Long) {
            timeCounter -= 1000
            timerText.text = "Ad starting in.." + timeCounter / 1000 + "s"
        }
    }
    // The cast fails with ClassCastException if the layout's root is not a CardView.
    dialog.setContentView(inflate as CardView)
    layBtnGoPro.setOnClickListener(SingleClickListener {
        dialog.dismiss()
        action(true)
    })
    titleTv.text = title
    descriptionTv.text = description
    // Every dismiss path cancels the timer, which keeps onFinish and its action(false) from firing
    // after the go-pro or close buttons.
    dialog.setOnDismissListener { countDownTimer.cancel() }
    // The countdown starts at creation, not when the caller shows the dialog.
    countDownTimer.start()
    cancelTopBtn.setOnClickListener { dialog.dismiss() }
    noThanksBtn.setOnClickListener { dialog.dismiss() }
    return dialog
}

@JvmName("showProScreenIn")
fun showProScreen(activity: AppCompatActivity) = activity.showProScreen()

fun AppCompatActivity.showProScreen() {
    val proFragment = ProFragment()
    proFragment.arguments = Bundle().apply { putString("nav_from", "") }
    try {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.apply {
            replace(R.id.container_pro_screen, proFragment, ProFragment::class.java.name)
            // Add a transition animation
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            // commit() is asynchronous and throws IllegalStateException if the state is already
            // saved; that and any other failure here is logged and swallowed.
            commit()
        }
    } catch (e: Exception) {
        Log.i("error", "addFragment: ${e.message}")
    }
    // This sits outside the try, so the container is revealed even if the transaction failed, and
    // the !! throws if the activity has no such view.
    findViewById<FrameLayout>(R.id.container_pro_screen)!!.visibility = View.VISIBLE
}
