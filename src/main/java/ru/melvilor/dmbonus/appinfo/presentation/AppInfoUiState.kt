/*
 * Holds the four text values and the debug-menu flag the app info screen renders, passing
 * LoadState2.SUCCESS to UiStatusHolder.
 */
package ru.melvilor.dmbonus.appinfo.presentation

import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder

data class AppInfoUiState(
    val appVersion: String,
    val deviceModel: String,
    val deviceOS: String,
    val deviceId: String,
    val isDebugMenuEnabled: Boolean,
) : UiStatusHolder(LoadState2.SUCCESS)
