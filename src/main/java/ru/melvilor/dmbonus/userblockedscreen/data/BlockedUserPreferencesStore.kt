/*
 * Wraps the app preferences, which the request limiter reads and writes.
 */
package ru.melvilor.dmbonus.userblockedscreen.data

import ru.melvilor.dmbonus.preferences.AppPreferences

class BlockedUserPreferencesStore constructor(
    val dmPreferences: AppPreferences
) {
}
