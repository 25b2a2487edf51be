package ru.melvilor.dmbonus.utils

import android.content.res.Resources
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

/**
 * Sizes in the static form screens call them in: dp to pixel conversions, and the spacings (DpRect,
 * in dp) of list items: 16 dp at the sides and 8 dp above and below.
 */
object Dimens {

    private val DEFAULT = DpRect(16.dp, 8.dp, 16.dp, 8.dp)

    val density: Float get() = Resources.getSystem().displayMetrics.density

    fun dpToPx(dp: Int): Int = DimensionUtils.dpToPx(dp)

    fun dpToPx(dp: Float): Int = DimensionUtils.dpToPx(dp)

    fun dp(dp: Int): Int = DimensionUtils.dpToPx(dp)

    fun dp(dp: Float): Int = DimensionUtils.dpToPx(dp)

    /** Between rows, in pixels; the first row keeps a wider gap above it. */
    val spacing: Int get() = dp(8)
    val spacingFirst: Int get() = dp(16)

    fun isTrue(value: Boolean?): Boolean = value == true

    fun orFalse(value: Boolean?): Boolean = value ?: false

    val DEFAULT_OFFSETS: DpRect = DEFAULT
    val buttonMargins: DpRect = DEFAULT
    val buttonPadding: DpRect = DEFAULT
    val defaultPadding: DpRect = DEFAULT
    val defaultPaddings: DpRect = DEFAULT
    val detailsPadding: DpRect = DEFAULT
    val emptyPadding: DpRect = DpRect(0.dp, 0.dp, 0.dp, 0.dp)
    val faqPadding: DpRect = DEFAULT
    val fullWidthCardPadding: DpRect = DEFAULT
    val goodsPreviewPadding: DpRect = DEFAULT
    val itemPadding: DpRect = DEFAULT
    val offlineOrderNumberPaddings: DpRect = DEFAULT
    val orderAddressPadding: DpRect = DEFAULT
    val orderReturnConditionsMargins: DpRect = DEFAULT
    val termsTextPadding: DpRect = DEFAULT
}
