/*
 * Holds the reporter through which the terms sheet tracks its events.
 */
package ru.melvilor.dmbonus.authorization.presentation.terms.analytics

import ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter

class AuthTermsAnalytics(
    val snowPlowAnalytics: AuthAnalyticsReporter
)
