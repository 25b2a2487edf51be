/*
 * Describes a block background as an optional image and color plus a corner rounding that defaults
 * to a zero radius; isVisible is true when either the image or the color is set, whatever the
 * radius.
 */
package ru.melvilor.dmbonus.mainpage.ui.standard.state

import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue

data class StandardBlockBackgroundState(
    val image: ImageValue? = null,
    val color: ColorValue? = null,
    val radius: ImageRound = ImageRound.Radius(0.dp),
) {
    fun isVisible(): Boolean = color != null || image != null
}
