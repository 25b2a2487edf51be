/*
 * Persists Wi-Fi credentials and the local-value flag in AppPreferences under three fixed keys.
 * The SSID and passphrase are written as two separate string entries and read back together into
 * one WifiCredentials.
 */
package ru.melvilor.dmbonus.storewifi.data

import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.storewifi.api.domain.model.WifiCredentials
import ru.melvilor.dmbonus.storewifi.domain.repository.WifiLocalSettingsRepository

internal class WifiLocalSettingsRepositoryImpl(
    private val dmPreferences: AppPreferences
) : WifiLocalSettingsRepository {

    override fun saveCredentials(data: WifiCredentials) {
        dmPreferences.putString(KEY_WIFI_SSID, data.ssid)
        dmPreferences.putString(KEY_WIFI_PASS, data.passphrase)
    }

    override fun getUseLocalValue(): Boolean {
        return dmPreferences.getBoolean(KEY_WIFI_IS_USE_LOCAL_VALUE)
    }

    /**
     * Missing entries come back as empty strings, so credentials that were never saved yield a
     * blank SSID and a blank passphrase.
     */
    override fun getCredentials(): WifiCredentials {
        return WifiCredentials(
            ssid = dmPreferences.getString(KEY_WIFI_SSID, ""),
            passphrase = dmPreferences.getString(KEY_WIFI_PASS, ""),
        )
    }

    override fun setUseLocalValue(value: Boolean) {
        dmPreferences.putBoolean(KEY_WIFI_IS_USE_LOCAL_VALUE, value)
    }

    /**
     * Renaming these keys leaves values already saved under the old keys unread.
     */
    private companion object {
        private const val KEY_WIFI_SSID = "wifi_ssid"
        private const val KEY_WIFI_PASS = "wifi_passphrase"
        private const val KEY_WIFI_IS_USE_LOCAL_VALUE = "is_use_local_value_wifi"
    }
}
