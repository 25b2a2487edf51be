package ru.melvilor.dmbonus.utils

/** Logs handled errors through [AppLogger]. */
object ErrorLogger {
    @JvmStatic
    fun log(throwable: Throwable) = AppLogger.logException(throwable)

    @JvmStatic
    fun logError(throwable: Throwable) = log(throwable)

    /** The levels that handled errors are logged at. */
    enum class Level { v, DEFAULT }

    enum class ErrorCode { LOAD_FAILED, LOAD_PROMOS_ERROR, LOTTIE, PERSONAL_PROMOCODES_COUNT, PUSH, SERVICES }
}

/** Logs a caught error, as [ErrorLogger.log]. */
fun logException(throwable: Throwable) = ErrorLogger.log(throwable)

/** Verbose log line of the app's diagnostics. */
fun logTagVerbose(message: String?) {
    android.util.Log.v("DmBonus", message.orEmpty())
}

/** Logs this text at [logLevel] (debug when none is given) through [AppLogger]. */
fun String.log(logLevel: AppLogger.LogLevel = AppLogger.LogLevel.d) = AppLogger.log(this, logLevel)

/**
 * Logs this text at [logLevel] through [AppLogger], led by the [tag], [filterKey] and the calling
 * [className].[methodName] that are given, and followed by the [exception]'s stack trace if any.
 */
fun String.loge(
    exception: Throwable? = null,
    tag: String? = null,
    filterKey: String? = null,
    className: String? = null,
    methodName: String? = null,
    logLevel: AppLogger.LogLevel = AppLogger.LogLevel.ERROR,
) {
    val place = listOfNotNull(className, methodName).joinToString(".")
    val head = listOfNotNull(tag, filterKey, place.ifEmpty { null }).joinToString(" ") { "[$it]" }
    val trace = exception?.let { "\n" + android.util.Log.getStackTraceString(it) }.orEmpty()
    AppLogger.log(listOf(head, this).filter { it.isNotEmpty() }.joinToString(" ") + trace, logLevel)
}

/** Logs this error's stack trace as an error, as [String.loge]. */
fun Throwable.loge() = message.orEmpty().loge(exception = this)
