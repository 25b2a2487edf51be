/*
 * Holds a block's text and its color; the color falls back to the base_dark color resource when
 * none is given.
 */
package ru.melvilor.dmbonus.mainpage.ui.standard.state

import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.zoo.R

data class StandardBlockTextState(
    val text: String,
    val textColor: ColorValue = ColorValue.Res(R.color.base_dark),
)
