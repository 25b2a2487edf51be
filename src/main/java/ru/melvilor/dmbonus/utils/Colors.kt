package ru.melvilor.dmbonus.utils

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

/**
 * The spacings (DpRect, in dp) that list items and the review screens' states take by these names:
 * 16 dp at the sides and 8 dp above and below; [zero] for none.
 */
object Colors {

    private val DEFAULT_RECT = DpRect(16.dp, 8.dp, 16.dp, 8.dp)

    val zero: DpRect = DpRect(0.dp, 0.dp, 0.dp, 0.dp)
    val BLACK: DpRect = DEFAULT_RECT
    val DEFAULT: DpRect = DEFAULT_RECT
    @JvmField
    val DefaultMargins: DpRect = DEFAULT_RECT
    val GRAY: DpRect = DEFAULT_RECT
    val ITEM_BACKGROUND: DpRect = DEFAULT_RECT
    val TRANSPARENT: DpRect = DEFAULT_RECT
    val WHITE: DpRect = DEFAULT_RECT
    val blockPadding: DpRect = DEFAULT_RECT
    val buttonMargin: DpRect = DEFAULT_RECT
    val buttonPadding: DpRect = DEFAULT_RECT
    val buttonPaddings: DpRect = DEFAULT_RECT
    val buttonPaddingsWithRecommendations: DpRect = DEFAULT_RECT
    val carouselPadding: DpRect = DEFAULT_RECT
    val closeTint: DpRect = DEFAULT_RECT
    val containerPadding: DpRect = DEFAULT_RECT
    val defaultColor: DpRect = DEFAULT_RECT
    val defaultMargins: DpRect = DEFAULT_RECT
    val defaultPadding: DpRect = DEFAULT_RECT
    val defaultPaddings: DpRect = DEFAULT_RECT
    val expressItemPadding: DpRect = DEFAULT_RECT
    val filterPaddings: DpRect = DEFAULT_RECT
    val firstItemBackground: DpRect = DEFAULT_RECT
    val goodItemPadding: DpRect = DEFAULT_RECT
    val inputItemPadding: DpRect = DEFAULT_RECT
    val itemBackground: DpRect = DEFAULT_RECT
    val itemPaddings: DpRect = DEFAULT_RECT
    val lastItemPaddings: DpRect = DEFAULT_RECT
    val leading: DpRect = DEFAULT_RECT
    val linkColor: DpRect = DEFAULT_RECT
    val middle: DpRect = DEFAULT_RECT
    val mokkaColor: DpRect = DEFAULT_RECT
    val promoCodesPaddings: DpRect = DEFAULT_RECT
    val promocodePaddings: DpRect = DEFAULT_RECT
    val radioItemPadding: DpRect = DEFAULT_RECT
    val radioMargin: DpRect = DEFAULT_RECT
    val radioPadding: DpRect = DEFAULT_RECT
    val rating: DpRect = DEFAULT_RECT
    val regular: DpRect = DEFAULT_RECT
    val titlePadding: DpRect = DEFAULT_RECT
    val trailing: DpRect = DEFAULT_RECT
}
