package ru.melvilor.dmbonus.storewifi.domain.usecase

import kotlinx.coroutines.scheduling.c

import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.network.NetworkController

/**
 * Groups the preferences, dispatcher and network controller that the Wi-Fi use cases read.
 */
class WifiUseCaseDeps(
    val dmPreferences: AppPreferences,
    val defaultDispatcher: c,
    val connectivityManager: NetworkController,
)
