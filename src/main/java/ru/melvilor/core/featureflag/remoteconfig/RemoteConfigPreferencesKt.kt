/*
 * Reads a boolean DataStore preference by name, returning null when the key is absent or the
 * lookup throws.
 */
package ru.melvilor.core.featureflag.remoteconfig

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

public fun Preferences.getBooleanOrNull(key: String): Boolean? {
    return try {
        this[booleanPreferencesKey(key)]
    } catch (e: Exception) {
        null
    }
}
