package ru.melvilor.dmbonus.apm_api

/**
 * One APM event: its name, a short text (such as "productId: 42"), its level and the error that
 * caused it, if any.
 */
data class ApmEvent(
    val name: String,
    val message: String = "",
    val level: ApmEventLevel = ApmEventLevel.NORMAL,
    val throwable: Throwable? = null,
) {
    enum class ApmEventLevel {
        NORMAL,
        CRITICAL
    }
}
