/*
 * Styled text model whose size, weight and colour have defaults, so only the string is required.
 * toSize maps the size step to a float.
 */
package ru.melvilor.dmbonus.uikit.theme.text

import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.zoo.R

data class TextValue(
    val size: AbstractSize = AbstractSize.SIZE_70,
    val style: TextStyle = TextStyle.REGULAR,
    val color: ColorValue = ColorValue.Res(R.color.basedark1),
    val value: String
)

/**
 * Every enum entry has a branch, so the when needs no else. For example, the default SIZE_70
 * yields 14f.
 */
internal fun TextValue.toSize() =
    when(size) {
        AbstractSize.SIZE_180 -> 40f
        AbstractSize.SIZE_160 -> 28f
        AbstractSize.SIZE_150 -> 24f
        AbstractSize.SIZE_135 -> 20f
        AbstractSize.SIZE_125 -> 18f
        AbstractSize.SIZE_100 -> 16f
        AbstractSize.SIZE_70 -> 14f
        AbstractSize.SIZE_60 -> 12f
    }
