package com.elrodex.photo.frame.pic.editor.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Registered for CONNECTIVITY_ACTION; tells the current listener whether the device is online.
 */
class ConnectivityReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        connectivityReceiverListener?.onNetworkConnectionChanged(manager?.activeNetworkInfo?.isConnected == true)
    }

    interface ConnectivityReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    companion object {
        var connectivityReceiverListener: ConnectivityReceiverListener? = null

        /** Clears the listener if it is still [listener], leaving one that another screen set. */
        fun clearListener(listener: ConnectivityReceiverListener) {
            if (connectivityReceiverListener === listener) connectivityReceiverListener = null
        }
    }
}
