package ru.melvilor.dmbonus.analytics

import ru.melvilor.dmbonus.analytics.galvenor.GalvenorApi
import ru.melvilor.dmbonus.analytics2api.reporters.push.PushReporter

/**
 * Declares no members and only holds the Galvenor API and the push reporter.
 */
class PushAnalytics(
    private val galvenorAnalytics: GalvenorApi,
    private val snowPlowAnalytics: PushReporter,
) {
}
