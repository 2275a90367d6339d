package com.dortarix.kioskbrowser

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

// Tells on each connectivity or Wi-Fi change whether the device is connected
class NetworkChangeReceiver(private val onChange: (Boolean) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        onChange(connectivityManager.activeNetworkInfo?.isConnected == true)
    }
}
