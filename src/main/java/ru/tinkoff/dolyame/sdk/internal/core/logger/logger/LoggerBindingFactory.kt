package ru.tinkoff.dolyame.sdk.internal.core.logger.logger

import ru.tinkoff.dolyame.sdk.internal.core.logger.sage.ConnectedTagLogFilter
import ru.tinkoff.dolyame.sdk.internal.core.logger.sage.OfflineOnDemandLogFilter
import ru.tinkoff.dolyame.sdk.internal.di.impl.DiComponent

/**
 * The SDK's logger: the regular and on-demand writers of the logger module, each behind its
 * filter over the device's connection.
 */
internal class LoggerBindingFactory(private val diComponent: DiComponent) : () -> DolyameLogger {
    override fun invoke(): DolyameLogger {
        val connectionChecker = diComponent.systemModule.value.internetConnectionChecker.value
        val loggerModule = diComponent.exitModule.value
        return DolyameLogger(
            regularLoggerDelegate = loggerModule.regularLogger.value,
            regularLoggerFilter = ConnectedTagLogFilter(connectionChecker),
            onDemandLoggerDelegate = loggerModule.onDemandLogger.value,
            demandLoggerFilter = OfflineOnDemandLogFilter(connectionChecker),
        )
    }
}
