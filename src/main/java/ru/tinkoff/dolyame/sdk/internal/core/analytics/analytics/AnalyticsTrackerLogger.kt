package ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics

import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.Logger

/** The SDK log that the analytics events go to. */
internal class AnalyticsTrackerLogger(val logger: Logger)
