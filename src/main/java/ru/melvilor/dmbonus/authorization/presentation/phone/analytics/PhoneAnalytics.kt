/*
 * Wraps an AuthAnalyticsReporter, exposed as a public property, in a class with an empty body.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone.analytics

import ru.melvilor.dmbonus.authorization.presentation.base.analytics.reporter.AuthAnalyticsReporter

class PhoneAnalytics(
    val snowPlowAnalytics: AuthAnalyticsReporter
) {

}
