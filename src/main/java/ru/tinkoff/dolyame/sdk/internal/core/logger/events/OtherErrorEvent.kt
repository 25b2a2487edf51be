/*
 * Log event under the "other" tag that passes the given message and throwable through, with no
 * error code.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.events

internal class OtherErrorEvent(
    val message: String,
    val error: Throwable,
) : DolyameEvent() {
    override fun message(): String = message
    override fun throwable(): Throwable = error
    override fun tag(): String = "other"
    override fun errorCode(): String? = null
}
