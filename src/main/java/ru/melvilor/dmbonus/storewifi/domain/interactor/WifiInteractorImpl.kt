/*
 * Implements the public WifiInteractor by forwarding each call unchanged to
 * WifiLocalSettingsRepository, with no caching or validation added here. Reads therefore return
 * whatever the repository returns at the moment of the call, and writes go straight through to it.
 */
package ru.melvilor.dmbonus.storewifi.domain.interactor

import ru.melvilor.dmbonus.storewifi.api.domain.interactor.WifiInteractor
import ru.melvilor.dmbonus.storewifi.api.domain.model.WifiCredentials
import ru.melvilor.dmbonus.storewifi.domain.repository.WifiLocalSettingsRepository

internal class WifiInteractorImpl(
    private val wifiLocalSettingsRepository: WifiLocalSettingsRepository
) : WifiInteractor {

    override fun saveCredentials(data: WifiCredentials) {
        wifiLocalSettingsRepository.saveCredentials(data)
    }

    override fun getUseLocalValue(): Boolean = wifiLocalSettingsRepository.getUseLocalValue()

    override fun getCredentials(): WifiCredentials = wifiLocalSettingsRepository.getCredentials()

    override fun setUseLocalValue(value: Boolean) {
        wifiLocalSettingsRepository.setUseLocalValue(value)
    }
}
