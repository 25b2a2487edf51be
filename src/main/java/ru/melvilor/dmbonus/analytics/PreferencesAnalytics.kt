package ru.melvilor.dmbonus.analytics

import ru.melvilor.dmbonus.analytics2api.reporters.app.AppReporter
import ru.melvilor.dmbonus.preferences.AppPreferences

/**
 * Holds the preferences and the app reporter that the deep link processor reports through.
 */
class PreferencesAnalytics(
    val preferences: AppPreferences,
    val snowPlowAnalytics: AppReporter,
) {
}
