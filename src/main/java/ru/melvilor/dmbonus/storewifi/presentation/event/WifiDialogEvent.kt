/*
 * Events that close the Wi-Fi settings or add-suggestion dialog.
 */
package ru.melvilor.dmbonus.storewifi.presentation.event

sealed interface WifiDialogEvent {
    data object HideWifiSettingsDialog : WifiDialogEvent
    data object HideAddSuggestionDialog : WifiDialogEvent
}
