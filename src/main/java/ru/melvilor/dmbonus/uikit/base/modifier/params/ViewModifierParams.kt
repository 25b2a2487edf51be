/*
 * Read-only set of style settings for a view, where every setting is nullable;
 * MutableViewModifierParams is the writable implementation.
 */
package ru.melvilor.dmbonus.uikit.base.modifier.params

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.corner.ViewCorner

interface ViewModifierParams {
    val backgroundColorValue: ColorValue?
    val corner: ViewCorner?
    val paddings: DpRect?
    val margins: DpRect?
    val shadow: Float?
    val height: Int?
    val width: Int?
}
