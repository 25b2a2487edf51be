/*
 * Attaches a device-id header to each request, using the cached id or, when none is cached,
 * fetching one synchronously first.
 */
package ru.melvilor.dmbonus.network.interceptor

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import ru.melvilor.dmbonus.deviceid.api.DeviceIdProvider

class DeviceIdInterceptor(
    private val deviceIdRepository: DeviceIdProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking keeps the OkHttp worker thread waiting until the fetch returns, so the first
        // request without a cached id is delayed by it.
        val deviceId = deviceIdRepository.getDeviceId() ?: runBlocking { deviceIdRepository.fetchDeviceId() }
        return chain.proceed(
            chain.request().newBuilder()
            .addHeader(
                DEVICE_ID_HEADER_NAME,
                deviceId.ifEmpty { UNDEFINED_DEVICE_ID }
            )
            .build()
        )
    }

    private companion object {
        const val DEVICE_ID_HEADER_NAME = "device-id"
        const val UNDEFINED_DEVICE_ID = "Undefined"
    }
}
