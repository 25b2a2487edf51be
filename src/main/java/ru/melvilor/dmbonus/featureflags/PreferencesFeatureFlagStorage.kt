/*
 * Stores flag values in SharedPreferences through AppPreferences. Doubles are kept as floats, and
 * the local-config switch lives under use_local_config_values.
 */
package ru.melvilor.dmbonus.featureflags

import androidx.core.content.edit
import ru.melvilor.dmbonus.preferences.AppPreferences

class PreferencesFeatureFlagStorage(
    private val dmPreferences: AppPreferences
) : FeatureFlagStorage {

    /**
     * Read once when the instance is built, so later writes to this key, including the one from
     * clear(), are not seen by this instance.
     */
    private val useLocalConfig: Boolean = dmPreferences.preferences.getBoolean(
        "use_local_config_values",
        false
    )

    override fun getString(key: String): String? {
        return dmPreferences.preferences.getString(key, null)
    }

    override fun putString(key: String, value: String) {
        dmPreferences.setStringValue(key, value)
    }

    override fun putInt(value: Int, key: String) {
        dmPreferences.setIntValue(value, key)
    }

    override fun getLong(key: String): Long? {
        return dmPreferences.getLongOrNull(key)
    }

    override fun putLong(value: Long, key: String) {
        // With commit = true the write is synchronous, so the value is persisted when the call
        // returns.
        dmPreferences.preferences.edit(commit = true) {
            putLong(key, value)
        }
    }

    override fun getDouble(key: String): Double? {
        val preferences = dmPreferences.preferences
        return try {
            // Values are stored as floats, so doubles lose precision: 0.1 comes back as about
            // 0.10000000149. The catch turns a key holding another type, where getFloat throws
            // ClassCastException, into null.
            if (preferences.contains(key)) preferences.getFloat(key, 0f).toDouble() else null
        } catch (exception: Exception) {
            dmPreferences.buildConfigProvider
            null
        }
    }

    override fun putDouble(key: String, value: Double) {
        dmPreferences.preferences.edit(commit = true) {
            putFloat(key, value.toFloat())
        }
    }

    override fun getBoolean(key: String): Boolean? {
        return dmPreferences.getBooleanOrNull(key)
    }

    override fun putBoolean(key: String, value: Boolean) {
        dmPreferences.setBooleanValue(key, value)
    }

    override fun removeValue(key: String) {
        dmPreferences.removeLogic(key)
    }

    override fun isUseLocalConfig(): Boolean = useLocalConfig

    override fun clear() {
        // Uses the default asynchronous apply, unlike the long and double setters.
        dmPreferences.preferences.edit {
            putBoolean("use_local_config_values", true)
        }
    }
}
