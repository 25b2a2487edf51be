/*
 * Performs a blocking server-time call and returns its payload. It throws TimeRequestException on
 * an HTTP failure, a missing body or a result code other than OK.
 */
package ru.tinkoff.core.components.log.time.api

internal class TimeRequest(
    private val service: TimeService,
) {
    fun fetchPayload(): TimeResponse.TimePayload {
        val call = service.serverTime()
        val response = call.execute()

        if (!response.isSuccessful) {
            throw TimeRequestException("Failed to execute time request")
        }

        val body = response.body()
        if (body == null || body.resultCode != "OK") {
            val code = body?.resultCode
            throw TimeRequestException("Time request failed with code: $code")
        }

        // An OK response without a payload throws IllegalStateException here.
        return checkNotNull(body.payload)
    }
}
