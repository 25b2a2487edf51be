/*
 * Enumerates network connection kinds: mobile, Wi-Fi, Ethernet and UNKNOWN.
 */
package ru.melvilor.core.monitoring.core.utils.connectivity

enum class NetworkType { MOBILE, WIFI, ETHERNET, UNKNOWN }
