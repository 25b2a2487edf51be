package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import ru.melvilor.dmbonus.utils.AppLogger

/**
 * Invoking this has no effect, so using it as an error callback discards the error.
 */
class ErrorLoggingFunction : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Only the message and the log level are read; nothing is written.
        throwable.localizedMessage
        AppLogger.LogLevel.VERBOSE
    }
}
