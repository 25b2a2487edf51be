/*
 * Pairs a device identifier with a string naming its source.
 */
package ru.melvilor.dmbonus.deviceid.api

data class DeviceIdInfo(val deviceId: String, val source: String)
