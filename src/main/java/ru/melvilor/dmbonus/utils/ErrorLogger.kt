package ru.melvilor.dmbonus.utils

/** Logs handled errors through [AppLogger]. */
object ErrorLogger {
    @JvmStatic
    fun log(throwable: Throwable) = AppLogger.logException(throwable)

    @JvmStatic
    fun logError(throwable: Throwable) = log(throwable)

    enum class ErrorCode { LOAD_FAILED, LOAD_PROMOS_ERROR, LOTTIE, PERSONAL_PROMOCODES_COUNT, PUSH, SERVICES }
}

/** Logs a caught error, as [ErrorLogger.log]. */
fun logException(throwable: Throwable) = ErrorLogger.log(throwable)

/** Verbose log line of the app's diagnostics. */
fun logTagVerbose(message: String?) {
    android.util.Log.v("DmBonus", message.orEmpty())
}

/** Logs this text at [logLevel] through [AppLogger]. */
fun String.msg(logLevel: AppLogger.LogLevel) = AppLogger.log(this, logLevel)
