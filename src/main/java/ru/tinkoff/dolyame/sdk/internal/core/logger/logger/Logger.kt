/*
 * Takes either a whole DolyameEvent, which carries its own tag and level, or a raw tag and
 * message.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.logger

import ru.tinkoff.dolyame.sdk.internal.core.logger.events.DolyameEvent

/** The SDK's log. */
internal interface Logger {
    fun logEvent(log: DolyameEvent)

    fun error(logTag: String, message: String, t: Throwable)

    fun warn(tag: String, message: String, params: Map<String, Any?>)
}
