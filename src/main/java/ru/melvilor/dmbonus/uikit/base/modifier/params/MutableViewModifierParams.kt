/*
 * Holds a view's style settings in mutable properties, so they can be set one at a time and then
 * read through ViewModifierParams.
 */
package ru.melvilor.dmbonus.uikit.base.modifier.params

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner

/**
 * Every property defaults to null.
 */
data class MutableViewModifierParams(
    override var backgroundColorValue: ColorValue? = null,
    override var corner: ViewCorner? = null,
    override var paddings: DpRect? = null,
    override var margins: DpRect? = null,
    override var shadow: Float? = null,
    override var height: Int? = null,
    override var width: Int? = null,
) : ViewModifierParams
