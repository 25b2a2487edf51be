package ru.melvilor.dmbonus.battlepass.utils

import android.graphics.Color
import ru.melvilor.dmbonus.uikit.base.ColorValue

/**
 * Parse color hex string #RRGGBBAA to Color, if format is correct or return null otherwise
 */
fun parseHexColor(hex: String): ColorValue.Color? {
    // Expects 8 hex characters after an optional '#'. Alpha comes last, so
    // "#FF000080" gives red 255, green 0, blue 0, alpha 128.
    if (hex.isEmpty()) return null
    val offset = if (hex[0] == '#') 1 else 0
    if ((hex.length - offset) != 8) return null
    val colorInInt = Color.argb(
        hex.substring(offset + 6).toIntOrNull(16) ?: return null,
        hex.substring(offset, offset + 2).toIntOrNull(16) ?: return null,
        hex.substring(offset + 2, offset + 4).toIntOrNull(16) ?: return null,
        hex.substring(offset + 4, offset + 6).toIntOrNull(16) ?: return null
    )
    return ColorValue.Color(colorInInt)
}

/**
 * Strings that aren't in the #RRGGBBAA shape go to ColorValue.parseColor, with the resource as its
 * fallback.
 */
fun String.parseColorOrResource(resource: Int): ColorValue {
    return parseHexColor(this) ?: ColorValue.parseColor(this, ColorValue.Res(resource))
}

fun String.parseColorOrDefault(default: ColorValue): ColorValue {
    return parseHexColor(this) ?: ColorValue.parseColor(this, default)
}
