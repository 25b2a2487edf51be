/*
 * Builds the app's Compose text styles, each a font size and line height fed through
 * DmTypographyUtils.adjustSize with this instance's fontScale and density, so that large system
 * font scales are capped per size. The bold, extraBold and regular builders differ only in font
 * weight, and all of them share one font family. Each named style is an open lazy property, built
 * on first read and then cached. Subclasses can override any of them, and the lazyX helpers give
 * the same deferred building as delegates.
 */
package ru.melvilor.dmbonus.uikit.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import kotlin.LazyThreadSafetyMode
import ru.melvilor.dmbonus.zoo.R

/**
 * Both values are fixed at construction and every cached style is derived from them, so a
 * different system font scale or density needs a new instance rather than a change to an old one.
 */
abstract class DmTypographyBase(val fontScale: Float, val density: Float) {
    /**
     * The regular font file is registered under FontWeight.Medium, which matches what regular()
     * requests, so all three builders resolve to a file in this family.
     */
    val fontFamily = FontFamily(
        Font(R.font.regular, FontWeight.Medium),
        Font(R.font.bold, FontWeight.Bold),
        Font(R.font.extra_bold, FontWeight.ExtraBold)
    )

    /**
     * With a positive density, adjustSize cancels density out and compares value times fontScale
     * to limit. If that product is larger, it returns limit divided by fontScale, so the scaled
     * render comes out at exactly limit. For example, 16 with limit 24 at scale 2 gives 32, which
     * is over 24, so the result is 12sp, and 12 times 2 renders at 24. At scale 1 or below, or
     * when value equals limit, value is returned unchanged.
     */
    fun adjustSize(size: TypographySize): TextUnit = DmTypographyUtils.adjustSize(
        value = size.value,
        limit = size.limit,
        fontScale = fontScale,
        density = density
    )

    /**
     * Font size and line height are capped separately, each against its own limit, so under heavy
     * scaling their ratio can differ from the unscaled design.
     */
    fun bold(fontSize: TypographySize, lineHeight: TypographySize) = TextStyle(
        fontSize = adjustSize(fontSize),
        fontWeight = FontWeight.Bold,
        fontFamily = fontFamily,
        lineHeight = adjustSize(lineHeight)
    )

    fun extraBold(fontSize: TypographySize, lineHeight: TypographySize) = TextStyle(
        fontSize = adjustSize(fontSize),
        fontWeight = FontWeight.ExtraBold,
        fontFamily = fontFamily,
        lineHeight = adjustSize(lineHeight)
    )

    fun regular(fontSize: TypographySize, lineHeight: TypographySize) = TextStyle(
        fontSize = adjustSize(fontSize),
        fontWeight = FontWeight.Medium,
        fontFamily = fontFamily,
        lineHeight = adjustSize(lineHeight)
    )

    /**
     * Returns a Lazy that can serve as a property delegate. With LazyThreadSafetyMode.NONE there
     * is no locking, so the first read should happen on one thread, or the style may be built
     * twice.
     */
    fun lazyBold(fontSize: TypographySize, lineHeight: TypographySize) = lazy(LazyThreadSafetyMode.NONE) {
        bold(fontSize, lineHeight)
    }

    fun lazyExtraBold(fontSize: TypographySize, lineHeight: TypographySize) = lazy(LazyThreadSafetyMode.NONE) {
        extraBold(fontSize, lineHeight)
    }

    fun lazyRegular(fontSize: TypographySize, lineHeight: TypographySize) = lazy(LazyThreadSafetyMode.NONE) {
        regular(fontSize, lineHeight)
    }

    /**
     * value is the size in sp at normal scale, and limit is the largest scaled size adjustSize
     * lets through.
     */
    data class TypographySize(val value: Float, val limit: Float)

    /* region Основные стили */

    open val s100 by lazy(LazyThreadSafetyMode.NONE) {
        /**
         * At scale 1.3, the font size gives 16 times 1.3, which is 20.8 and under 24, so it stays
         * 16sp. The line height gives 20 times 1.3, which is 26 and over 25, so it becomes 25
         * divided by 1.3, about 19.2sp.
         */
        regular(TypographySize(value = 16f, limit = 24f), TypographySize(value = 20f, limit = 25f))
    }

    open val s100b by lazy(LazyThreadSafetyMode.NONE) {
        bold(TypographySize(value = 16f, limit = 24f), TypographySize(value = 20f, limit = 25f))
    }

    open val s60 by lazy(LazyThreadSafetyMode.NONE) {
        regular(TypographySize(value = 12f, limit = 21.6f), TypographySize(value = 14f, limit = 18.62f))
    }

    open val s60b by lazy(LazyThreadSafetyMode.NONE) {
        bold(TypographySize(value = 12f, limit = 21.6f), TypographySize(value = 14f, limit = 18.62f))
    }

    open val s70 by lazy(LazyThreadSafetyMode.NONE) {
        regular(TypographySize(value = 14f, limit = 24f), TypographySize(value = 16f, limit = 18.24f))
    }

    open val s70b by lazy(LazyThreadSafetyMode.NONE) {
        bold(TypographySize(value = 14f, limit = 24f), TypographySize(value = 16f, limit = 18.24f))
    }

