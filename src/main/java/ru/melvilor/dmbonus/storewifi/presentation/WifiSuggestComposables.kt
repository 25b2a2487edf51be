/*
 * Exposes the Wi-Fi screen root as one stored composable lambda that calls WifiScreen.
 */
package ru.melvilor.dmbonus.storewifi.presentation

import androidx.compose.runtime.Composable

internal object WifiSuggestComposables {

    val screenContent: @Composable () -> Unit = { WifiScreen() }
}
