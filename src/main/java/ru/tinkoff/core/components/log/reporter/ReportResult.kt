package ru.tinkoff.core.components.log.reporter

/**
 * Outcome of LogReporter.report for one batch of entries.
 */
sealed class ReportResult {
    object Complete : ReportResult()

    /**
     * @property indices indices of the accepted entries.
     */
    data class Partly(
        val indices: List<Int>
    ) : ReportResult()
    object Empty : ReportResult()
}
