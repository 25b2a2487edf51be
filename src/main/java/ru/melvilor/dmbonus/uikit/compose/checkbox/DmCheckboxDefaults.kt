/*
 * Holds the fixed values and the State data class that together describe a checkbox: its selected
 * flag with a change callback, title, error text, image, color wheel variant, alignment and
 * divider flag.
 */
package ru.melvilor.dmbonus.uikit.compose.checkbox

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.colorwheel.DmColorWheelDefaults.Variant

object DmCheckboxDefaults {

    const val COMPONENT_NAME = "DmCheckbox"
    const val VERSION = "1.4"

    internal val checkBoxMinHeight = 40.dp
    internal val defaultIconEndPadding = 16.dp
    /**
     * In ARGB form this is black at alpha 0x0D, roughly 5% opacity.
     */
    internal val componentCheckboxSurfaceDisable: Color = Color(0x0D000000)

    enum class ContentAlignment { Center, Top; }

    /**
     * isSelected, onSelectedChange and title have no defaults and follow defaulted parameters, so
     * a caller that skips isEnabled must pass them by name.
     */
    data class State(
        val isEnabled: Boolean = true,
        val isSelected: Boolean,
        val onSelectedChange: (Boolean) -> Unit,
        val isErrorState: Boolean = false,
        val title: CharSequence,
        val titleStyle: TextStyle? = null,
        val errorText: String? = null,
        val errorTextStyle: TextStyle? = null,
        val image: ImageValue? = null,
        val colorWheel: Variant? = null,
        val contentAlignment: ContentAlignment = ContentAlignment.Center,
        val hasDivider: Boolean = true,
        val isNeedPseudoImage: Boolean = false,
    )
}
