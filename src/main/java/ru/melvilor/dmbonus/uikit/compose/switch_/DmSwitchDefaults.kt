/*
 * Holds the switch's version and name constants and a State with optional label text and style,
 * enabled and selected flags, a 40 dp minimum height and a Boolean click callback.
 */
package ru.melvilor.dmbonus.uikit.compose.switch_

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object DmSwitchDefaults {
    const val VERSION = "1.0"
    const val COMPONENT_NAME = "DmSwitch"

    data class State(
        val value: String? = null,
        val valueStyle: TextStyle? = null,
        val isEnabled: Boolean = true,
        val isSelected: Boolean,
        val minHeight: Dp = 40.dp,
        val onClick: (Boolean) -> Unit
    )
}
