/*
 * Declares a typed key-value store for flag values, plus removal, clearing and a local-config
 * switch.
 */
package ru.melvilor.dmbonus.featureflags

interface FeatureFlagStorage {

    fun getString(key: String): String?

    fun putString(key: String, value: String)

    /**
     * Takes value before key, as putLong does, while the other setters take key first.
     */
    fun putInt(value: Int, key: String)

    fun getLong(key: String): Long?

    fun putLong(value: Long, key: String)

    fun getDouble(key: String): Double?

    fun putDouble(key: String, value: Double)

    fun getBoolean(key: String): Boolean?

    fun putBoolean(key: String, value: Boolean)

    fun removeValue(key: String)

    fun isUseLocalConfig(): Boolean

    fun clear()

}
