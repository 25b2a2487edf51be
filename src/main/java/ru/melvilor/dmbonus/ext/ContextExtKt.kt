package ru.melvilor.dmbonus.ext

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** True while the active network has internet capability. */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(ConnectivityManager::class.java) ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
