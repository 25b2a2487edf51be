package ru.melvilor.dmbonus.analytics

import ru.melvilor.dmbonus.analytics2api.reporters.app.AppReporter
import ru.melvilor.dmbonus.preferences.AppPreferences

/**
 * Declares no members and only holds the preferences and the app reporter.
 */
class PreferencesAnalytics(
    private val preferences: AppPreferences,
    private val snowPlowAnalytics: AppReporter,
) {
}
