/*
 * A back press on this view model pops one entry off nav.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.messagedialog

internal fun UserBlockedMessageViewModel.onBackPressed() {
    nav.pop()
}
