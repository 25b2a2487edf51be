/*
 * Names the metro line colors and turns a line color name from data into a hex string that the
 * station row can parse. Each constant pairs a lowercase name with its hex value.
 */
package ru.melvilor.dmbonus.ui.metrostationitem

import java.util.Locale

enum class MetroStationColor(
    val colorName: String,
    val colorString: String,
) {
    RED("red", "#CF2028"),
    GREEN("green", "#44B85C"),
    BLUE("blue", "#0078BF"),
    LIGHTBLUE("lightblue", "#19C1F3"),
    BROWN("brown", "#894E35"),
    ORANGE("orange", "#F58631"),
    PURPLE("purple", "#8E497C"),
    YELLOW("yellow", "#FFCB31"),
    GREY("grey", "#A1A2A3"),
    LIME("lime", "#B3D445"),
    GRAYBLUE("gray-blue", "#ACBFE1"),
    /**
     * The empty name maps here, so findColor("") returns "#000000".
     */
    UNDEFIND("", "#000000"),
    ;

    /**
     * Input is lowercased with Locale.US before matching, so "Gray-Blue" becomes "gray-blue" and
     * yields "#ACBFE1". The else branch returns the input as given, not lowercased, so "#123456"
     * passes through unchanged.
     */
    companion object {
        // Maps a line color name to its hex string; unknown names are returned unchanged.
        fun findColor(colorName: String): String =
            colorName.lowercase(Locale.US).let { name ->
                when (name) {
                    RED.colorName -> RED.colorString
                    GREEN.colorName -> GREEN.colorString
                    BLUE.colorName -> BLUE.colorString
                    LIGHTBLUE.colorName -> LIGHTBLUE.colorString
                    BROWN.colorName -> BROWN.colorString
                    ORANGE.colorName -> ORANGE.colorString
                    PURPLE.colorName -> PURPLE.colorString
                    YELLOW.colorName -> YELLOW.colorString
                    GREY.colorName -> GREY.colorString
                    LIME.colorName -> LIME.colorString
                    GRAYBLUE.colorName -> GRAYBLUE.colorString
                    UNDEFIND.colorName -> UNDEFIND.colorString
                    else -> colorName
                }
            }
    }
}
