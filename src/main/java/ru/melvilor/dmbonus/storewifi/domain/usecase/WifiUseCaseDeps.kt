/*
 * Bundles the preferences, coroutine dispatcher and network controller shared by the Wi-Fi use
 * cases.
 */
package ru.melvilor.dmbonus.storewifi.domain.usecase


import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.network.NetworkController
import kotlinx.coroutines.CoroutineDispatcher

internal class WifiUseCaseDeps(
    val dmPreferences: AppPreferences,
    val defaultDispatcher: CoroutineDispatcher,
    val connectivityManager: NetworkController,
)
