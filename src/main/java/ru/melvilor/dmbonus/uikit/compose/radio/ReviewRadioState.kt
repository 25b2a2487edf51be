/*
 * Holds the settings for one radio item as an immutable value; only kind and title lack defaults,
 * so callers must supply both.
 */
package ru.melvilor.dmbonus.uikit.compose.radio

internal data class ReviewRadioState(
    val isEnabled: Boolean = true,
    val isSelected: Boolean = false,
    val hasDivider: Boolean = false,
    val kind: DmRadioDefaults.Kind,
    val radioAlignment: DmRadioDefaults.RadioAlignment = DmRadioDefaults.RadioAlignment.Center,
    val title: String,
    val caption: String? = null,
    val isIconTransparent: Boolean = false,
)
