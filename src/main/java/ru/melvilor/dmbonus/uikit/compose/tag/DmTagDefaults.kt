/*
 * Groups constants, enums and an immutable State data class that together describe a DmTag's
 * content, look and callbacks, alongside shared values such as minWidth and a counter text color.
 */
package ru.melvilor.dmbonus.uikit.compose.tag

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.colorwheel.DmColorWheelDefaults

object DmTagDefaults {
    const val COMPONENT_NAME = "DmTag"
    const val VERSION = "1.8"

    enum class Size {
        Small, Large
    }

    enum class Fill {
        Additional, Focus, Special, AdditionalOutlined
    }

    /**
     * Only regular is required; selected defaults to null.
     */
    data class IconValue(
        val regular: ImageValue,
        val selected: ImageValue? = null,
    )

    /**
     * Only value, fill and size lack defaults and must be passed; every other field has one, e.g.
     * maxLines 2, closureArea Party, isEnabled true and null callbacks.
     */
    data class State(
        val value: String,
        val valueStyle: TextStyle? = null,
        val counter: Int? = null,
        val icon: IconValue? = null,
        val isNeedTintIcon: Boolean = true,
        val fill: Fill,
        val size: Size,
        val isSelected: Boolean = false,
        val isEnabled: Boolean = true,
        val maxWidth: Dp? = null,
        val maxLines: Int = 2,
        val onClick: (() -> Unit)? = null,
        val isClosable: Boolean = false,
        val closureArea: ClosureArea = ClosureArea.Party,
        val onCloseClick: (() -> Unit)? = null,
        val isShadowed: Boolean = false,
        val colorWheel: DmColorWheelDefaults.Variant? = null,
        val image: ImageValue? = null,
        val alignCenter: Boolean = true,
    )

    enum class ClosureArea {
        Full, Party
    }

    val minWidth = 40.dp

    /**
     * ARGB literal whose alpha byte 0xB3 is 179 of 255, so white at about 70% opacity.
     */
    val ComponentsTagTextCounterOnDark = Color(0xB3FFFFFF)

}
