/*
 * Passes a colour string and a ColorValue unchanged to ColorValue.parseColor and returns its
 * result.
 */
package ru.melvilor.dmbonus.raffle.utils

import ru.melvilor.dmbonus.uikit.base.ColorValue

fun parseColorValue(
    color: String?,
    value: ColorValue
): ColorValue = ColorValue.parseColor(color, value)
