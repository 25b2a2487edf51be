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
    ) : LogMessage() {
        /** The forms the screens call it in: a tag, a message (or none) and its importance. */
        constructor(tag: String, message: String, importance: MessageImportance) :
            this(name = tag, text = message, importance = importance, data = null)

        constructor(tag: String, importance: MessageImportance) : this(tag, "", importance)
    }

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
    ) : LogMessage() {
        /** The forms the screens call it in: a tag, a message (or none), its importance and the throwable. */
        constructor(tag: String, message: String, importance: MessageImportance, throwable: Throwable) :
            this(name = tag, text = message, importance = importance, error = throwable)

        constructor(tag: String, importance: MessageImportance, throwable: Throwable) :
            this(tag, "", importance, throwable)
    }

    enum class MessageImportance {
        NORMAL,
        CRITICAL
    }
}
