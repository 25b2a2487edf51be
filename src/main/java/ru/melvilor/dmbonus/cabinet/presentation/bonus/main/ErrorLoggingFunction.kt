package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import ru.melvilor.dmbonus.utils.AppLogger

/**
 * Invoking this has no effect, so using it as an error callback discards the error.
 */
class ErrorLoggingFunction : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Only the message and the log level are read; nothing is written.
        p1.localizedMessage
        AppLogger.LogLevel.VERBOSE
    }
}
