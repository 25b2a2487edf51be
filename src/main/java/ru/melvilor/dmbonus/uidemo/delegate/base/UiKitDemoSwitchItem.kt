/*
 * One switch holding its title, its checked state, the listener that writes changes back, and an
 * enabled flag.
 */
package ru.melvilor.dmbonus.uidemo.delegate.base

data class UiKitDemoSwitchItem(
    val title: String,
    val isChecked: Boolean,
    val function: SwitchStateListener,
    val isEnabled: Boolean,
)
