/*
 * Holds the auth analytics reporter for the bonus select screen as a public property.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select.analytics

import ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter

class BonusSelectAnalytics(
    val snowPlowAnalytics: AuthAnalyticsReporter,
)
