/*
 * Stores log entries in a rotating file storage and sends stored batches to a reporter, marking
 * each envelope read or unsent depending on the report result. write hands entry creation and
 * storage to the IO dispatcher, while report runs go to a single-thread dispatcher, started by
 * InitAction when the saved report state is started or by ReportLaunchAction. InitAction first
 * prepares storage: it handles the lock file, clears everything when the saved version is not 3
 * and passes data files ending in "w" to renameFiles. Failures go to the optional errorHandler and
 * to reportCriticalError, which sends at most one report per hour, tracked by a timestamp in
 * settings.
 */
package ru.tinkoff.core.components.log

import android.util.Log
import java.io.IOException
import java.text.ParseException
import java.util.concurrent.Executors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import ru.tinkoff.core.components.log.internal.LogWriter
import ru.tinkoff.core.components.log.metrics.ErrorMetrics
import ru.tinkoff.core.components.log.reporter.ReportResult
import ru.tinkoff.core.components.log.reporter.sage.SageReporter
import ru.tinkoff.core.components.log.settings.SharedPrefsSettings
import ru.tinkoff.core.components.log.storage.RotatingFileStorage
import ru.tinkoff.core.components.log.storage.RotatingFileStorageEnvelope
import ru.tinkoff.core.components.log.storage.StorageException
import ru.tinkoff.core.components.log.time.FallbackTimeProvider
import ru.tinkoff.core.components.log.trigger.Trigger

