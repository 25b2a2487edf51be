/*
 * Implements PhoneAnalytics by keeping the reporter it is constructed with.
 */
package ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics

import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.AnalyticsReporter

internal class PhoneReporters(override val tracker: AnalyticsReporter) : PhoneAnalytics
