/*
 * Shared handler that writes errors raised inside the logging library to Android's error log under
 * the "Dolyame SDK" tag.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.sage

import android.util.Log

internal class LoggingErrorHandler private constructor() : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Log.e("Dolyame SDK", "Error in TinkoffLogging", throwable)
    }

    companion object {
        val instance = LoggingErrorHandler()
    }
}