@Suppress("TooGenericExceptionCaught")
internal class LogController(
    private val storage: RotatingFileStorage,
    private val reporter: SageReporter,
    val trigger: Trigger,
    private val settings: SharedPrefsSettings,
    private val logEntryFactory: LogEntryFactory,
    private val eventReporter: ErrorMetrics,
    private val errorHandler: ((exception: Throwable) -> Unit)?,
    private val timeProvider: FallbackTimeProvider
) : LogWriter {

    val logDispatcher = Dispatchers.IO

    /**
     * One thread for every report coroutine, so runs from InitAction and ReportLaunchAction share
     * it instead of the IO pool.
     */
    private val reportDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later writes and report
     * runs still launch; uncaught child exceptions reach CoroutineErrorHandler.
     */
    val scope = CoroutineScope(SupervisorJob() + CoroutineErrorHandler(this))

    // region public
    override fun write(level: Int, throwable: Throwable?, tag: String, msg: String, extra: Map<String, Any>?) {
        // Returns at once. Only StorageException is caught inside; any other exception from
        // createEntry or writeEntry goes to CoroutineErrorHandler.
        scope.launch(logDispatcher) {
            try {
                storage.writeEntry(logEntryFactory.createEntry(level, throwable, tag, msg, extra))
            } catch (e: StorageException) {
                errorHandler?.invoke(e)
                val messageToReport = ThrowableFormatter.format(e, "Error while adding log entry", tag, level)
                reportCriticalError(messageToReport, e)
            }
        }
    }
    // endregion

    // Reports at most once per hour
    @Synchronized
    internal fun reportCriticalError(messageToReport: String, throwable: Exception) {
        // A missing key counts as 0, so the first call passes. Math.abs also blocks a saved time
        // in the future. Example: saved 10:00, now 10:30 gives 1,800,000 ms, under 3,600,000, so
        // nothing is sent.
        val lastReportTime = settings.getLong("SETTINGS_KEY_ERROR_REPORT_TIME") ?: 0L
        if (Math.abs(System.currentTimeMillis() - lastReportTime) < 3600000L) return

        val extra = mapOf(
            "system" to "mobile_core",
            "error" to messageToReport
        )

        val entry = logEntryFactory.createEntry(Log.ERROR, throwable, "reliabilityKit", "critical SDK error", extra)

        // eventReporter gets the throwable on every call that passes the hourly check, whatever
        // the send result. The entry goes straight to sageService.frontLogs and never through
        // storage.
        eventReporter.report(throwable)
        val result = reporter.handleResponse(reporter.sageService.frontLogs(listOf(entry)), 1)
        // An Empty result, which reportBatch treats as nothing sent, leaves the timestamp alone,
        // so the next error may try again at once.
        if (result !is ReportResult.Empty) {
            settings.putLong("SETTINGS_KEY_ERROR_REPORT_TIME", System.currentTimeMillis())
        }
    }

    private fun isBeforeSessionStart(
        reportMode: ReportState,
        envelope: RotatingFileStorageEnvelope
    ): Boolean {
        // True only in Started mode when the envelope's last entry parses and is older than the
        // start time saved for this label.
        if (reportMode !is ReportState.Started) return false

        // last() throws on an empty list; both callers reach this only with non-empty envelopes.
        val lastEntry = envelope.entries.last()
        // An unparsable timestamp yields null, and the method then returns false.
        val lastLogEntryTime = try {
            logEntryFactory.dateFormat.parse(lastEntry.timestamp)?.time
        } catch (e: ParseException) {
            null
        }

        val startTime = reportMode.loggingSettings.getLong("SETTINGS_KEY_START_TIME_" + reportMode.label)

        // A missing start time becomes 1L, so only an entry at epoch 0 counts as earlier. Example:
        // start 5000, last entry 4000 gives true.
        if (lastLogEntryTime != null && lastLogEntryTime < (startTime ?: 1L)) return true
        return false
    }

    /**
     * Returns false only for Complete; Partly and Empty return true, which makes both report loops
     * break.
     */
    private fun reportBatch(envelope: RotatingFileStorageEnvelope): Boolean {
        val toSend = envelope.entries
        val result = reporter.report(toSend)
        val needContinue: Boolean
        when (result) {
            ReportResult.Complete -> {
                storage.markAsRead(envelope)
                needContinue = false
            }
            is ReportResult.Partly -> {
                // The whole envelope is marked read, then the entries at the indices the result
                // lists are written back as new entries; indices past the end are skipped.
                storage.markAsRead(envelope)
                result.indices.forEach {
                    if (it < toSend.size) {
                        storage.writeEntry(toSend[it])
                    }
                }
                needContinue = true
                trigger.onError()
            }
            ReportResult.Empty -> {
                // Nothing is dropped: the whole envelope is marked unsent and the trigger gets
                // onError.
                storage.markAsUnsent(envelope)
                needContinue = true
                trigger.onError()
            }
            else -> throw NoWhenBranchMatchedException()
        }

        return needContinue
    }

    /**
     * Prepares storage on start, may resume an interrupted report run, and starts time sync.
     * StorageException from the lock-file steps leaves invoke, so later steps are skipped.
     */
    inner class InitAction {

        operator fun invoke() {

            synchronized(storage) {
                try {
                    storage.removeLockFile()
                } catch (e: IOException) {
                    throw StorageException("Unable to delete lock file from previous run", e)
                }
            }

            // A failure to clear is reported, but init goes on to the lock and rename steps.
            try {
                val savedVersion = settings.getLong("SETTINGS_KEY_LOG_VERSION")
                if (savedVersion == null || savedVersion != 3L) {
                    storage.clearAll()
                    settings.putLong("SETTINGS_KEY_LOG_VERSION", 3L)
                }
            } catch (e: StorageException) {
                errorHandler?.invoke(e)
                val messageToReport = ThrowableFormatter.format(e, "Error while deleting all logs", null, null)
                reportCriticalError(messageToReport, e)
            }

            // checkNotShared runs before the lock file is created, and finally removes the lock
            // even when listing or renaming fails.
            synchronized(storage) {
                storage.checkNotShared()
                storage.createLockFile()

                try {
                    // A copy of the filtered list is passed to renameFiles along with "u".
                    val actualFiles = storage.listDataFiles()
                        .filter { it.name.endsWith("w") }
                    storage.renameFiles("u", ArrayList(actualFiles))
                } catch (e: IOException) {
                    throw StorageException("Error during marking pending files", e)
                } finally {
                    storage.removeLockFile()
                }
            }

            val reportMode = trigger.mode
            if (reportMode is ReportState.Started) {
                // Resumes reporting only if the state saved for this label is exactly
                // "REPORT_STATE_STARTED".
                val lastSentState = reportMode.loggingSettings.getString("SETTINGS_KEY_REPORT_STATE_" + reportMode.label)
                if (lastSentState == "REPORT_STATE_STARTED") {
                    scope.launch(reportDispatcher) {
                        // Read again inside the coroutine, since the mode may change before the
                        // dispatcher runs it.
                        val reportMode = trigger.mode

                        var envelope: RotatingFileStorageEnvelope? = null
                        try {
                            // An empty envelope is marked unsent and ends the loop with onSuccess.
                            // A Complete batch whose last entry predates the session start makes
                            // the loop read the next envelope; any other Complete batch ends it
                            // with onSuccess.
                            while (true) {
                                envelope = storage.readEnvelope()
                                if (envelope.entries.isEmpty()) {
                                    storage.markAsUnsent(envelope)
                                } else {
                                    val needContinue = reportBatch(envelope)
                                    if (needContinue) break
                                    // Older entries remain, keep sending
                                    if (isBeforeSessionStart(reportMode, envelope)) continue
                                }
                                trigger.onSuccess()
                                break
                            }
                        } catch (e: Exception) {
                            val messageToReport = ThrowableFormatter.format(e, "Error while reporting", null, null)
                            reportCriticalError(messageToReport, e)
                            when (e) {
                                is StorageException -> errorHandler?.invoke(e)
                                else -> {
                                    envelope?.run { storage.markAsUnsent(this) }
                                    throw e
                                }
                            }
                        }
                    }
                }
            }

            // Sync failures are passed to errorHandler and to the hourly critical report.
            timeProvider.syncTime { exception: Exception ->
                errorHandler?.invoke(exception)
                val messageToReport = ThrowableFormatter.format(exception, "Failed to init synced time provider", null, null)
                reportCriticalError(messageToReport, exception)
            }
        }
    }

    private inner class CoroutineErrorHandler(private val controller: LogController) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // CriticalLoggerError is thrown on from the handler; any other exception goes to
            // errorHandler, or is dropped when it is null.
            if (exception !is CriticalLoggerError) {
                controller.errorHandler?.invoke(exception)
            } else throw exception
        }
    }

    /**
     * Starts a run of the same report loop as InitAction, but with no check of the saved report
     * state. As a Function0 it can be handed over wherever a plain callback is expected.
     */
    inner class ReportLaunchAction : Function0<Unit> {
        override fun invoke() {
            scope.launch(reportDispatcher) {

                // The mode is read when the coroutine starts, not when invoke is called.
                val reportMode = trigger.mode

                var envelope: RotatingFileStorageEnvelope? = null
                try {
                    while (true) {
                        envelope = storage.readEnvelope()
                        if (envelope.entries.isEmpty()) {
                            storage.markAsUnsent(envelope)
                        } else {
                            val needContinue = reportBatch(envelope)
                            if (needContinue) break
                            // Older entries remain, keep sending
                            if (isBeforeSessionStart(reportMode, envelope)) continue
                        }
                        trigger.onSuccess()
                        break
                    }
                } catch (e: Exception) {
                    // Same handling as in InitAction: report, then hand StorageException to
                    // errorHandler or mark the envelope unsent and rethrow.
                    val messageToReport = ThrowableFormatter.format(e, "Error while reporting", null, null)
                    reportCriticalError(messageToReport, e)
                    when (e) {
                        is StorageException -> errorHandler?.invoke(e)
                        else -> {
                            envelope?.run { storage.markAsUnsent(this) }
                            throw e
                        }
                    }
                }
            }
        }
    }
}
