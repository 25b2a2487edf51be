/*
 * Log event for a parsing failure under the "tcb" tag; text "Bad body" with method "load" gives
 * the message "Bad body, load".
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.events

import ru.tinkoff.dolyame.sdk.internal.model.exception.DolyameApiException

internal class ParsingErrorEvent(
    text: String,
    private val method: String,
    val cause: Throwable?,
) : DolyameEvent() {
    override fun action(): String = "parsing"
    override fun tag(): String = "tcb"
    private val message: String = "$text, $method"
    override fun message(): String = message
    override fun throwable(): Throwable? = cause
    /**
     * Without a DolyameApiException cause, the safe call yields null and toString returns the
     * string "null".
     */
    override fun errorCode(): String = (cause as? DolyameApiException)?.errorCode.toString()

    override fun params(): Map<String, Any?> {
        return super.params().toMutableMap().apply {
            // The method is always added; correlation id and details are added only when the cause
            // is a DolyameApiException.
            put("method", method)
            (cause as? DolyameApiException)?.let {
                putAll(
                    listOf(
                        "correlationId" to it.correlationId.orEmpty(),
                        "details" to it.details,
                    ),
                )
            }
        }
    }
}
