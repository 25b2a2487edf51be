/*
 * Public domain entry point for saving and reading Wi-Fi credentials and the local-value flag.
 */
package ru.melvilor.dmbonus.storewifi.api.domain.interactor

import ru.melvilor.dmbonus.storewifi.api.domain.model.WifiCredentials

interface WifiInteractor {
    fun saveCredentials(data: WifiCredentials)

    fun getUseLocalValue(): Boolean

    fun getCredentials(): WifiCredentials
    
    fun setUseLocalValue(value: Boolean)
}
