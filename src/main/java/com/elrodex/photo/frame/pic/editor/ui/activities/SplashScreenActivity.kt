/*
 * Runs the launch screen: it applies a splash theme, hides the system bars, starts Firebase and
 * Mobile Ads, and reads a first-launch flag from private shared preferences. On later launches it
 * starts loading an app open ad at once. It then hands control to SplashScreenAnimatorListener
 * once the animation view is laid out. That listener reads firstLaunch and sharedPreferenceManage
 * and stores its countdown in countDownTimer. onPause and onResume cancel and restart that
 * countdown and handle the shared app open loading dialog and waiting job, so the ad flow follows
 * the activity lifecycle.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.example.mobileads.helper.AdmobApplicationClass
import com.example.mobileads.helper.AdmobApplicationClass.Companion.appOpen
import com.example.mobileads.helper.loadAppOpen
import com.example.mobileads.helper.showAppOpen
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.FirebaseApp
import com.elrodex.photo.frame.pic.editor.BuildConfig
import com.elrodex.photo.frame.pic.editor.R
import com.elrodex.photo.frame.pic.editor.databinding.ActivitySplashScreenBinding
import com.elrodex.photo.frame.pic.editor.utils.SharedPreferenceManage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("CustomSplashScreen")
class SplashScreenActivity : AppCompatActivity() {
    /**
     * Set only by the animator listener on later launches; on a first launch it stays null, so the
     * cancel and start calls below do nothing.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Must be set in onCreate before the animation ends, because the listener writes the launch
     * flag through its editor.
     */
    var sharedPreferenceManage: SharedPreferenceManage?= null
    var firstLaunch = false
    private val binding: ActivitySplashScreenBinding by lazy {
        ActivitySplashScreenBinding.inflate(layoutInflater)
    }

    /**
     * Lets content draw behind the system bars and hides both bars; a swipe shows them briefly.
     * Any exception is swallowed, so a failure leaves the bars visible.
     */
    fun hideSystemUI() {
        try {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(window, binding.mainContainerSplash).let { controller ->
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                )
            }
        }catch (e: Exception){
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies when the window is created.
        setTheme(R.style.AppTheme_Splash)
        super.onCreate(savedInstanceState)
        try {
            // The window feature must be requested before setContentView, or Android throws, so
            // this step stays above the content call.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            hideSystemUI()
        }catch (e: Exception){
            Log.e("error", "onCreate: $e")
        }
        setContentView(binding.root)

        FirebaseApp.initializeApp(this@SplashScreenActivity)

        MobileAds.initialize(application) { }
        // Ad requests from the listed test device return test ads instead of live ones.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder()
                .setTestDeviceIds(listOf("8656463B6231F8B5EDE8AFB9CFC506C4"))
                .build()
        )


        // The editor is kept on the manager so the listener can put and commit the launch flag
        // without opening preferences again.
        sharedPreferenceManage = SharedPreferenceManage()
        val sharedPreferences = getSharedPreferences("SharedPrefManagerKey", Context.MODE_PRIVATE)
        sharedPreferenceManage?.sharedPref = sharedPreferences
        sharedPreferenceManage?.sharedPrefEditor = sharedPreferences?.edit()



        val analytics: Bundle = Bundle()
        Log.d("Firebase_Event", "logEvent: " + "splsh_loading")
        // A missing key (the first launch) reads as true; the animator listener then writes false.
        firstLaunch = sharedPreferenceManage?.sharedPref?.getBoolean("splashOpenKey",true) ?:true
        // The ad is preloaded only on later launches, since only that branch of the listener shows
        // it; loading runs during the animation and the 5000 ms countdown.
        if (!firstLaunch){
            loadAppOpen()
        }
        // The listener decides between the first-launch flow and the app open ad flow
        binding.splashAnimView.post {
            binding.splashAnimView.addAnimatorListener(SplashScreenAnimatorListener(this@SplashScreenActivity))
        }
        // Called again after setContentView, because the first call ran before the content view
        // was set.
        hideSystemUI()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending onFinish, so the ad and the navigation don't run on a
        // destroyed screen.
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
        if (!AdmobApplicationClass.isProVersion) {
            appOpen.apply {
                try {
                    if (loadingDialog?.isShowing == true)
                        loadingDialog?.dismiss()
                    // Cancelling the waiting job stops a delayed ad show from firing while the
                    // screen is in the background.
                    userWaitingJob?.cancel()
                } catch (_: Exception) {
                }

            }
        }

    }

    /**
     * The restarted countdown runs its full 5000 ms again rather than the time that was left. The
     * branch below shows an ad only when this activity was already registered and an ad had been
     * requested.
     */
    override fun onResume() {
        super.onResume()
        // The countdown onPause cancelled starts again.
        countDownTimer?.start()
        val activityName = SplashScreenActivity::class.java.name
        if (!AdmobApplicationClass.isProVersion) {
            appOpen.apply {
                if (currentActivityRegisterCheck == activityName && requestedForAd) {
                    userWaitingJob = CoroutineScope(Dispatchers.Main).launch {
                        requestedForAd = false
                        val smallDelay =
                            if (BuildConfig.DEBUG) 2000L else AdmobApplicationClass.APP_OPEN_AD_BACK_COUNT_TIME
                        delay(smallDelay)
                        // The ad shows only if it hasn't timed out, one is loaded, and the user
                        // isn't coming back from the purchase screen; otherwise the dialog is just
                        // dismissed.
                        if (!adTimedOutByTime && isAppOpenAdAvailable() && !AdmobApplicationClass.isReturnFromPurchaseScreen) {
                            appOpen.isResumeInterstitial = true
                            this@SplashScreenActivity.showAppOpen(0) {
                                try {
                                    if (loadingDialog?.isShowing == true)
                                        loadingDialog?.dismiss()
                                } catch (_: Exception) {
                                }
                            }
                        } else {
                            if (!AdmobApplicationClass.isReturnFromPurchaseScreen) {
                                if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
                            }

                        }
                    }
                } else {
                    // The first resume only registers this activity, so a later resume after an ad
                    // request takes the branch above.
                    currentActivityRegisterCheck = activityName
                    if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
                }
            }
        }

    }

}
