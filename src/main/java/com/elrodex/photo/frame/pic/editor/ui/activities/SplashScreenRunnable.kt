/*
 * Opens MainActivity from the splash screen and finishes it; the animator listener posts this
 * after 3000 ms on a first launch, and any exception is logged, not thrown.
 */
package com.elrodex.photo.frame.pic.editor.ui.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log

class SplashScreenRunnable(private val splashScreenActivity: SplashScreenActivity): Runnable {
    override fun run() {
        val intent = Intent(splashScreenActivity, MainActivity::class.java)
        try {
            val bundle = Bundle()
            Log.d("Firebase_Event", "logEvent: " + "main_screen_preview")
            splashScreenActivity.startActivity(intent)
            splashScreenActivity.finish()
        } catch (e: Exception) {
            Log.i("error", "startMainActivity:$e ")
        }
    }
}
