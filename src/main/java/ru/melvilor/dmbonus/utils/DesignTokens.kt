package ru.melvilor.dmbonus.utils

import androidx.compose.ui.unit.dp

/**
 * The paddings and margins of list items and blocks, in dp: 16 dp at the sides and 8 dp above and
 * below unless a name says otherwise.
 */
object DesignTokens {

    private val DEFAULT = BasketPadding(16.dp, 8.dp, 16.dp, 8.dp)
    private val NONE = BasketPadding()
    private val LARGE = BasketPadding(16.dp, 16.dp, 16.dp, 16.dp)
    private val HORIZONTAL = BasketPadding(16.dp, 0.dp, 16.dp, 0.dp)

    val announcePadding = DEFAULT
    val basketPadding = DEFAULT
    val basketTotalPadding = LARGE
    val bigButtonPadding = LARGE
    val bottomPadding = BasketPadding(16.dp, 0.dp, 16.dp, 16.dp)
    val buttonMargin = DEFAULT
    val buttonPadding = DEFAULT
    val cabinetListPadding = DEFAULT
    val cabinetTitlePadding = BasketPadding(16.dp, 24.dp, 16.dp, 8.dp)
    val cardInnerPadding = LARGE
    val cardOuterPadding = DEFAULT
    val cardPadding = LARGE
    val carouselPadding = BasketPadding(0.dp, 8.dp, 0.dp, 8.dp)
    val cartTypePadding = DEFAULT
    val containerPaddings = DEFAULT
    val contentInsets = DEFAULT
    val contentPadding = DEFAULT
    val defaultButtonPadding = DEFAULT
    val defaultPadding = DEFAULT
    val DEFAULT_PADDING = DEFAULT
    val dmPadding = DEFAULT
    val dpRectDefault = DEFAULT
    val emptyPadding = NONE
    val goodItemPaddings = DEFAULT
    val goodsInsets = DEFAULT
    val goodsItemPadding = DEFAULT
    val goodsPreviewPadding = DEFAULT
    val headerPadding = BasketPadding(16.dp, 16.dp, 16.dp, 8.dp)
    val horizontalPadding = HORIZONTAL
    val inputPadding = DEFAULT
    val inputPaddings = DEFAULT
    val itemPadding = DEFAULT
    val L = LARGE
    val mainPadding = DEFAULT
    val mapPadding = NONE
    val orderItemInsets = DEFAULT
    val orderMiniMargin = DEFAULT
    val ordersPadding = DEFAULT
    val padding = DEFAULT
    val padding2 = DEFAULT
    val paddingDefault = DEFAULT
    val paddingLarge = LARGE
    val paddingNone = NONE
    val paddingRegular = DEFAULT
    val paddingWithOrdersHeader = DEFAULT
    val paddingWithoutOrdersHeader = LARGE
    val periodPadding = DEFAULT
    val pickupAreaPadding = DEFAULT
    val popularCategoryPadding = DEFAULT
    val previewItemPadding = DEFAULT
    val progressPadding = LARGE
    val promotionPadding = DEFAULT
    val punkt8 = BasketPadding(8.dp, 8.dp, 8.dp, 8.dp)
    val queuePadding = DEFAULT
    val rateOrderPadding = DEFAULT
    val recyclerPadding = DEFAULT
    val s16_5 = BasketPadding(16.dp, 5.dp, 16.dp, 5.dp)
    val shopItemPadding = DEFAULT
    val shortItemPadding = DEFAULT
    val sidePadding = HORIZONTAL
    val sidePaddings = HORIZONTAL
    val singlePadding = DEFAULT
    val textPadding = DEFAULT
    val timeSelectPadding = DEFAULT
    val titleHorizontalPadding = HORIZONTAL
    val titleMargin = DEFAULT
    val titlePadding = BasketPadding(16.dp, 16.dp, 16.dp, 8.dp)
    val totalItemMargin = DEFAULT
    val totalPadding = LARGE
    val totalShortPadding = DEFAULT
    val warningPadding = DEFAULT

    /** Goods cards in a grid of two columns keep 16 dp at the screen edges and 8 dp between them. */
    val CARD_PADDING_FIRST_COLUMN = BasketPadding(16.dp, 8.dp, 4.dp, 8.dp)
    val CARD_PADDING_SECOND_COLUMN = BasketPadding(4.dp, 8.dp, 16.dp, 8.dp)
    val CARD_PADDING_OTHER_COLUMN = BasketPadding(4.dp, 8.dp, 4.dp, 8.dp)
}
