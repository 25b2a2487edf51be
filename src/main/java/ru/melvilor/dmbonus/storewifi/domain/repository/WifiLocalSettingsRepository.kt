/*
 * Internal storage contract behind WifiInteractorImpl for Wi-Fi credentials and the local-value
 * flag.
 */
package ru.melvilor.dmbonus.storewifi.domain.repository

import ru.melvilor.dmbonus.storewifi.api.domain.model.WifiCredentials

internal interface WifiLocalSettingsRepository {

    fun saveCredentials(credentials: WifiCredentials)

    fun getUseLocalValue(): Boolean

    fun getCredentials(): WifiCredentials

    fun setUseLocalValue(value: Boolean)
}
