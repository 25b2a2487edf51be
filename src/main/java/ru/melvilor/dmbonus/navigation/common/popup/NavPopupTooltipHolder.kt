/*
 * Wraps a single NavPopupTooltip instance in an internal holder class.
 */
package ru.melvilor.dmbonus.navigation.common.popup

internal class NavPopupTooltipHolder(
    val navPopupTooltip: NavPopupTooltip
)
