package ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics

/** An analytics client of the hub: AnalyticsReporter writes each event to its holder's logger. */
internal class AnalyticsTracker(val holder: AnalyticsTrackerLogger)
