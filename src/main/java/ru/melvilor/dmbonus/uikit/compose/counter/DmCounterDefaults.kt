/*
 * Holds the settings and theme-based styling for a counter component. State bundles the value,
 * size, enabled flag and the plus and minus Button settings. button() turns one Button and an icon
 * into a round, unfilled DmButtonIconDefaults.State, copying over its enabled, loading and
 * clickable-when-disabled flags and its click handler. Colors and the text style come from DmTheme
 * through composable getters, so they can only be read during composition.
 */
package ru.melvilor.dmbonus.uikit.compose.counter

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

object DmCounterDefaults {

    const val COMPONENT_NAME = "DmCounter"
    const val VERSION = "1.2"

    data class State(
        val value: Int,
        val size: Size = Size.Medium,
        val isEnabled: Boolean = true,
        val plusButton: Button,
        val minusButton: Button,
        val maxNumberOfSymbols: Int = 3,
        val onClick: () -> Unit,
    )

    data class Button(
        val isEnabled: Boolean = true,
        val isLoading: Boolean = false,
        val isClickableWhenDisabled: Boolean = false,
        val onClick: () -> Unit,
    )

    enum class Size {
        Small, Medium
    }

    val backgroundColor: Color
        @Composable get() = DmTheme.color.surface.secondary

    val textColor: Color
        @Composable get() = DmTheme.color.text.primary

    val selectColor: Color
        @Composable get() = DmTheme.color.surface.primary

    /**
     * Small maps to 40 dp and Medium to 52 dp. The when covers every value of the enum, so any new
     * Size needs its own branch here.
     */
    fun height(size: Size) = when (size) {
        Size.Small -> 40.dp
        Size.Medium -> 52.dp
    }

    val textStyle: TextStyle
        @Composable get() = DmTheme.typography.s135b

    fun button(
        button: Button,
        icon: Int,
    ) = DmButtonIconDefaults.State(
        icon = ImageValue.Res(icon),
        shape = DmButtonIconDefaults.Shape.Round,
        fill = DmButtonIconDefaults.Fill.None,
        isEnabled = button.isEnabled,
        isLoading = button.isLoading,
        isClickableWhenDisabled = button.isClickableWhenDisabled,
        onClick = button.onClick,
    )
}
