/*
 * Logs each throwable it receives with AppLogger.e; ERROR_LOGGER is one shared instance for
 * callers that need a (Throwable) -> Unit.
 */
package ru.melvilor.dmbonus.basemaps.courier

import ru.melvilor.dmbonus.utils.AppLogger

class ErrorLoggerFunction : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger.e(error)
    }

    companion object {
        val ERROR_LOGGER = ErrorLoggerFunction()
    }
}
