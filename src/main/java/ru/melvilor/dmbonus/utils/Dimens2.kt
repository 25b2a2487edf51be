package ru.melvilor.dmbonus.utils

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.melvilor.dmbonus.uikit.ViewDimension

/**
 * The spacings of list items and blocks (padding, margins and decoration offsets) in dp, as the
 * screens' states and item decorations take them: 16 dp at the sides and 8 dp above and below,
 * unless a name says otherwise (first/last items get 16 dp at their outer edge); and the sizes,
 * corner radii, shapes and text sizes of the same items.
 */
object Dimens2 {

    private val DEFAULT = rect(16, 8, 16, 8)
    private val NONE = rect(0, 0, 0, 0)

    private fun rect(left: Int, top: Int, right: Int, bottom: Int) = DpRect(left.dp, top.dp, right.dp, bottom.dp)

    val adaptiveItemMargins: DpRect = DEFAULT
    val additionalInfoPaddings: DpRect = DEFAULT
    val anchorMargins: DpRect = DEFAULT
    val badgePadding: DpRect = DEFAULT
    val BLOCK_MARGIN: DpRect = DEFAULT
    val blockOffsets: DpRect = DEFAULT
    val blockPadding: DpRect = DEFAULT
    val BODY_MARGIN: DpRect = DEFAULT
    val buttonMargins: DpRect = DEFAULT
    val buttonPadding: DpRect = DEFAULT
    val buttonPaddings: DpRect = DEFAULT
    val cardMargins: DpRect = DEFAULT
    val cardPaddings: DpRect = DEFAULT
    val carouselMargins: DpRect = DEFAULT
    val categoryItemMargins: DpRect = DEFAULT
    val categoryItemPadding: DpRect = DEFAULT
    val closeButtonPadding: DpRect = DEFAULT
    val commonOffsets: DpRect = DEFAULT
    val CONTAINER_MARGIN: DpRect = DEFAULT
    val containerMargins: DpRect = DEFAULT
    val containerPadding: DpRect = DEFAULT
    val containerWithPromosMargins: DpRect = DEFAULT
    val contentPadding: DpRect = DEFAULT
    val cumulativeDiscountOffsets: DpRect = DEFAULT
    val deepDiscountPriceOffsets: DpRect = DEFAULT
    val defaultMargins: DpRect = DEFAULT
    val defaultOffsets: DpRect = DEFAULT
    @JvmField
    val DefaultPadding: DpRect = DEFAULT
    val defaultPadding: DpRect = DEFAULT
    val defaultPaddings: DpRect = DEFAULT
    val deletedAccountButtonPadding: DpRect = DEFAULT
    val deliveryOffsets: DpRect = DEFAULT
    val disclaimerMargins: DpRect = DEFAULT
    val DpHorizontalPadding: DpRect = rect(16, 0, 16, 0)
    val emailButtonPadding: DpRect = DEFAULT
    val feedbackOffsets: DpRect = DEFAULT
    val fieldPadding: DpRect = DEFAULT
    val FIRST_BLOCK_MARGIN: DpRect = rect(16, 16, 16, 8)
    val firstItemPadding: DpRect = rect(16, 16, 16, 8)
    val firstTitlePadding: DpRect = rect(16, 16, 16, 8)
    val goodItemMargins: DpRect = DEFAULT
    val googlePayPadding: DpRect = DEFAULT
    val groupTitleMargins: DpRect = DEFAULT
    val headerPadding: DpRect = DEFAULT
    val HEADING_MARGIN: DpRect = DEFAULT
    val historyItemPadding: DpRect = DEFAULT
    val IMAGE_MARGIN: DpRect = DEFAULT
    val infoBlockOffsets: DpRect = DEFAULT
    val inputItemPadding: DpRect = DEFAULT
    val inputPadding: DpRect = DEFAULT
    val itemPadding: DpRect = DEFAULT
    val itemPaddings: DpRect = DEFAULT
    val lastItemPadding: DpRect = rect(16, 8, 16, 16)
    val mokkaItemMargins: DpRect = DEFAULT
    val mokkaItemPadding: DpRect = DEFAULT
    val noResultsPadding: DpRect = DEFAULT
    val omniBannerMargins: DpRect = DEFAULT
    val omniBannerPadding: DpRect = DEFAULT
    val omniItemPadding: DpRect = DEFAULT
    val P0: DpRect = NONE
    val paddingFirst: DpRect = rect(16, 16, 16, 8)
    val paddingLast: DpRect = rect(16, 8, 16, 16)
    val paddingMiddle: DpRect = DEFAULT
    val paddingRadioBox: DpRect = DEFAULT
    val paddingSingle: DpRect = DEFAULT
    val PARAGRAPH_MARGIN: DpRect = DEFAULT
    val personalPriceOffsets: DpRect = DEFAULT
    val priceOffsets: DpRect = DEFAULT
    val promocodePadding: DpRect = DEFAULT
    val promocodeTextPadding: DpRect = DEFAULT
    val radioItemMargins: DpRect = DEFAULT
    val radioItemPadding: DpRect = DEFAULT
    val ratingPadding: DpRect = DEFAULT
    val reasonItemPadding: DpRect = DEFAULT
    val receivingMethodOffsets: DpRect = DEFAULT
    val refundRulesOffsets: DpRect = DEFAULT
    val REQUIRED_ADDRESS_UNAVAILABLE_PADDINGS: DpRect = DEFAULT
    val rowPadding: DpRect = DEFAULT
    val rulesTextPaddings: DpRect = DEFAULT
    val S: DpRect = DEFAULT
    val searchFieldMargins: DpRect = DEFAULT
    val secondaryTextPaddings: DpRect = DEFAULT
    val sizeOffsets: DpRect = DEFAULT
    val smallBlockPadding: DpRect = DEFAULT
    val socialButtonPadding: DpRect = DEFAULT
    val socialOtherTitlePadding: DpRect = DEFAULT
    val socialTitlePadding: DpRect = DEFAULT
    val subtitlePadding: DpRect = DEFAULT
    val TARIFF_INFO_MARGIN: DpRect = DEFAULT
    val TARIFF_SUBTITLE_MARGIN: DpRect = DEFAULT
    val TARIFF_TITLE_MARGIN: DpRect = DEFAULT
    val TERMS_TITLE_MARGIN: DpRect = DEFAULT
    val TEXT_MARGIN: DpRect = DEFAULT
    val textPadding: DpRect = DEFAULT
    val textPaddings: DpRect = DEFAULT
    val TITLE_MARGIN: DpRect = DEFAULT
    val titleMargins: DpRect = DEFAULT
    val titlePadding: DpRect = DEFAULT
    val titlePaddings: DpRect = DEFAULT
    val updatedVariationsOffsets: DpRect = DEFAULT
    val variationsOffsets: DpRect = DEFAULT
    val widgetLabelsOffsets: DpRect = DEFAULT
    val x14: DpRect = rect(14, 14, 14, 14)
    val x2: DpRect = rect(2, 2, 2, 2)
    val adLabelMargin: DpRect = DEFAULT
    val bigPadding: DpRect = DEFAULT
    val bodyTextPadding: DpRect = DEFAULT
    val bottomPadding: DpRect = DEFAULT
    val buttonsPaddings: DpRect = DEFAULT
    val C1: DpRect = DEFAULT
    val CLOSE_ICON_DIMEN: DpRect = DEFAULT
    val contentBodyPadding: DpRect = DEFAULT
    val contentMargins: DpRect = DEFAULT
    val d: DpRect = DEFAULT
    val DEFAULT_MARGIN: DpRect = DEFAULT
    val defaultMargin: DpRect = DEFAULT
    val DESCRIPTION_DIMEN: DpRect = DEFAULT
    val DESCRIPTION_HIDDEN: DpRect = DEFAULT
    val DESCRIPTION_VISIBLE: DpRect = DEFAULT
    val dimension: DpRect = DEFAULT
    val dmPadding: DpRect = DEFAULT
    val emptyTextMargin: DpRect = DEFAULT
    val existTextMargins: DpRect = DEFAULT
    val FILTER_SECOND_EMPTY_PADDINGS: DpRect = DEFAULT
    val FILTER_SECOND_OTHERS_PADDINGS: DpRect = DEFAULT
    val filterItemMargins: DpRect = DEFAULT
    val filterItemOnMapMargins: DpRect = DEFAULT
    val firstPromotionPadding: DpRect = DEFAULT
    val groupItemMargins: DpRect = DEFAULT
    val hintMargins: DpRect = DEFAULT
    val l1: DpRect = DEFAULT
    val margins: DpRect = DEFAULT
    val mediaCarouselPadding: DpRect = DEFAULT
    val notificationPadding: DpRect = DEFAULT
    val omniBannerMarginsWithoutMokka: DpRect = DEFAULT
    val padding: DpRect = DEFAULT
    val petItemPadding: DpRect = DEFAULT
    val promoCodeItemMargins: DpRect = DEFAULT
    val promotionPadding: DpRect = DEFAULT
    val Q0: DpRect = DEFAULT
    val receivingControlMargins: DpRect = DEFAULT
    val sizesTablePadding: DpRect = DEFAULT
    val smallPadding: DpRect = DEFAULT
    val statsBlockPadding: DpRect = DEFAULT
    val statusButtonMargin: DpRect = DEFAULT
    val statusCardPadding: DpRect = DEFAULT
    val SUB_CATEGORY_MARGIN: DpRect = DEFAULT
    val textInsets: DpRect = DEFAULT
    val textMargins: DpRect = DEFAULT
    val TITLE_WITH_DESCRIPTION: DpRect = DEFAULT
    val TITLE_WITHOUT_DESCRIPTION: DpRect = DEFAULT
    val titleMargin: DpRect = DEFAULT
    val titleStartPadding: DpRect = DEFAULT
    val titleTextMargin: DpRect = DEFAULT
    val W: DpRect = DEFAULT

