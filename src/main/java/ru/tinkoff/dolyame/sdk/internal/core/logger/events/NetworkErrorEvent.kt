/*
 * Log event for a network failure under the "other" tag; the url goes into the message, and the
 * body, error code and correlation id go into parameters.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.events

internal class NetworkErrorEvent(
    url: String,
    val body: String,
    val errorCode: String?,
    val correlationId: String?,
) : DolyameEvent() {
    override fun tag(): String = "other"
    private val message: String = "Other network error, url=$url"

    override fun message(): String = message

    override fun errorCode(): String? = errorCode

    /**
     * Adds to the base parameters; a null errorCode becomes the string "null", and a null
     * correlationId becomes an empty string.
     */
    override fun params(): Map<String, Any?> {
        return super.params().toMutableMap()
            .apply {
                putAll(
                    listOf(
                        "response" to body,
                        "errorCode" to errorCode.toString(),
                        "correlationId" to correlationId.orEmpty(),
                    ),
                )
            }
    }
}
