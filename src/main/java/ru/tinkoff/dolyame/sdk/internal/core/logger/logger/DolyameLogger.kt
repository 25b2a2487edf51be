package ru.tinkoff.dolyame.sdk.internal.core.logger.logger

import ru.tinkoff.dolyame.sdk.internal.core.logger.sage.ConnectedTagLogFilter
import ru.tinkoff.dolyame.sdk.internal.core.logger.sage.OfflineOnDemandLogFilter
import java.util.concurrent.CancellationException
import ru.tinkoff.dolyame.sdk.internal.core.logger.events.DolyameEvent

// Базовая реализация логгера.
// События с категорией "ondemand" пишутся через отдельный логгер со своим фильтром.
internal class DolyameLogger(
    regularLoggerDelegate: ru.tinkoff.core.components.log.internal.a,
    regularLoggerFilter: ConnectedTagLogFilter,
    onDemandLoggerDelegate: ru.tinkoff.core.components.log.internal.a,
    demandLoggerFilter: OfflineOnDemandLogFilter,
) : Logger {
    private val regularDelegate = regularLoggerDelegate
    private val demandDelegate = onDemandLoggerDelegate

    private val regularFilter = ru.tinkoff.core.components.log.filter.b(
        this.regularDelegate,
        ru.tinkoff.core.components.log.filter.a(
            mutableListOf<ru.tinkoff.core.components.log.filter.c>(regularLoggerFilter),
        ),
    )

    private val demandFilter = ru.tinkoff.core.components.log.filter.b(
        this.demandDelegate,
        ru.tinkoff.core.components.log.filter.a(
            mutableListOf<ru.tinkoff.core.components.log.filter.c>(demandLoggerFilter),
        ),
    )

    override fun logEvent(log: DolyameEvent) {
        // Отмену не логируем.
        if (log.throwable() is CancellationException) return

        // An exact, case-sensitive match: any other value, null included, goes to the regular
        // writer.
        val isOndemand = log.tag() == "ondemand"

        val logWriter = if (isOndemand) demandFilter else regularFilter

        logWriter.a(
            log.priority(),
            log.throwable(),
            log.tag(),
            log.message(),
            log.params(),
        )
    }

    /**
     * Always uses the regular filter with no extra parameters, and does not skip cancellation.
     */
    override fun error(tag: String, message: String, exception: Throwable) {
        regularFilter.a(
            5,
            exception,
            tag,
            message,
            null,
        )
    }
}
