/*
 * A demo entry for a list of switches; next copies it with every switch disabled when its flag is
 * false.
 */
package ru.melvilor.dmbonus.uidemo.delegate.base

data class UiKitDemoSwitcher(
    val listSwitcherItems: List<UiKitDemoSwitchItem>
) : DemoItem
