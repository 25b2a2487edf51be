package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.AnalyticsReporter

internal class DataProviderFactory(private val diComponent: DiComponent) : () -> AnalyticsReporter {
    /**
     * The arguments are positional and must follow the AnalyticsReporter constructor order:
     * repository, bid, config, hub, version.
     */
    override fun invoke(): AnalyticsReporter = AnalyticsReporter(
        diComponent.repository,
        diComponent.dataComponent.bidRepository,
        diComponent.dataComponent.configRepository,
        diComponent.analyticsHub,
        diComponent.systemModule.appVersion
    )
}
