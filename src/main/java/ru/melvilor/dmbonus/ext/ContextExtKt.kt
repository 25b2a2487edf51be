package ru.melvilor.dmbonus.ext

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** True while the active network has internet capability. */
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(ConnectivityManager::class.java) ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/** True when the YouTube player can run: it plays in a WebView, so the device must have one. */
fun Context.isYoutubePlayerAvailable(): Boolean = packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)
