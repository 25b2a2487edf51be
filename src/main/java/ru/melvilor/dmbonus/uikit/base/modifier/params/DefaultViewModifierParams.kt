package ru.melvilor.dmbonus.uikit.base.modifier.params

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * This is the implementation of [ViewModifierParams], where all parameters have standard values.
 */
data class DefaultViewModifierParams(
    override val backgroundColorValue: ColorValue = ColorValue.Color(0),
    override val corner: ViewCorner = ViewCorner.Default(),
    override val paddings: DpRect = DpRectPresets.presetRect001,
    override val margins: DpRect = DpRectPresets.presetRect001,
    override val shadow: Float = 0f,
    override val height: Int = ViewDimension.WrapContent.value,
    override val width: Int = ViewDimension.WrapContent.value,
) : ViewModifierParams
