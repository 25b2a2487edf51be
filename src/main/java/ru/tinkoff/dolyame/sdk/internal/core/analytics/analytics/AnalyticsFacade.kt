/*
 * Bundles the acquiring exception mapper and the analytics reporter; ErrorEventFiller reads the
 * mapper from it to word acquiring errors.
 */
package ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics

import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.AcquiringExceptionMapper
import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.AnalyticsReporter

internal class AnalyticsFacade(
    val acquiringExceptionMapper: AcquiringExceptionMapper,
    val analyticsEventCreator: AnalyticsReporter
) : CommonErrorAnalytics
