package ru.melvilor.dmbonus.uikit.compose.select

import androidx.compose.ui.graphics.Color

public data class SelectColors(
    /** Фон */
    val backgroundColor: Color,
    /** Цвет границы в состоянии по-умолчанию */
    val borderColor: Color,
    /** Фон в состоянии disabled */
    val disabledBackgroundColor: Color,
    /** Цвет границы в состоянии disabled */
    val disabledBorderColor: Color,
    /** Фон в состоянии error */
    val errorBackgroundColor: Color,
    /** Цвет границы в состоянии error */
    val errorBorderColor: Color,
    /** Цвет текста в состоянии error */
    val errorTextColor: Color,
    /** Цвет границы в состоянии focused */
    val focusedBorderColor: Color,
    /** Цвет лейбла */
    val labelColor: Color,
    /** Цвет текста значения */
    val valueColor: Color,
    /** Цвет лейбла в состоянии disabled */
    val disabledLabelColor: Color,
) {

    /**
     * Disabled wins over error, so a disabled field in error keeps the disabled background.
     */
    fun background(isEnabled: Boolean, isError: Boolean): Color {
        return when {
            !isEnabled -> disabledBackgroundColor
            isError -> errorBackgroundColor
            else -> backgroundColor
        }
    }

    /**
     * Precedence is disabled, then error, then focused: a disabled field never shows an error or
     * focus border, and an error border hides focus.
     */
    fun border(isEnabled: Boolean, isError: Boolean, isFocused: Boolean): Color {
        return when {
            !isEnabled -> disabledBorderColor
            isError -> errorBorderColor
            isFocused -> focusedBorderColor
            else -> borderColor
        }
    }

    fun label(isEnabled: Boolean): Color {
        return if (isEnabled) {
            labelColor
        } else {
            disabledLabelColor
        }
    }

    /**
     * Disabled value text reuses disabledLabelColor, since there is no separate disabled value
     * color.
     */
    fun value(isEnabled: Boolean): Color {
        return if (isEnabled) {
            valueColor
        } else {
            disabledLabelColor
        }
    }
}
