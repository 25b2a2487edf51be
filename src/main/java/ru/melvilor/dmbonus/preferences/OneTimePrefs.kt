/*
 * Opens a private SharedPreferences file of its own, kept apart from the app's default preferences
 * store.
 */
package ru.melvilor.dmbonus.preferences

import android.content.Context
import android.content.SharedPreferences

class OneTimePrefs(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("one_time_fix_prefs", Context.MODE_PRIVATE)

    /**
     * Each constant carries the exact string used as its key in that file.
     */
    enum class FixKey(val key: String) {
        SEARCH_8543_FIX_REGION("SEARCH-8543-required_address_region_fix_key")
    }
}
