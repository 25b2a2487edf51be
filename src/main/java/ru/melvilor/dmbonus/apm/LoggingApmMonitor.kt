/*
 * Implements MonitoringApi without sending anything to a real analytics backend. Session events
 * and flush do nothing, and log messages and span start or finish are written to the app logger at
 * VERBOSE level. Spans are independent LoggingSpan objects that log only their name.
 */
package ru.melvilor.dmbonus.apm

import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.core.monitoring.api.Transaction2 as Transaction
import ru.melvilor.core.monitoring.api.params.ApmSessionParams
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.log

/**
 * Класс для логгирования [ru.melvilor.core.monitoring.api.MonitoringApi] в приложении вместо настоящей аналитики
 */
class LoggingApmMonitor : MonitoringApi {

    private companion object {
        private val TAG = LoggingApmMonitor::class.java.simpleName
        private val spanCount = 0
    }

    /**
     * It always reports true, so callers that check isInitialized, such as StartupEventReporter,
     * go on to build and pass their events, which logEvent then drops.
     */
    override fun isInitialized() = true

    override fun logEvent(sessionParams: ApmSessionParams) = Unit

    /**
     * The logged text is whatever LogMessage.toString produces for this message.
     */
    override fun sendMessage(event: LogMessage) {
        event.toString().log(AppLogger.LogLevel.VERBOSE)
    }

    override fun logErrorEvent(sessionParams: ApmSessionParams) = Unit

    /**
     * Each call returns a new LoggingSpan, and no record of open spans is kept.
     */
    override fun startTransaction(name: String): Transaction {
        return LoggingSpan(name)
    }

    override fun flush() = Unit

    /**
     * Span для логгирования [ru.melvilor.core.monitoring.api.Transaction]
     */
    class LoggingSpan(private val spanName: String) : Transaction(spanName) {

        override fun start() {
            val spanId = spanCount
            "$spanName start span".log(AppLogger.LogLevel.VERBOSE)
        }

        override fun finish() {
            val spanId = spanCount
            "$spanName finish span".log(AppLogger.LogLevel.VERBOSE)
        }
    }
}
