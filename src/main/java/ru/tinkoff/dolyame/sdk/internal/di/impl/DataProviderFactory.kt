/*
 * Builds an AnalyticsReporter from the repository, the data component's bid and config
 * repositories, the analytics hub and the system module's app version, passed positionally in that
 * order.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.AnalyticsReporter

internal class DataProviderFactory(private val diComponent: DiComponent) : () -> AnalyticsReporter {
    override fun invoke(): AnalyticsReporter = AnalyticsReporter(
        diComponent.repository.value,
        diComponent.dataComponent.value.bidRepository.value,
        diComponent.dataComponent.value.configRepository.value,
        diComponent.analyticsHub.value,
        diComponent.systemModule.value.appVersion.value
    )
}
