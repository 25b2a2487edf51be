/*
 * Private constants for a UTM source parameter, its value and both URL schemes.
 */
@file:JvmName("AdsSlotKt")

package ru.melvilor.dmbonus.model.ads

private const val UTM_SOURCE = "utm_source"

private const val SOURCE_MOBILE_APP = "mp"

private const val HTTPS = "https://"

private const val HTTP = "http://"
