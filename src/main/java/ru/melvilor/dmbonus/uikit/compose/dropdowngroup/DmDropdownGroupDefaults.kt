/*
 * Supplies default styling for the dropdown group, with colours and text style read from DmTheme
 * through composable getters so each read follows the active theme.
 */
package ru.melvilor.dmbonus.uikit.compose.dropdowngroup

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

object DmDropdownGroupDefaults {
    const val COMPONENT_NAME = "DmDropdownGroup"
    const val VERSION = "1.0"
    val dividerSize = 1.dp
    /**
     * Reads dividerColor only when the lambda is composed, so that getter being declared further
     * down causes no problem.
     */
    val defaultDivider: @Composable () -> Unit = { HorizontalDivider(thickness = dividerSize, color = dividerColor) }
    val dividerColor: Color
        @Composable get() = DmTheme.color.border.primary
    val valueColor: Color
        @Composable get() = DmTheme.color.text.disabled
    val valueStyle: TextStyle
        @Composable get() = DmTheme.typography.s100
}
