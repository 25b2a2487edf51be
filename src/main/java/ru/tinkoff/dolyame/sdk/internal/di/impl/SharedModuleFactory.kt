/*
 * Builds the SDK's analytics objects over one lazily created AnalyticsReporter, which reads the
 * analytics repository, the bid and config repositories, the analytics hub and the app version
 * from the DiComponent. All four exposed objects wrap that same reporter, so whichever is read
 * first creates it.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.AnalyticsFacade
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.AnalyticsRepository
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.CommonAnalyticsImpl
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.PhoneReporters
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.AcquiringExceptionMapper
import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.AnalyticsReporter

/**
 * The SDK's analytics: one reporter (purchase, bid, config and versions attached to every event)
 * behind the error, common, phone-screen and auth-error analytics of the screens.
 */
internal class SharedModuleFactory(diComponent: DiComponent) {

    private val analyticsReporter by lazy {
        with(diComponent) {
            AnalyticsReporter(
                repository.value,
                dataComponent.value.bidRepository.value,
                dataComponent.value.configRepository.value,
                analyticsHub.value,
                systemModule.value.appVersion.value,
            )
        }
    }

    /**
     * The exception mapper is created here for this facade only.
     */
    val commonErrorAnalytics by lazy { AnalyticsFacade(AcquiringExceptionMapper(), analyticsReporter) }

    val commonAnalytics by lazy { CommonAnalyticsImpl(analyticsReporter) }

    /**
     * Unlike the two properties above, this and the next are the Lazy holders themselves, so
     * callers read .value to build them.
     */
    val reporter = lazy { PhoneReporters(analyticsReporter) }

    val analytics = lazy { AnalyticsRepository(analyticsReporter) }
}
