/*
 * Lets plus copy either text style variant with a new color, keeping its other fields.
 */
@file:JvmName("TextStyleValueKt")

package ru.melvilor.dmbonus.uikit

import ru.melvilor.dmbonus.uikit.base.ColorValue

operator fun TextStyleValue.plus(color: ColorValue): TextStyleValue = when(this) {
    is TextStyleValue.Res -> copy(color = color)
    is TextStyleValue.Custom -> copy(color = color)
}
