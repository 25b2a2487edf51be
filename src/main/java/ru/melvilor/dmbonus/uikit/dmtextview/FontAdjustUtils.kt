/*
 * Holds two lookup tables that map a base font size in sp to the caps applied when the system font
 * scale enlarges text, and picks one table by app flavour. Each entry is built by
 * makeFontScalePair as a fontSize-to-Scale pair, so a table is keyed only by the whole sizes
 * listed in it.
 */
package ru.melvilor.dmbonus.uikit.dmtextview

import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.isZooFlavor

object FontAdjustUtils {

    /**
     * One table entry in sp; adjustTextSize reads only maxFontSize and maxLineHeight, while
     * lineHeight is carried but not read there.
     */
    data class Scale(val lineHeight: Float, val maxFontSize: Float, val maxLineHeight: Float)

    /** The scale of one font size (the last argument), in sp. */
    private fun makeFontScalePair(lineHeight: Float, maxFontSize: Float, maxLineHeight: Float, fontSize: Float) =
        fontSize to Scale(lineHeight, maxFontSize, maxLineHeight)

    fun getFontAdjustByFlavour(): Map<Float, Scale> {
        /**
         * Lookup is by exact Float key, so callers must round to a whole size first; a size such
         * as 13f has no entry in either table.
         */
        return if (isZooFlavor(AppConfig.defaultDomain)) FONT_ADJUST_ZOO else FONT_ADJUST_DM
    }

    // in sp
    private val FONT_ADJUST_DM = mapOf(
        // (lineHeight, maxFontSize, maxLineHeight) for fontSize
        makeFontScalePair(40f, 40f, 40f, 40f),
        makeFontScalePair(32f, 32f, 36.48f, 28f),
        makeFontScalePair(28f, 24f, 32.76f, 24f),
        makeFontScalePair(24f, 24f, 28.800001f, 20f),
        makeFontScalePair(24f, 24f, 27.599998f, 18f),
        makeFontScalePair(24f, 24f, 30f, 16f),
        makeFontScalePair(24f, 24f, 27.36f, 14f),
        makeFontScalePair(14f, 21.6f, 18.62f, 12f),
        makeFontScalePair(11f, 21f, 11f, 11f),
        makeFontScalePair(10f, 21f, 10f, 10f),
        makeFontScalePair(8f, 21f, 8f, 8f)
    )

    // in sp
    private val FONT_ADJUST_ZOO = mapOf(
        // (lineHeight, maxFontSize, maxLineHeight) for fontSize
        makeFontScalePair(44f, 32f, 44f, 32f),
        makeFontScalePair(32f, 24f, 46.4f, 22f),
        makeFontScalePair(28f, 21f, 36f, 19f),
        makeFontScalePair(24f, 18f, 33.6f, 17f),
        makeFontScalePair(24f, 18f, 38.4f, 15f),
        makeFontScalePair(20f, 18f, 28f, 14f),
        makeFontScalePair(16f, 18f, 21.28f, 12f),
        makeFontScalePair(16f, 18f, 21.28f, 11f),
        makeFontScalePair(14f, 16f, 21f, 10f),
        makeFontScalePair(11f, 16f, 13.200001f, 9f),
        makeFontScalePair(10f, 16f, 12f, 8f),
        makeFontScalePair(8f, 16f, 9.6f, 7f)
    )
}
