package ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies

import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.SdkLogger
import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.AnalyticsReporter

/** The SDK's log and analytics reporter as ExternalDependenciesFactory hands them on. */
internal class ExternalDependencies(
    val logger: SdkLogger,
    val analyticsReporter: AnalyticsReporter,
)
