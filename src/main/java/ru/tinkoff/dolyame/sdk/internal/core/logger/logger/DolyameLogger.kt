/*
 * Routes SDK log events to one of two writers: events tagged "ondemand" go through the on-demand
 * writer and its filter, and all others go through the regular ones. Each writer is wrapped in a
 * FilteredLogger with a composite of a single filter. Warnings and errors passed in directly
 * always go to the regular writer. Parameters with null values are dropped before writing.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.logger

import ru.tinkoff.dolyame.sdk.internal.core.logger.sage.ConnectedTagLogFilter
import ru.tinkoff.dolyame.sdk.internal.core.logger.sage.OfflineOnDemandLogFilter
import java.util.concurrent.CancellationException
import ru.tinkoff.core.components.log.filter.CompositeLogFilter
import ru.tinkoff.core.components.log.filter.FilteredLogger
import ru.tinkoff.core.components.log.filter.LogFilter
import ru.tinkoff.core.components.log.internal.LogWriter
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.DolyameEvent

// Базовая реализация логгера.
// События с категорией "ondemand" пишутся через отдельный логгер со своим фильтром.
internal class DolyameLogger(
    regularLoggerDelegate: LogWriter,
    regularLoggerFilter: ConnectedTagLogFilter,
    onDemandLoggerDelegate: LogWriter,
    demandLoggerFilter: OfflineOnDemandLogFilter,
) : Logger {
    val regularDelegate = regularLoggerDelegate
    val demandDelegate = onDemandLoggerDelegate

    /**
     * Regular writer and its filter; logEvent uses it for events not tagged "ondemand", and warn
     * and error use it too.
     */
    val regularFilter = FilteredLogger(
        this.regularDelegate,
        CompositeLogFilter(
            mutableListOf<LogFilter>(regularLoggerFilter),
        ),
    )

    private val demandFilter = FilteredLogger(
        this.demandDelegate,
        CompositeLogFilter(
            mutableListOf<LogFilter>(demandLoggerFilter),
        ),
    )

    override fun logEvent(log: DolyameEvent) {
        // Отмену не логируем.
        if (log.throwable() is CancellationException) return

        // Exact, case-sensitive match, so tags such as "OnDemand" or "info" go to the regular
        // writer.
        val isOndemand = log.tag() == "ondemand"

        val logWriter = if (isOndemand) demandFilter else regularFilter

        logWriter.write(
            log.priority(),
            log.throwable(),
            log.tag(),
            log.message(),
            // The writer takes only the parameters that have a value.
            @Suppress("UNCHECKED_CAST")
            (log.params().filterValues { it != null } as Map<String, Any>),
        )
    }

    /** A warning with its parameters on the regular log; parameters without a value are left out. */
    override fun warn(tag: String, message: String, params: Map<String, Any?>) {
        // Same null filtering as logEvent, with a fixed priority of 5 and no throwable.
        @Suppress("UNCHECKED_CAST")
        regularFilter.write(5, null, tag, message, params.filterValues { it != null } as Map<String, Any>)
    }

    override fun error(tag: String, message: String, exception: Throwable) {
        // Priority 5 as in warn, with the exception attached and no parameters.
        regularFilter.write(
            5,
            exception,
            tag,
            message,
            null,
        )
    }
}
