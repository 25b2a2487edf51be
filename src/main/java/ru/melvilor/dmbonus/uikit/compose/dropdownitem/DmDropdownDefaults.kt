/*
 * Supplies default text styles and colours for the dropdown item, read from DmTheme, where the
 * colours depend on the selected flag.
 */
package ru.melvilor.dmbonus.uikit.compose.dropdownitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

object DmDropdownDefaults {
    const val COMPONENT_NAME = "DmDropdown"
    const val VERSION = "1.1"
    val titleStyle: TextStyle
        @Composable get() = DmTheme.typography.s100
    @Composable
    fun titleColor(selected: Boolean): Color =
        if (selected) DmTheme.color.text.primary else DmTheme.color.text.disabled
    val captionStyle: TextStyle
        @Composable get() = DmTheme.typography.s70
    /**
     * Unselected title and caption both use the disabled text colour, while a selected caption
     * uses the secondary colour and a selected title the primary one.
     */
    @Composable
    fun captionColor(selected: Boolean): Color =
        if (selected) DmTheme.color.text.secondary
        else DmTheme.color.text.disabled
}
