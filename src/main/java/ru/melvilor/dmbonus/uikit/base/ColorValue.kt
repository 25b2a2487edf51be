/*
 * Holds a color as a Compose color, a raw ARGB int or a color resource id, and getColor turns any
 * of them into an ARGB int. parseColor turns a hex string into a Color, or returns the given
 * default if the string cannot be used.
 */
package ru.melvilor.dmbonus.uikit.base

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat

sealed interface ColorValue {

    /**
     * Only resource colors need the context to resolve; the other two kinds ignore it.
     */
    @ColorInt
    fun getColor(context: Context): Int = when (this) {
        is Compose -> value.toArgb()
        is Color -> value
        is Res -> ContextCompat.getColor(context, value)
    }

    data class Compose(val value: androidx.compose.ui.graphics.Color) : ColorValue
    data class Res(@ColorRes val value: Int) : ColorValue
    data class Color(@ColorInt val value: Int) : ColorValue

    companion object {
        fun parseColor(
            colorString: String?,
            defaultColor: ColorValue,
        ): ColorValue {
            // Null or empty input skips both parsing steps and returns the default.
            val stringColor = colorString
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    try {
                        // Any four-character string is read as short form and each character after
                        // the first is doubled, so #f0a becomes #ff00aa.
                        if (it.length == 4) {
                            return@let "#${it.substring(1, 2).repeat(2)}${it.substring(2, 3).repeat(2)}${it.substring(3, 4).repeat(2)}"
                        }
                        return@let it
                    } catch (ex: Exception) {
                        return@let null
                    }
                }
                ?.let {
                    try {
                        // A string the platform parser rejects becomes null, so the default is
                        // returned instead of an exception being thrown.
                        return@let android.graphics.Color.parseColor(it)
                    } catch (ex: Exception) {
                        return@let null
                    }
                }
            return stringColor?.let { Color(it) } ?: defaultColor
        }
    }
}
