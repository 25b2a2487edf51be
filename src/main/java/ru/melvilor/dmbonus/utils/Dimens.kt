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
    val bannerPadding: DpRect = DEFAULT
    val blockMargin: DpRect = DEFAULT
    val bottomButtonMargin: DpRect = DEFAULT
    val buttonPaddingWithoutTerms: DpRect = DEFAULT
    val containerPadding: DpRect = DEFAULT
    val contentMargin: DpRect = DEFAULT
    val firstColumnCardPadding: DpRect = DEFAULT
    val lastColumnCardPadding: DpRect = DEFAULT
    val middleColumnCardPadding: DpRect = DEFAULT
    val size_0: DpRect = DEFAULT
    val titleMargin: DpRect = DEFAULT
    val topImageMargin: DpRect = DEFAULT
    val totalsPadding: DpRect = DEFAULT
    val transportCompanyInfoPadding: DpRect = DEFAULT
    val unavailableBlockPadding: DpRect = DEFAULT

    /** The same spacing on every side, named by its size in dp. */
    val dp0: DpRect = DpRect(0.dp, 0.dp, 0.dp, 0.dp)
    val dp2: DpRect = DpRect(2.dp, 2.dp, 2.dp, 2.dp)
    val dp3: DpRect = DpRect(3.dp, 3.dp, 3.dp, 3.dp)
    val dp12: DpRect = DpRect(12.dp, 12.dp, 12.dp, 12.dp)
    val D16: DpRect = DpRect(16.dp, 16.dp, 16.dp, 16.dp)
    val x2_5: DpRect = DpRect(2.5.dp, 2.5.dp, 2.5.dp, 2.5.dp)
    val x3: DpRect = DpRect(3.dp, 3.dp, 3.dp, 3.dp)
    val x3_5: DpRect = DpRect(3.5.dp, 3.5.dp, 3.5.dp, 3.5.dp)
}
