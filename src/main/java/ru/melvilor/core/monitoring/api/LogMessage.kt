package ru.melvilor.core.monitoring.api

sealed class LogMessage {
    abstract val name: String

    /**
     * isUseRateLimiter defaults to true, so callers must pass false explicitly to opt out.
     */
    data class NormalMessage(
        override val name: String,
        val text: String = "",
        val importance: MessageImportance,
        val data: List<Pair<String, Any>>? = null,
        val isUseRateLimiter: Boolean = true
    ) : LogMessage()

    /**
     * An Error always carries a throwable, and isFatal defaults to false.
     */
    data class ErrorMessage(
        override val name: String,
        val text: String = "",
        val importance: MessageImportance,
        val data: List<Pair<String, Any>>? = null,
        val error: Throwable,
        val isFatal: Boolean = false
    ) : LogMessage()

    enum class MessageImportance {
        NORMAL,
        CRITICAL
    }
}
