package ru.melvilor.dmbonus.appinfo.presentation

import ru.melvilor.dmbonus.basepresentation.UiStatusHolder

/**
 * The screen shows these strings unchanged, with no fallback for empty values.
 */
data class AppInfoUIState(
    val appVersion: String,
    val deviceModel: String,
    val deviceOS: String,
    val deviceId: String,
    val isDebugMenuEnabled: Boolean,
) : UiStatusHolder(0)
