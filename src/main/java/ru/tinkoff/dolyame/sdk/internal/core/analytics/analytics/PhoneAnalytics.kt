package ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics

import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.AnalyticsReporter

/** The phone and code screens' analytics: their events go through [tracker]. */
internal interface PhoneAnalytics {
    val tracker: AnalyticsReporter
}
