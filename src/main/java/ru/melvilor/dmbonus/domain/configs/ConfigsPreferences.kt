/*
 * Gives config code access to the shared app preferences object.
 */
package ru.melvilor.dmbonus.domain.configs

import ru.melvilor.dmbonus.preferences.AppPreferences

class ConfigsPreferences(
    val dmPreferences: AppPreferences
)