    open val s40 by lazy(LazyThreadSafetyMode.NONE) {
        // The line height has value equal to limit, so adjustSize returns 21sp at every scale. The
        // 9sp font is capped once the scale passes 10/9.
        regular(TypographySize(value = 9f, limit = 10f), TypographySize(value = 21f, limit = 21f))
    }

    open val s125 by lazy(LazyThreadSafetyMode.NONE) {
        regular(TypographySize(value = 18f, limit = 24f), TypographySize(value = 24f, limit = 31.920002f))
    }

    open val s125b by lazy(LazyThreadSafetyMode.NONE) {
        bold(TypographySize(value = 18f, limit = 24f), TypographySize(value = 24f, limit = 31.920002f))
    }

    open val s135 by lazy(LazyThreadSafetyMode.NONE) {
        regular(TypographySize(value = 20f, limit = 24f), TypographySize(value = 24f, limit = 28.800001f))
    }

    open val s135b by lazy(LazyThreadSafetyMode.NONE) {
        bold(TypographySize(value = 20f, limit = 24f), TypographySize(value = 24f, limit = 28.800001f))
    }

    open val s150 by lazy(LazyThreadSafetyMode.NONE) {
        regular(TypographySize(value = 24f, limit = 24f), TypographySize(value = 28f, limit = 32.76f))
    }

    open val s150b by lazy(LazyThreadSafetyMode.NONE) {
        bold(TypographySize(value = 24f, limit = 24f), TypographySize(value = 28f, limit = 32.76f))
    }

    open val s160 by lazy(LazyThreadSafetyMode.NONE) {
        regular(TypographySize(value = 28f, limit = 32f), TypographySize(value = 32f, limit = 36.48f))
    }

    open val s160b by lazy(LazyThreadSafetyMode.NONE) {
        bold(TypographySize(value = 28f, limit = 32f), TypographySize(value = 32f, limit = 36.48f))
    }

    open val s180 by lazy(LazyThreadSafetyMode.NONE) {
        // Both sizes have value equal to limit, so this style is returned unscaled by adjustSize
        // at any font scale.
        regular(TypographySize(value = 40f, limit = 40f), TypographySize(value = 44f, limit = 44f))
    }

    open val s180b by lazy(LazyThreadSafetyMode.NONE) {
        bold(TypographySize(value = 40f, limit = 40f), TypographySize(value = 44f, limit = 44f))
    }

    open val s35eb by lazy(LazyThreadSafetyMode.NONE) {
        // A font limit of 21 against a value of 8 means the cap only starts above a scale of
        // 2.625, while the 8sp line height is never adjusted.
        extraBold(TypographySize(value = 8f, limit = 21f), TypographySize(value = 8f, limit = 8f))
    }

    open val s45eb by lazy(LazyThreadSafetyMode.NONE) {
        extraBold(TypographySize(value = 10f, limit = 21f), TypographySize(value = 10f, limit = 10f))
    }

    open val s50 by lazy(LazyThreadSafetyMode.NONE) {
        regular(TypographySize(value = 11f, limit = 21f), TypographySize(value = 11f, limit = 11f))
    }

    open val s55b by lazy(LazyThreadSafetyMode.NONE) {
        bold(TypographySize(value = 12f, limit = 21f), TypographySize(value = 12f, limit = 12f))
    }

    open val s55eb by lazy(LazyThreadSafetyMode.NONE) {
        extraBold(TypographySize(value = 12f, limit = 21f), TypographySize(value = 12f, limit = 12f))
    }

    open val s70eb by lazy(LazyThreadSafetyMode.NONE) {
        // Uses the same line height as s70, but the font limit is 21 instead of 24, so the font is
        // capped from a scale of 1.5 rather than about 1.71.
        extraBold(TypographySize(value = 14f, limit = 21f), TypographySize(value = 16f, limit = 18.24f))
    }

    open val s95 by lazy(LazyThreadSafetyMode.NONE) {
        regular(TypographySize(value = 16f, limit = 24f), TypographySize(value = 16f, limit = 16f))
    }

    open val s95b by lazy(LazyThreadSafetyMode.NONE) {
        bold(TypographySize(value = 16f, limit = 24f), TypographySize(value = 16f, limit = 16f))
    }

    open val s100eb by lazy(LazyThreadSafetyMode.NONE) {
        extraBold(TypographySize(value = 16f, limit = 24f), TypographySize(value = 20f, limit = 25f))
    }

    open val s130 by lazy(LazyThreadSafetyMode.NONE) {
        regular(TypographySize(value = 20f, limit = 24f), TypographySize(value = 20f, limit = 20f))
    }

    open val s130b by lazy(LazyThreadSafetyMode.NONE) {
        bold(TypographySize(value = 20f, limit = 24f), TypographySize(value = 20f, limit = 20f))
    }

    open val s135eb by lazy(LazyThreadSafetyMode.NONE) {
        extraBold(TypographySize(value = 20f, limit = 24f), TypographySize(value = 24f, limit = 28.800001f))
    }

    open val s160eb by lazy(LazyThreadSafetyMode.NONE) {
        // Same sizes and limits as s160 and s160b, differing only in the ExtraBold weight.
        extraBold(TypographySize(value = 28f, limit = 32f), TypographySize(value = 32f, limit = 36.48f))
    }

    /* endregion Основные стили */
}
