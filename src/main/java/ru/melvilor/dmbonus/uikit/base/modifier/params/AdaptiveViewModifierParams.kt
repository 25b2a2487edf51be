package ru.melvilor.dmbonus.uikit.base.modifier.params

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner

/**
 * This is the implementation of [ViewModifierParams], where all parameters
 * can be empty.
 */
data class AdaptiveViewModifierParams(
    override val backgroundColorValue: ColorValue?,
    override val corner: ViewCorner?,
    override val paddings: DpRect?,
    override val margins: DpRect?,
    override val shadow: Float?,
    override val height: Int?,
    override val width: Int?,
) : ViewModifierParams
