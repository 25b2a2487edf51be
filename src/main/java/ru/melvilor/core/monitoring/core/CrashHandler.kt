/*
 * Uncaught-exception handler that sends a critical crash message to monitoring, then calls the key
 * reporter, then passes the exception to any earlier handler.
 */
package ru.melvilor.core.monitoring.core

import ru.melvilor.core.monitoring.api.LogMessage.ErrorMessage
import ru.melvilor.core.monitoring.api.LogMessage.MessageImportance
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.apm.di.CrashKeyReporter

class CrashHandler(val apm: MonitoringApi, val crashCallback: CrashKeyReporter) : Thread.UncaughtExceptionHandler {

    /**
     * Stays null unless whoever installs this handler assigns the prior one; when null, the chain
     * ends here.
     */
    var previousHandler: Thread.UncaughtExceptionHandler? = null

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        ErrorMessage(
            "crash",
            importance = MessageImportance.CRITICAL,
            error = exception
        ).let {
            apm.sendMessage(it)
        }
        crashCallback(exception)
        // Runs last so both reports happen before the previous handler gets the exception.
        previousHandler?.uncaughtException(thread, exception)
    }

}
