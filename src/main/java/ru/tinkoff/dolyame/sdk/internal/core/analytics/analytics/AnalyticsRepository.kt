package ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics

import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.AnalyticsReporter

/** The auth error screens' analytics: their events go through [tracker]. */
internal class AnalyticsRepository(val tracker: AnalyticsReporter) : Analytics
