/*
 * Wraps the auth analytics reporter through which the call screen's click events are tracked.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.analytics

import ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter

class CallAnalytics(
    val snowPlowAnalytics: AuthAnalyticsReporter
)
