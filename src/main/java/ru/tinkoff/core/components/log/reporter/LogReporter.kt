package ru.tinkoff.core.components.log.reporter

import ru.tinkoff.core.components.log.LogEntry

/**
 * Reports log entries.
 */
internal interface LogReporter {
    /**
     * Reports the [entries] and returns the result.
     */
    fun report(entries: List<LogEntry>): ReportResult
}
