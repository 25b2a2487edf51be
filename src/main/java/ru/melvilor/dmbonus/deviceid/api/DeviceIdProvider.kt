/*
 * Supplies the device identifier both synchronously, possibly null, and by suspending fetch.
 */
package ru.melvilor.dmbonus.deviceid.api

interface DeviceIdProvider {
    fun getDeviceIdInfo(): DeviceIdInfo?
    suspend fun fetchDeviceId(): String
    fun getDeviceId(): String?
}
