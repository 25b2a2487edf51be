package ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics

import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.AnalyticsReporter

/** Sends the SDK's events through the analytics reporter. */
internal class CommonAnalyticsImpl(val eventSender: AnalyticsReporter) : CommonAnalytics
