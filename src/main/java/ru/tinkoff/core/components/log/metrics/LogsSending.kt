package ru.tinkoff.core.components.log.metrics

import androidx.annotation.Keep

/**
 * Metrics for sending logs.
 */
enum class LogsSending : Metric {
    /**
     * Label comes from the constant name, e.g. PARTLY_SUCCESS gives
     * logger.logsSending.partly_success.
     */
    SUCCESS, PARTLY_SUCCESS, FAIL;

    /**
     * Kept so these field names survive code shrinking.
     */
    @Keep
    class SuccessParams(val batchSize: Int)

    @Keep
    class FailParams(val batchSize: Int, val errorType: String)

    val project = "coretech.mobile.events"

    /**
     * Used metrics label.
     */
    val label = "logger.logsSending.${name.lowercase()}"

    /**
     * Used metrics tag.
     */
    val tag: String? = "logger"

    /**
     * Predefined list of fail types.
     */
    companion object {
        /**
         * Values for FailParams.errorType.
         */
        const val TYPE_SERVER_ERROR = "serverError"
        const val TYPE_TOO_MANY_REQUESTS = "tooManyRequests"
        const val TYPE_TIME_OUT = "timeOut"
        const val TYPE_OTHER = "other"
    }
}
