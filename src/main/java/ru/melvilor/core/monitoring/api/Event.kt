/*
 * Immutable monitoring records as a sealed hierarchy of normal and error events. Both share time,
 * importance, last screen, name, text, optional key-value data, session and network fields. The
 * error variant adds HTTP, VPN, fatality, stack-trace and request details.
 */
package ru.melvilor.core.monitoring.api

sealed class Event {
    abstract val timeInMillis: Long
    /**
     * Reuses the LogMessage importance levels, NORMAL or CRITICAL.
     */
    abstract val importance: LogMessage.MessageImportance
    abstract val appLastScreen: String
    abstract val eventName: String
    abstract val eventText: String
    /**
     * Optional key-value pairs attached to the event; may be null.
     */
    abstract val data: List<Pair<String, Any>>?
    abstract val session: Session
    abstract val network: Network

    data class Session(
        val id: String,
        val time: Long
    )

    data class Network(
        val type: String,
        val operatorName: String
    )

    /**
     * Mirrors LogMessage.NormalMessage, keeping its rate-limiter flag.
     */
    data class NormalEvent(
        override val timeInMillis: Long,
        override val importance: LogMessage.MessageImportance,
        override val appLastScreen: String,
        override val eventName: String,
        override val eventText: String,
        override val data: List<Pair<String, Any>>?,
        override val session: Session,
        override val network: Network,
        val isUseRateLimiter: Boolean
    ) : Event()

    /**
     * HTTP fields are non-null strings, so errors without an HTTP call still need some string
     * value; only stackTrace and requestId may be null.
     */
    data class ErrorEvent(
        override val timeInMillis: Long,
        override val importance: LogMessage.MessageImportance,
        override val appLastScreen: String,
        override val eventName: String,
        override val eventText: String,
        override val data: List<Pair<String, Any>>?,
        override val session: Session,
        override val network: Network,
        val errorType: String,
        val exceptionClassName: String,
        val errorName: String,
        val errorText: String,
        val httpCode: String,
        val httpMethod: String,
        val httpUrl: String,
        val httpUrlPath: String,
        val isVpnOn: Boolean,
        val isFatal: Boolean,
        val stackTrace: List<StackTraceElement>?,
        val requestId: String?
    ) : Event()

    /**
     * Pairs a launch source name with its package name.
     */
    data class AppLaunchSource(
        val name: String,
        val packageName: String
    )
}
