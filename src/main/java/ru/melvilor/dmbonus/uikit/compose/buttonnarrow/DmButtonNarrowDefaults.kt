/*
 * Declares the settings for DmButtonNarrow: public size and fill enums, the State a caller builds
 * for each button, and internal holders for colors and size styles.
 */
package ru.melvilor.dmbonus.uikit.compose.buttonnarrow

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.uikit.ImageValue

object DmButtonNarrowDefaults {
    const val COMPONENT_NAME = "DmButtonNarrow"
    const val VERSION = "1.3"

    internal data class FillColor(
        val icon: Color,
        val text: Color,
    )

    internal data class SizeStyle(
        val iconSize: Dp,
        val textStyle: TextStyle,
        val minHeight: Dp,
    )

    enum class Size {
        Large,
        Medium,
        Small,
    }

    enum class Fill {
        Primary,
        Base,
        Special,
        Nice,
        Focus,
    }

    /**
     * Only caption, size and fill must be given. Icons, captionStyle and onClick default to null,
     * and isEnabled defaults to true.
     */
    data class State(
        val caption: String,
        val captionStyle: TextStyle? = null,
        val size: Size,
        val fill: Fill,
        val leadingIcon: ImageValue.Res? = null,
        val trailingIcon: ImageValue.Res? = null,
        val isEnabled: Boolean = true,
        val onClick: (() -> Unit)? = null,
    )
}