    /** Heights and widths of buttons and filter rows: as tall as their content, as wide as the list. */
    val buttonHeight: ViewDimension = ViewDimension.WrapContent
    val closeButtonHeight: ViewDimension = ViewDimension.WrapContent
    val refreshButtonHeight: ViewDimension = ViewDimension.WrapContent
    val filtersContainerHeight: ViewDimension = ViewDimension.WrapContent
    val filtersContainerHeightNew: ViewDimension = ViewDimension.WrapContent
    val buttonWidth: ViewDimension = ViewDimension.MatchParent

    /** Margins of the goods list's receiving control in the filter row (the new one with categories in the filters). */
    val filterDeliveryHeight: DpRect get() = DpRectPresets.presetRect100
    val filterDeliveryHeightNew: DpRect get() = DpRectPresets.presetRect068
    val n: ViewDimension = ViewDimension.MatchParent
    val switcherItemWidth: ViewDimension = ViewDimension.WrapContent

    /** In dp. */
    val textFieldHeightLarge: Int = 56
    val productItemSize: Int = 150

    val bannerCornersRadius: Dp = 16.dp
    val cornerRadius: Dp = 8.dp
    val radioCorners: Dp = 8.dp
    val switcherRadius: Dp = 8.dp
    val radioBoxSize: Dp = 24.dp
    val U0: Dp = 0.dp

    val imageShape: Shape = RoundedCornerShape(8.dp)
    val shape: Shape = RoundedCornerShape(16.dp)
    val shelfShape: Shape = RoundedCornerShape(16.dp)

    val textSize: TextUnit = 14.sp
    val textSize100: TextUnit = 14.sp
    val textSize150: TextUnit = 18.sp
    val titleSize: TextUnit = 18.sp
    val subtitleSize: TextUnit = 14.sp
}
