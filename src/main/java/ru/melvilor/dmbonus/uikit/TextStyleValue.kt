package ru.melvilor.dmbonus.uikit

import ru.melvilor.dmbonus.uikit.base.ColorValue

/**
 * Sealed, so a `when` over it must handle every case, as `plus` does.
 */
sealed interface TextStyleValue {

    /**
     * Custom text style, that overrides the passed properties.
     *
     * @param[size] - text size to change, `null` to leave unchanged
     * @param[color] - text color to change, `null` to leave unchanged
     * @param[fontStyle] - font style value, `null` to leave unchanged
     */
    data class Custom(
        val color: ColorValue? = null,
        val size: Float? = null,
        val fontStyle: FontStyle? = null
    ): TextStyleValue

    /**
     * Custom text appearance with its own style and, optionally, color.
     * @param[value] - reference to custom textViewStyle.
     * @param[color] - text color to override style color.
     */
    data class Res(val value: Int, val color: ColorValue? = null): TextStyleValue
}
