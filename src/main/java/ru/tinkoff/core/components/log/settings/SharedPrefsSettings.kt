/*
 * Persists strings and longs in one private SharedPreferences file; writes go through apply, which
 * commits in the background, and reads look values up by key.
 */
package ru.tinkoff.core.components.log.settings

import android.content.Context
import android.content.SharedPreferences

private const val SHARED_PREF_NAME = "TinkoffLoggerSharedPrefsSettings"

internal class SharedPrefsSettings(
    private val context: Context,
) : Settings2 {
    /**
     * Fetched from the context on every access, not cached in a field.
     */
    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? {
        return preferences.getString(key, null)
    }

    override fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    override fun getLong(key: String): Long? {
        // Returns null when the key is absent, so a missing value differs from a stored 0; the 0
        // default is never returned for an absent key.
        return preferences.takeIf { it.contains(key) }?.getLong(key, 0)
    }
}
