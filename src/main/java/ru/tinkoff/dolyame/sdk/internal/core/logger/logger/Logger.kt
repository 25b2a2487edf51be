package ru.tinkoff.dolyame.sdk.internal.core.logger.logger

import ru.tinkoff.dolyame.sdk.internal.core.logger.events.DolyameEvent

/** The SDK's log. */
internal interface Logger {
    fun logEvent(log: DolyameEvent)

    fun error(tag: String, message: String, exception: Throwable)
}
