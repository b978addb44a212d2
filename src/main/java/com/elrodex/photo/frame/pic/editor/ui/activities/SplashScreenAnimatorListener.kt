/*
 * Decides what happens when the splash animation ends, based on the firstLaunch value the activity
 * read. On a first launch it saves the flag as false, so later launches take the ad path, and
 * posts SplashScreenRunnable to open MainActivity after 3000 ms. On later launches it resets the
 * sticker reward flag and every unlock and watermark list. It then starts a 5000 ms countdown that
 * is stored on the activity. When the countdown ends it shows the app open ad, then opens
 * MainActivity and finishes the splash screen.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.example.mobileads.helper.showAppOpen
import com.elrodex.photo.frame.pic.editor.ApplicationClass
import com.elrodex.photo.frame.pic.editor.utils.Constant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Only onAnimationEnd acts; the other callbacks are empty.
 */
class SplashScreenAnimatorListener (private val activity: SplashScreenActivity): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        if(activity.firstLaunch == true){
            activity.sharedPreferenceManage?.sharedPrefEditor?.putBoolean("splashOpenKey",false)
            // commit writes synchronously, so the flag is saved before the screen changes.
            activity.sharedPreferenceManage?.sharedPrefEditor?.commit()
            Log.i("ProblemAd", "onCreate 1 :"+activity.firstLaunch +" ")
            // This delay is posted on the main looper and not kept in countDownTimer, so onPause
            // and onResume don't touch it.
            Handler(Looper.getMainLooper()).postDelayed(SplashScreenRunnable(activity), 3000L)
        }else{
            ApplicationClass.stickerRewardedAd = false
            // Fresh empty lists clear the unlocked and watermark state for single, dual, PIP and
            // multiplex frames.
            Constant.unlockedSingleFrames = ArrayList()
            Constant.unlockedDualFrames = ArrayList()
            Constant.unlockedPipFrames = ArrayList()
            Constant.watermarkSingleFrames = ArrayList()
            Constant.waterMarkDoubleFrames = ArrayList()
            Constant.waterMarkPipFrames = ArrayList()
            Constant.unlockedMultiplexFrames = ArrayList()
            Constant.watermarkMultiplexFrames = ArrayList()
            Log.i("ProblemAd", "else 1:"+activity.firstLaunch +" ")

            val screen = activity
            // The timer runs 5000 ms with 1000 ms ticks; onTick does nothing, so only onFinish
            // matters. It is stored on the activity so onPause can cancel it and onResume can
            // restart it.
            activity.countDownTimer = object : CountDownTimer(5000L, 1000L){
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    if (!screen.isFinishing && !screen.isDestroyed) {
                        screen.showAppOpen(5000L) {
                            // The state is checked again because the activity may have finished
                            // while the ad was on screen.
                            if (!screen.isDestroyed && !screen.isFinishing) {
                                // lifecycleScope cancels this launch if the activity is destroyed
                                // before it runs.
                                screen.lifecycleScope.launch(Dispatchers.Main) {
                                    try {
                                        val bundle = Bundle()
                                        Log.d("Firebase_Event", "logEvent: " + "main_screen_preview")

                                        activity.startActivity(
                                            Intent(
                                                activity,
                                                MainActivity::class.java
                                            )
                                        )
                                        activity.finish()
                                    } catch (e: Exception) {
                                        Log.e("error", "navigateToDualEditor: $e")
                                    }
                                }
                                Log.e("splash","starting Main")

                            }

                        }
                    }

                }
            }.start()
        }

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
