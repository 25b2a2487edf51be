/*
 * Wraps an Android ConnectivityManager and exposes it unchanged as a public property.
 */
package ru.melvilor.core.monitoring.core.utils.connectivity

import android.net.ConnectivityManager

class ConnectivityWrapper(val connectivityManager: ConnectivityManager)
