package ru.melvilor.dmbonus.utils

import android.graphics.Color

object ColorParser {

    // Expands short "#RGB" notation to "#RRGGBB"; returns the default on null or unparsable input
    @JvmStatic
    fun parseColorOrDefault(default: Int, color: String?): Int {
        return if (color != null) try {
            // Length 4 is read as "#RGB", and each digit is doubled. For example, "#f0a" becomes
            // "#ff00aa" before parsing.
            val newColor = if (color.length == 4) {
                with(color) {
                    "#${substring(1, 2)}${substring(1, 2)}${substring(2, 3)}${substring(2, 3)}${substring(3, 4)}${substring(3, 4)}"
                }
            } else {
                color
            }
            Color.parseColor(newColor)
        } catch (e: Exception) {
            default
        } else default
    }
}
