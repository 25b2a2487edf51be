/*
 * Carries what the sampled-out reporting loop needs: a dedicated single-thread dispatcher, a
 * reporter built on first use and a supervised scope.
 */
package ru.tinkoff.core.components.log

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import ru.tinkoff.core.components.log.reporter.LogReporter
import ru.tinkoff.core.components.log.settings.SharedPrefsSettings
import ru.tinkoff.core.components.log.trigger.Trigger

internal class ReliabilityLogger(
    reporterProvider: () -> LogReporter,
    val logEntryFactory: LogEntryFactory,
    val settings: SharedPrefsSettings,
    val trigger: Trigger,
    val onError: ((Throwable) -> Unit)?
) : NoOpLogger() {

    val reportDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * lazy is synchronized by default, so the provider runs at most once even when reached from
     * several threads.
     */
    val reporter: Lazy<LogReporter> = lazy(reporterProvider)

    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and the handler passes the
     * failure to onError.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + LoggerExceptionHandler(this))
}
