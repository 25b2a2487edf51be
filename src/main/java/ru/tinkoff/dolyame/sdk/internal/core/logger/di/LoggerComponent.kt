/*
 * Gives the SDK logger, built lazily from the injected Gson, and an event mapper.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.di

import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.LogEventMapper
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.SdkLogger
import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.LoggerDependencies

internal class LoggerComponent(val dependencies: LoggerDependencies) {
    val logger by lazy { SdkLogger.create(dependencies.gson) }

    /**
     * This property holds the Lazy itself rather than delegating to it, so callers read
     * eventMapper.value.
     */
    val eventMapper = lazy { LogEventMapper() }
}
