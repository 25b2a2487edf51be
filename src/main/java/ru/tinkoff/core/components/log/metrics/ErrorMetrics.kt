/*
 * Sorts a throwable into a fatal SDK error type and passes it to the supplied callback, once per
 * report call.
 */
package ru.tinkoff.core.components.log.metrics

import java.io.IOException

class ErrorMetrics(
    val sendMetric: (type: Metric, value: Any) -> Unit
) {
    fun report(throwable: Throwable) {
        // Only one level of cause is unwrapped, so an IOException wrapped twice is reported as
        // other.
        val cause = throwable.cause ?: throwable

        val message = cause.message?.lowercase() ?: ""

        val isIoException = cause is IOException
        // For example, "No space left on device" matches once lowercased.
        if (isIoException && message.contains("no space left")) {
            sendMetric(SdkErrors.FATAL,
                SdkErrors.Params(SdkErrors.TYPE_NO_SPACE_LEFT)
            )
            return
        }
        sendMetric(SdkErrors.FATAL,
            SdkErrors.Params(SdkErrors.TYPE_OTHER)
        )
    }
}
