/*
 * On the IO dispatcher, hands locally stored Wi-Fi credentials to the Wi-Fi state handler when
 * local settings are enabled.
 */
package ru.melvilor.dmbonus

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WifiCredentialsSaveCoroutine(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            if (viewModel.wifiLocalSettingsInteractor.getUseLocalValue()) {
                val credentials = viewModel.wifiLocalSettingsInteractor.getCredentials()
                if (credentials.ssid.isNotEmpty() && credentials.passphrase.isNotEmpty()) {
                    viewModel.wifiStateHandler.saveCredentials(credentials)
                } else {
                    // Incomplete credentials, such as an empty passphrase, turn the local flag
                    // off, so later calls skip this block.
                    viewModel.wifiLocalSettingsInteractor.setUseLocalValue(false)
                }
            }
        }
    }
}
