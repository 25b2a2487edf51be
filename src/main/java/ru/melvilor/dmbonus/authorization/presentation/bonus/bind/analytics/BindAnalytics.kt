/*
 * Holds the analytics reporter that the bonus binding screen uses.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind.analytics

import ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter

class BindAnalytics(
    val snowPlowAnalytics: AuthAnalyticsReporter
)
