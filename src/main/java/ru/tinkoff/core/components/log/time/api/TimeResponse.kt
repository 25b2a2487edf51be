package ru.tinkoff.core.components.log.time.api

/**
 * The time service's answer: resultCode "OK" with the server time in payload.
 */
internal class TimeResponse(
    val resultCode: String?,
    val payload: TimePayload?,
) {
    class TimePayload(val milliseconds: Long)
}
