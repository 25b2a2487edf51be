/*
 * Holds the app preferences privately and exposes no members of its own.
 */
package ru.melvilor.dmbonus.domain.server

import ru.melvilor.dmbonus.preferences.AppPreferences

class ServerSettings(
    private val dmPreferences: AppPreferences
)
