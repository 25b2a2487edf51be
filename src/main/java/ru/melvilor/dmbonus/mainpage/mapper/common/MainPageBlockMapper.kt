/*
 * Turns the goods of a main-page block into shelf UI state, and also builds the header,
 * background, button and error states around that shelf. Companion helpers decide beforehand
 * whether a block has enough goods: filterIfEnough calls getMinItemCount and filterAvailable.
 * loadItems then switches on the block layout, builds one card state per goods item, and wraps the
 * cards in a RecyclerContainerItem.State whose layout type, decorations and span lookup are chosen
 * by the same layout. Card sizes depend on the system font scale, which is read once per mapper
 * instance and looked up in exact-key tables with defaults. Decorations, grid layouts and the span
 * lookup are created lazily once and shared by every container this instance returns.
 */
package ru.melvilor.dmbonus.mainpage.mapper.common

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.data.image.SourceSelector
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.ListingCustomization
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetCustomizationType
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.mainpage.ui.standard.header.HeaderStandardBlockItem
import ru.melvilor.dmbonus.mainpage.ui.standard.state.StandardBlockBackgroundState
import ru.melvilor.dmbonus.mainpage.ui.standard.state.StandardBlockTextState
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.blocks.BlocksLayoutResponse
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.util.GoodItemHeightCalculator
import ru.melvilor.dmbonus.ui.productswithdiscount.ProductWithDiscountItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.zoo.R as ZooR

/**
 * Маппер блоков для главной страницы
 */
class MainPageBlockMapper(
    private val goodItemMapper: GoodItemMapper,
    private val goodItemHeightCalculator: GoodItemHeightCalculator,
    val productDelegateParamsMapper: ProductDelegateMapper,
    imageMapper: SourceSelector,
    private val buildConfigProvider: BuildConfigProvider
) {

    /**
     * Holds plain numbers that loadItems wraps in ViewDimension.Dp, so a width of 110 becomes a
     * card width of ViewDimension.Dp(110).
     */
    class ItemSize(val width: Int, val height: Int)

    companion object {

        /**
         * Result of DimensionUtils.toPx(8.dp), computed once when the companion initializes; the
         * spacing decorations use it for their right and bottom gaps.
         */
        val SPACING_DP = DimensionUtils.toPx(8.dp)

        /**
         * Carousel cards get this width through copy after goodItemMapper has built them, so the
         * mapper's own width is overwritten.
         */
        private val ITEM_WIDTH_DP = DimensionUtils.toPx(148.dp)

        /**
         * Fallback for WIDGETS_VARIABLE_SIZE when the font scale is not exactly a key of
         * dimensionsByScale. At scale 1.0 or 1.3, for example, big cards are 250 by 378 with a 312
         * image height, and small cards are 100 wide with a 125 image height.
         */
        private val DEFAULT_DIMENS = ItemDimens(
            smallHeight = ViewDimension.MatchParent,
            smallWidth = ViewDimension.Dp(100),
            bigHeight = ViewDimension.Dp(378),
            bigWidth = ViewDimension.Dp(250),
            imageSmallHeight = ViewDimension.Dp(125),
            imageBigHeight = ViewDimension.Dp(312),
        )

        /**
         * Fallback for the two-row and one-row shelves when the font scale has no entry in
         * sizesByScale; at scale 1.0 with prices enabled, a two-row card is 100 wide and 100 + 80
         * = 180 high.
         */
        private val DEFAULT_SIZE = ItemSize(
            width = 100, height = 100
        )

        /**
         * Фильтрация  недоступных товаров
         */
        fun filterAvailable(goodsList: List<Goods>, layout: BlocksLayoutResponse): ArrayList<Goods> {
            // Builds a new list and keeps the input's order; goodsList itself is not changed.
            return ArrayList<Goods>().apply {
                goodsList.forEach {
                    // Only the variable-size, two-row and one-row layouts drop goods whose
                    // availableAny is false; the carousel, three-row and every other layout keep
                    // each item.
                    val itemAvailable = when (layout) {
                        BlocksLayoutResponse.WIDGETS_VARIABLE_SIZE,
                        BlocksLayoutResponse.WIDGETS_TWO_ROWS,
                        BlocksLayoutResponse.WIDGETS_ONE_ROW -> {
                            // For example, three goods with availableAny true, false, true in a
                            // one-row block give a two-item result.
                            it.availableAny
                        }
                        else -> true
                    }
                    // Duplicates in the input survive, because nothing here compares items with
                    // each other.
                    if (itemAvailable) add(it)
                }
            }
        }

        /**
         * Возвращает высоту блока.
         */
        fun getBlockHeight(blockLayoutType: BlocksLayoutResponse): Int {
            // A fixed number per layout; WIDGETS_THREE_ROWS and every layout not listed fall
            // through to 344.
            return when (blockLayoutType) {
                BlocksLayoutResponse.WIDGETS_VARIABLE_SIZE -> 338
                BlocksLayoutResponse.WIDGETS_TWO_ROWS -> 290
                BlocksLayoutResponse.WIDGETS_CAROUSEL -> 350
                BlocksLayoutResponse.WIDGETS_ONE_ROW -> 100
                else -> 344
            }
        }

        /**
         * Отдает список блоков, если есть необходимое количество товаров для отображения:
         * если список пуст или товаров меньше минимального количества, то null,
         * иначе фильтрация по доступности в наличии
         */
        fun filterIfEnough(goodsList: List<Goods>, layout: BlocksLayoutResponse, minItemCount: Int?): ArrayList<Goods>? {
            // An explicit minItemCount wins even when it is 0 or negative, and the layout default
            // is only used when it is null.
            val minItems = minItemCount ?: getMinItemCount(layout)
            // The size check runs on the raw list before filtering, so a one-row block with 6
            // goods, 2 of them unavailable, passes the minimum of 5 and returns only 4 goods. An
            // empty list is rejected even when the minimum allows zero.
            val availableGoodsList = if (goodsList.isEmpty() || goodsList.size < minItems) {
                null
            } else {
                goodsList
            }
            // Null means the block is not shown; otherwise the result is filterAvailable's new
            // list.
            return availableGoodsList?.let {
                filterAvailable(it, layout)
            }
        }

        /**
         * минимальное количество товаров для отображения
         */
        fun getMinItemCount(layoutType: BlocksLayoutResponse): Int = when (layoutType) {
            // Layouts not listed get Integer.MIN_VALUE, so for them any non-empty list passes the
            // size check in filterIfEnough.
            BlocksLayoutResponse.WIDGETS_VARIABLE_SIZE -> 14
            BlocksLayoutResponse.WIDGETS_TWO_ROWS -> 18
            BlocksLayoutResponse.WIDGETS_CAROUSEL -> 10
            BlocksLayoutResponse.WIDGETS_ONE_ROW -> 5
            BlocksLayoutResponse.WIDGETS_THREE_ROWS -> 6
            else -> Integer.MIN_VALUE
        }

        /**
         * Получить ресурс для фона изображения товара.
         * Если цена включена в кастомизации, скруглены только верхние углы
         */
        fun getPriceImageBackground(list: List<WidgetElements>): Int {
            // Only the first PRICE element counts; later PRICE entries in the list are ignored,
            // and a missing or disabled one picks the fully rounded drawable.
            if (list.firstOrNull { it.type == WidgetCustomizationType.PRICE }?.enabled == true) {
                return R.drawable.photos_empty_top_rouded_corners_12
            }
            return R.drawable.photos_empty_rounded_12
        }

        /**
         * Создает модель состояния кнопки
         */
        fun createButtonState(
            buttonText: String,
            buttonUrl: String,
            buttonStateId: String,
            onButtonClick: (ButtonItem.State) -> Unit,
            buttonColor: String,
            buttonTextColor: String,
            defaultFill: ButtonItem.Fill,
            contentDescription: String? = null
        ): ButtonItem.State? {
            // Both the text and the URL must be non-empty. An empty URL, for example, yields null
            // and no button, whatever the colors are.
            return if (buttonText.isNotEmpty() && buttonUrl.isNotEmpty()) {
                // Each color string is parsed with parseColor, falling back to the matching color
                // of defaultFill, and the id gets a "_button" suffix so it differs from the
                // block's other state ids.
                ButtonItem.State(
                    id = buttonStateId + "_button",
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill(
                        backgroundColor = ColorValue.parseColor(buttonColor, defaultFill.backgroundColor),
                        textColor = ColorValue.parseColor(buttonTextColor, defaultFill.textColor)
                    ),
                    size = ButtonItem.Size.Medium(),
                    text = buttonText,
                    onClick = onButtonClick,
                    dmPadding = DpRectPresets.presetRect068,
                    width = ViewDimension.MatchParent
                )
            } else {
                // Callers get null instead of a button state and must handle the missing button.
                null
            }
        }

        /**
         * Создает состояние для ошибки загрузки
         */
        fun createErrorState(
            blockStateId: String,
            reloadClick: () -> Unit,
            height: Int,
        ): RecyclerContainerItem.State {
            // The error container has a fresh scroll keeper and holds a single RequestState.Error of
            // the given height in pixels. Its
            // id gets the "_error_recycler_container" suffix so it differs from the normal
            // container id of the same block.
            return RecyclerContainerItem.State(
                blockStateId + "_error_recycler_container",
                ScrollKeeper(),
                false,
                false,
                layoutType = RecyclerContainerItem.LayoutType.Linear(),
                recyclerState = listOf(
                    RequestState.Error(
                        height = height,
                        background = ZooR.color.colorTransparent,
                        reloadClicked = reloadClick,
                    )
                ),
                dmPadding = DpRectPresets.presetRect001
            )
        }
    }

    /**
     * One list instance is created on first use and handed to every variable-size container from
     * this mapper, giving each item a right gap and a bottom gap of SPACING_DP.
     */
    private val singleColumnLayout = lazy<List<RecyclerView.ItemDecoration>> {
        listOf(SpacingDecoration(SPACING_DP, SPACING_DP))
    }

    /**
     * Gives a right gap only, with bottom 0; the two-row, carousel, one-row and three-row
     * containers share this list.
     */
    private val multiRowLayouts = lazy<List<RecyclerView.ItemDecoration>> {
        listOf(SpacingDecoration(SPACING_DP, 0))
    }

    /**
     * Created once and shared by every two-row and variable-size container; the arguments are
     * passed to Grid as they stand.
     */
    private val twoRowGridLayout = lazy { RecyclerContainerItem.LayoutType.Grid(2, 0) }

    /**
     * Shared by every three-row container built by this mapper.
     */
    private val threeRowGridLayout = lazy { RecyclerContainerItem.LayoutType.Grid(3, 0) }

    /**
     * Reads the system font scale on first use only, so a later change of the system font size is
     * not seen by this mapper instance.
     */
    private val screenScale = lazy { Resources.getSystem().configuration.fontScale }

    /**
     * Keys are matched exactly against the font scale float. A scale of 1.5 picks the 105 and 260
     * widths, while 1.6 matches no key and falls back to DEFAULT_DIMENS.
     */
    private val dimensionsByScale = mapOf(
        1.5f to ItemDimens(
            smallHeight = ViewDimension.MatchParent,
            smallWidth = ViewDimension.Dp(105),
            bigHeight = ViewDimension.Dp(388),
            bigWidth = ViewDimension.Dp(260),
            imageSmallHeight = ViewDimension.Dp(130),
            imageBigHeight = ViewDimension.Dp(322),
        ),
        1.8f to ItemDimens(
            smallHeight = ViewDimension.MatchParent,
            smallWidth = ViewDimension.Dp(110),
            bigHeight = ViewDimension.Dp(398),
            bigWidth = ViewDimension.Dp(270),
            imageSmallHeight = ViewDimension.Dp(135),
            imageBigHeight = ViewDimension.Dp(332),
        ),
        2.0f to ItemDimens(
            smallHeight = ViewDimension.MatchParent,
            smallWidth = ViewDimension.Dp(115),
            bigHeight = ViewDimension.Dp(408),
            bigWidth = ViewDimension.Dp(280),
            imageSmallHeight = ViewDimension.Dp(140),
            imageBigHeight = ViewDimension.Dp(342),
        ),
    )

    /**
     * Used by the two-row and one-row shelves, also with exact float keys; at scale 2.0 the base
     * size is 120 by 130 before the price area is added.
     */
    private val sizesByScale = mapOf(
        1.5f to ItemSize(
            width = 110, height = 115
        ),
        1.8f to ItemSize(
            width = 115, height = 123
        ),
        2.0f to ItemSize(
            width = 120, height = 130
        )
    )

    /**
     * Created on first use and shared; only variable-size containers receive it, together with the
     * matching every-seventh big card rule in loadItems.
     */
    private val spanSizeLookup = lazy { VariableSpanSizeLookup() }

    /**
     * Создает состояние для заголовка
     */
    fun createHeaderState(
        title: String,
        subtitle: String? = null, // colorValue
        description: String? = null,
        descriptionColor: String? = null,
        logo: ImageValue.Url? = null,
        divider: Boolean = false,
        onClick: (() -> Unit)? = null,
        onLongClick: (() -> Unit)? = null,
    ) = HeaderStandardBlockItem.State(
        title = StandardBlockTextState(
            text = title,
            textColor = ColorValue.parseColor(subtitle, ColorValue.Res(ZooR.color.base_dark))
        ),
        subTitle = description?.let {
            // The title's color comes from the subtitle argument, while description becomes the
            // subTitle, which is only built when description is not null. Both colors fall back to
            // base_dark, divider sets the arrow, onClick goes to the arrow and onLongClick to the
            // title.
            StandardBlockTextState(
                text = it,
                textColor = ColorValue.parseColor(descriptionColor, ColorValue.Res(ZooR.color.base_dark))
            )
        },
        leadingIcon = logo,
        isArrow = divider,
        onClickArrow = onClick,
        onClickTitle = onLongClick,
    )

    /**
     * Создает состояние для бэкграунда
     */
    fun createBackgroundState(
        image: String? = null, // url
        color: String? = null, // colorValue
        radius: ImageRound = ImageRound.Radius(0.dp),
        defaultColor: ColorValue = ColorValue.Res(ZooR.color.surface_secondary)
    ): StandardBlockBackgroundState {
        // The color string is parsed with defaultColor as the fallback, which is surface_secondary
        // unless the caller passes another.
        val backgroundColor = ColorValue.parseColor(color, defaultColor)
        // A null or empty image string yields no image, so only the color and radius remain.
        return StandardBlockBackgroundState(
            image = image?.takeIf { it.isNotEmpty() }?.let { ImageValue.Url(it) },
            color = backgroundColor,
            radius = radius
        )
    }

    /**
     * Создает элементы рекуклер контейнера
     */
    suspend fun loadItems(
        productDelegate: ProductDelegate,
        showWalletManageButton: Boolean,
        goodsList: List<Goods>,
        blockData: BlocksData.BlockData,
        customization: List<WidgetElements>,
        itemStateId: String,
        itemScreen: MainPageScreens,
        itemType: GoodItem.Type,
        scrollKeeperFactory: ScrollKeeper.Provider,
        carouselTrackClicks: (goods: Goods) -> Unit,
        onGoodsItemVisibilityChanged: ((goodsIds: String?, analyticsId: String) -> Unit)? = null,
        onGoodsItemClicked: ((goodsIds: String?, analyticsId: String) -> Unit)? = null,
        trackItemCart: Analytics.AnalyticsEventType? = null,
        onGoodsClick: ((item: Goods) -> Unit)? = null,
        onScrollCalled: (() -> Unit)? = null,
        itemAndBlockId: String? = null
    ): RecyclerContainerItem.State {
        // Each layout builds its own card type. Layouts not matched produce an empty list, but a
        // container state is still returned with a linear layout and no decorations.
        val listItems = when (blockData.layout) {
            // Cards here are ProductWithDiscountItem states whose size alternates between big and
            // small along the index.
            BlocksLayoutResponse.WIDGETS_VARIABLE_SIZE -> {
                goodsList
                    .mapIndexed { index, goods ->
                        // каждый седьмой товар выводится крупной карточкой
                        val isBigItem = index % 7 == 0

                        // With a font scale of 1.8, index 7 is big: 270 wide, 398 high, 332 image
                        // height. Index 3 is small: 110 wide, MatchParent high, 135 image height.
                        val dimens = dimensionsByScale[screenScale.value] ?: DEFAULT_DIMENS

                        // Big and small cards differ in width, height and image height, all picked
                        // by the rule in the comment above.
                        val imageWidth = if (isBigItem) dimens.bigWidth else dimens.smallWidth
                        val imageHeight = if (isBigItem) dimens.bigHeight else dimens.smallHeight
                        val imageLargeHeight = if (isBigItem) dimens.imageBigHeight else dimens.imageSmallHeight

                        // Both prices go through orZero before the comparisons below, which
                        // convert them with BigDecimal.toInt.
                        val price: BigDecimal = goods.price?.price.orZero()
                        val oldPrice: BigDecimal = goods.oldPrice?.price.orZero()
                        // Analytics falls back to the title when the id is empty, but the
                        // visibility data below falls back to the title too. The two can report
                        // different ids for the same item.
                        val goodsId = goods.id.takeIf { it.isNotEmpty() } ?: goods.title.orEmpty()

                        // This analytics data feeds only the visibility tracking below; the click
                        // handler here only calls carouselTrackClicks.
                        val analyticsData = Analytics.MainPageAnalytics.create(
                            goodsId,
                            index,
                            itemScreen,
                            blockData
                        )

                        // Ids join itemStateId with goods.id, so two goods with the same id in one
                        // block get the same card id. Because toInt truncates, an old price of
                        // 0.99 counts as 0: no old price, no discount label and the base dark
                        // price style.
                        ProductWithDiscountItem.State(
                            id = "${itemStateId}_item_${goods.id}",
                            onClick = { carouselTrackClicks(goods) },
                            discountLabelState = LabelDiscountItem.State(
                                id = "${itemStateId}_label_${goods.id}",
                                value = goods.discountPercentage.orZeroInt(),
                                size = LabelDiscountItem.Size.Medium,
                                fill = LabelDiscountItem.Fill.FOCUS_OUTLINE,
                            ),
                            showDiscountLabel = goods.discountPercentage != null &&
                                customization.firstOrNull { it.type == WidgetCustomizationType.PRICE }?.enabled == true &&
                                oldPrice.toInt() > 0,
                            newPrice = price,
                            oldPrice = oldPrice,
                            showPrices = if (customization.isNotEmpty()) {
                                // An empty customization list shows prices. A non-empty list
                                // without an enabled PRICE element hides them, and the discount
                                // label above needs that element too.
                                customization.firstOrNull { it.type == WidgetCustomizationType.PRICE }?.enabled == true
                            } else true,
                            isShowOldPrice = oldPrice.toInt() > 0,
                            newPriceStyle = if (oldPrice.toInt() > 0) ZooR.style.ExtraBold_135EB_FocusNormal else ZooR.style.ExtraBold_135EB_BaseDark,
                            oldPriceStyle = ZooR.style.Regular_70,
                            imageUrl = if (isBigItem) {
                                // Big cards use the first picture's original URL, or an empty
                                // string when there are no pictures.
                                goods.pictures?.firstOrNull()?.original.orEmpty()
                            } else {
                                // Small cards prefer the webp chosen by
                                // SourceSelector.selectSource for the first picture's image, then
                                // its thumbnail, then an empty string.
                                goods.pictures?.firstOrNull()?.image?.let { SourceSelector.selectSource(it)?.webp }
                                    ?: goods.pictures?.firstOrNull()?.thumbnail.orEmpty()
                            },
                            width = imageWidth,
                            height = imageHeight,
                            imageHeight = imageLargeHeight,
                            emptyPhotoRes = R.drawable.photos_empty_top_rouded_corners_12,
                            imageRoundedValue = ViewDimension.Dp(12),
                            imageRatio = customization.firstOrNull { it.type == WidgetCustomizationType.IMAGE }?.format,
                            trackableState = ViewState.TrackableState(
                                ViewsAnalyticsData(
                                    id = goods.id.takeIf { it.isNotEmpty() } ?: goods.title.orEmpty(),
                                    position = index,
                                    mainPageAnalytics = Analytics.MainPageAnalytics.toVisibilityData(analyticsData)
                                )
                            ),
                        )
                    }
            }

            // Unlike the variable-size branch, every card has the same size, analytics include the
            // brand name, and the image is always the thumbnail at a fixed 100 dp height.
            BlocksLayoutResponse.WIDGETS_TWO_ROWS -> goodsList.mapIndexed { index, goods ->
                val price: BigDecimal = goods.price?.price.orZero()
                val oldPrice: BigDecimal = goods.oldPrice?.price.orZero()
                // Font scale 1.8 gives 115 by 123; with PRICE enabled the card height becomes 123
                // + 80 = 203.
                val imageSize = sizesByScale[screenScale.value] ?: DEFAULT_SIZE
                // The extra 80 is only added when the first PRICE element is enabled; otherwise
                // the card height is the base size height.
                val imageHeight: Int = imageSize.height + if (customization
                        .firstOrNull { it.type == WidgetCustomizationType.PRICE }?.enabled == true
                ) 80 else 0
                // Analytics get the id, or the title when the id is empty, plus the brand name.
                val goodsId = goods.id.takeIf { it.isNotEmpty() } ?: goods.title.orEmpty()
                // The data is only passed to the visibility tracking of this card.
                val analyticsData = Analytics.MainPageAnalytics.create(
                    goodsId,
                    index,
                    itemScreen,
                    blockData,
                    brandName = goods.getGoodsBrandName()
                )
                // Same price, discount and id rules as the variable-size cards, including the
                // toInt truncation of old prices.
                ProductWithDiscountItem.State(
                    id = "${itemStateId}_item_${goods.id}",
                    onClick = { carouselTrackClicks(goods) },
                    discountLabelState = LabelDiscountItem.State(
                        id = "${itemStateId}_label_${goods.id}",
                        value = goods.discountPercentage.orZeroInt(),
                        size = LabelDiscountItem.Size.Medium,
                        fill = LabelDiscountItem.Fill.FOCUS_OUTLINE,
                    ),
                    showDiscountLabel = goods.discountPercentage != null &&
                        customization.firstOrNull { it.type == WidgetCustomizationType.PRICE }?.enabled == true &&
                        oldPrice.toInt() > 0,
                    newPrice = price,
                    oldPrice = oldPrice,
                    showPrices = if (customization.isNotEmpty()) {
                        // An empty customization shows prices; a customization without an enabled
                        // PRICE element hides them.
                        customization.firstOrNull { it.type == WidgetCustomizationType.PRICE }?.enabled == true
                    } else true,
                    isShowOldPrice = oldPrice.toInt() > 0,
                    newPriceStyle = if (oldPrice.toInt() > 0) ZooR.style.ExtraBold_135EB_FocusNormal else ZooR.style.ExtraBold_135EB_BaseDark,
                    oldPriceStyle = ZooR.style.Regular_70,
                    imageUrl = goods.pictures?.firstOrNull()?.thumbnail.orEmpty(),
                    width = ViewDimension.Dp(imageSize.width),
                    height = ViewDimension.Dp(imageHeight),
                    imageHeight = ViewDimension.Dp(100),
                    emptyPhotoRes = getPriceImageBackground(customization),
                    imageRoundedValue = ViewDimension.Dp(12),
                    imageRatio = customization.firstOrNull { it.type == WidgetCustomizationType.IMAGE }?.format,
                    trackableState = ViewState.TrackableState(
                        ViewsAnalyticsData(
                            id = goods.id.takeIf { it.isNotEmpty() } ?: goods.title.orEmpty(),
                            position = index,
                            mainPageAnalytics = Analytics.MainPageAnalytics.toVisibilityData(analyticsData)
                        )
                    )
                )
            }

            // Same card type as the two-row shelf, but the price area height depends on the build,
            // and the image prefers the original over the thumbnail.
            BlocksLayoutResponse.WIDGETS_ONE_ROW -> {
                goodsList
                    .mapIndexed { index, goods ->
                        val price: BigDecimal = goods.price?.price.orZero()
                        val oldPrice: BigDecimal = goods.oldPrice?.price.orZero()
                        val imageSize = sizesByScale[screenScale.value] ?: DEFAULT_SIZE
                        // Font scale 2.0 with PRICE enabled gives 130 + 60 = 190 in a build that
                        // isZooBuild accepts, and 130 + 80 = 210 otherwise; without PRICE it stays
                        // 130.
                        val imageHeight: Int = imageSize.height + if (customization
                                .firstOrNull { it.type == WidgetCustomizationType.PRICE }?.enabled == true
                        ) {
                            // The build check is made per item through BuildConfigChecks with the
                            // injected provider.
                            if (BuildConfigChecks.isZooBuild(buildConfigProvider)) 60 else 80
                        } else 0
                        // The id falls back to the title when it is empty.
                        val goodsId = goods.id.takeIf { it.isNotEmpty() } ?: goods.title.orEmpty()

                        // Brand name is included, as in the two-row shelf.
                        val analyticsData = Analytics.MainPageAnalytics.create(
                            goodsId,
                            index,
                            itemScreen,
                            blockData,
                            brandName = goods.getGoodsBrandName()
                        )

                        // Price and label rules match the other ProductWithDiscountItem branches.
                        ProductWithDiscountItem.State(
                            id = "${itemStateId}_item_${goods.id}",
                            onClick = { carouselTrackClicks(goods) },
                            discountLabelState = LabelDiscountItem.State(
                                id = "${itemStateId}_label_${goods.id}",
                                value = goods.discountPercentage.orZeroInt(),
                                size = LabelDiscountItem.Size.Medium,
                                fill = LabelDiscountItem.Fill.FOCUS_OUTLINE,
                            ),
                            showDiscountLabel = goods.discountPercentage != null &&
                                customization.firstOrNull { it.type == WidgetCustomizationType.PRICE }?.enabled == true &&
                                oldPrice.toInt() > 0,
                            newPrice = price,
                            oldPrice = oldPrice,
                            showPrices = if (customization.isNotEmpty()) {
                                // As in the other branches, showing prices needs either no
                                // customization or an enabled PRICE element.
                                customization.firstOrNull { it.type == WidgetCustomizationType.PRICE }?.enabled == true
                            } else true,
                            isShowOldPrice = oldPrice.toInt() > 0,
                            newPriceStyle = if (oldPrice.toInt() > 0) ZooR.style.ExtraBold_135EB_FocusNormal else ZooR.style.ExtraBold_135EB_BaseDark,
                            oldPriceStyle = ZooR.style.Regular_70,
                            // оригинал, а если он пуст — превью
                            imageUrl = goods.pictures?.firstOrNull()?.let { picture ->
                                picture.original.orEmpty().ifEmpty { picture.thumbnail }
                            }.orEmpty(),
                            width = ViewDimension.Dp(imageSize.width),
                            height = ViewDimension.Dp(imageHeight),
                            imageHeight = ViewDimension.Dp(100),
                            emptyPhotoRes = getPriceImageBackground(customization),
                            imageRoundedValue = ViewDimension.Dp(12),
                            imageRatio = customization.firstOrNull { it.type == WidgetCustomizationType.IMAGE }?.format,
                            trackableState = ViewState.TrackableState(
                                ViewsAnalyticsData(
                                    id = goods.id.takeIf { it.isNotEmpty() } ?: goods.title.orEmpty(),
                                    position = index,
                                    mainPageAnalytics = Analytics.MainPageAnalytics.toVisibilityData(analyticsData)
                                )
                            )
                        )
                    }
            }

            // Carousel cards come from goodItemMapper and carry the full set of delegate handlers,
            // and they are then brought to a common height.
            BlocksLayoutResponse.WIDGETS_CAROUSEL -> {
                // Each card's analytics data is built first and shared by its buy and plus
                // handlers and its visibility state.
                val goodItems = goodsList.mapIndexed { index, goods ->
                    val goodsId = goods.id.takeIf { it.isNotEmpty() } ?: goods.title.orEmpty()
                    val analyticsData = Analytics.MainPageAnalytics.create(
                        goodsId,
                        index,
                        itemScreen,
                        blockData,
                        brandName = goods.getGoodsBrandName()
                    )
                    // Handlers receive this mapper and the product delegate. The card click calls
                    // carouselTrackClicks and then sendAnalyticsIfNeeded with onGoodsItemClicked
                    // in the slot it would invoke, while onView passes the visibility callback
                    // there; in both calls showWalletManageButton becomes the fromSearch argument.
                    goodItemMapper.createGoodItemState(
                        goods = goods,
                        type = itemType,
                        showFavorite = true,
                        listingCustomization = ListingCustomization("", customization),
                        onClickCount = GoodsLabelsAnalyticsHandler(productDelegate, this, goods),
                        onClickBuy = GoodsAnalyticsUpdateHandler(
                            this, goods, showWalletManageButton, onGoodsItemVisibilityChanged, onGoodsItemClicked,
                            productDelegate, analyticsData, index
                        ),
                        onClickPlus = GoodsFavouritesEventHandler(this, goods, trackItemCart != null, trackItemCart, productDelegate, analyticsData),
                        onClickMinus = GoodsModelUpdateHandler(productDelegate, this),
                        onClickCard = {
                            carouselTrackClicks(goods)
                            sendAnalyticsIfNeeded(goods, showWalletManageButton, onGoodsItemClicked, null)
                        },
                        onClickFavorite = GoodsDelegateClickHandler(productDelegate, this, goods, index, trackItemCart),
                        onClickProductNotification = productDelegate::onGoodsOpened,
                        onClickExtra = onGoodsClick,
                        onView = {
                            sendAnalyticsIfNeeded(goods, showWalletManageButton, onGoodsItemVisibilityChanged, onGoodsItemClicked)
                        },
                        positionNumber = null,
                        trackableState = ViewState.TrackableState(
                            ViewsAnalyticsData(
                                id = goods.id.takeIf { it.isNotEmpty() } ?: goods.title.orEmpty(),
                                position = index,
                                mainPageAnalytics = Analytics.MainPageAnalytics.toVisibilityData(analyticsData)
                            )
                        ),
                    ).copy(width = ITEM_WIDTH_DP)
                }
                // The cards are brought to the tallest one's height on Dispatchers.Default, so the
                // measurement work runs off the caller's dispatcher.
                withContext(Dispatchers.Default) {
                    // The returned list replaces goodItems as the branch result, so the container
                    // gets the height-adjusted cards.
                    goodItemHeightCalculator.getGoodItemStateListWithSameMaximumHeight(goodItems, GoodItemHeightCalculator.From.MainPage(blockData))
                }
            }

            // Uses the same goodItemMapper cards and handlers as the carousel, without height
            // equalizing.
            BlocksLayoutResponse.WIDGETS_THREE_ROWS -> {
                // At most the first six goods are shown, matching the layout's minimum count of 6;
                // extra goods are dropped.
                goodsList.take(6).mapIndexed { index, goods ->
                    val analyticsData = Analytics.MainPageAnalytics.create(
                        goods.id.takeIf { it.isNotEmpty() } ?: goods.title.orEmpty(),
                        index,
                        itemScreen,
                        blockData,
                        brandName = goods.getGoodsBrandName()
                    )
                    // The copy overrides the width and height that goodItemMapper set, with the
                    // fixed values -1 and -2.
                    goodItemMapper.createGoodItemState(
                        goods = goods,
                        type = itemType,
                        showFavorite = true,
                        listingCustomization = ListingCustomization("", customization),
                        onClickCount = GoodsLabelsAnalyticsHandler(productDelegate, this, goods),
                        onClickBuy = GoodsAnalyticsUpdateHandler(
                            this, goods, showWalletManageButton, onGoodsItemVisibilityChanged, onGoodsItemClicked,
                            productDelegate, analyticsData, index
                        ),
                        onClickPlus = GoodsFavouritesEventHandler(this, goods, trackItemCart != null, trackItemCart, productDelegate, analyticsData),
                        onClickMinus = GoodsModelUpdateHandler(productDelegate, this),
                        onClickCard = {
                            carouselTrackClicks(goods)
                            sendAnalyticsIfNeeded(goods, showWalletManageButton, onGoodsItemClicked, null)
                        },
                        onClickFavorite = GoodsDelegateClickHandler(productDelegate, this, goods, index, trackItemCart),
                        onClickProductNotification = productDelegate::onGoodsOpened,
                        onClickExtra = onGoodsClick,
                        onView = {
                            sendAnalyticsIfNeeded(goods, showWalletManageButton, onGoodsItemVisibilityChanged, onGoodsItemClicked)
                        },
                        positionNumber = null,
                        trackableState = ViewState.TrackableState(
                            ViewsAnalyticsData(
                                id = goods.id.takeIf { it.isNotEmpty() } ?: goods.title.orEmpty(),
                                position = index,
                                mainPageAnalytics = Analytics.MainPageAnalytics.toVisibilityData(analyticsData)
                            )
                        ),
                    ).copy(width = -1, height = -2)
                }
            }

            else -> emptyList()
        }
        // The container id ends in "_recycler_container", and the scroll keeper is requested from
        // the factory under a key built from the same itemStateId with a "_shelf" suffix.
        return RecyclerContainerItem.State(
            "${itemStateId}_recycler_container",
            scrollKeeperFactory.scrollKeeperFor("${itemStateId}_shelf"),
            false,
            false,
            layoutType = when (blockData.layout) {
                // Variable-size and two-row blocks share the lazily created grid instance, so both
                // get identical layout objects.
                BlocksLayoutResponse.WIDGETS_VARIABLE_SIZE,
                BlocksLayoutResponse.WIDGETS_TWO_ROWS -> twoRowGridLayout.value

                // Three-row blocks use their own grid; the carousel, one-row and any other layout
                // get a new Linear layout on each call.
                BlocksLayoutResponse.WIDGETS_THREE_ROWS -> threeRowGridLayout.value

                else -> RecyclerContainerItem.LayoutType.Linear()
            },
            recyclerState = listItems,
            recyclerItemDecorations = when (blockData.layout) {
                // Only variable-size blocks get the decoration with both right and bottom gaps.
                BlocksLayoutResponse.WIDGETS_VARIABLE_SIZE -> singleColumnLayout.value
                // These four layouts share the right-gap-only decoration list; layouts not listed
                // get none.
                BlocksLayoutResponse.WIDGETS_TWO_ROWS,
                BlocksLayoutResponse.WIDGETS_CAROUSEL,
                BlocksLayoutResponse.WIDGETS_ONE_ROW,
                BlocksLayoutResponse.WIDGETS_THREE_ROWS -> multiRowLayouts.value

                else -> emptyList()
            },
            gridLMSpansSizeLookup = if (blockData.layout == BlocksLayoutResponse.WIDGETS_VARIABLE_SIZE) {
                // Lets every seventh position span 2 in the variable-size grid, matching the big
                // cards built at the same indices.
                spanSizeLookup.value
            } else {
                // Other layouts use the layout manager's default span sizes.
                null
            },
            horizontalScrollAction = onScrollCalled,
            sharedViewPoolKey = itemAndBlockId
        )
    }

    /**
     * Reports an item through onGoodsItemVisibilityChanged with a null goods id and the item's
     * analyticsId. The report only happens when fromSearch is true and the computed sendAnalytics
     * flag is true.
     */
    fun sendAnalyticsIfNeeded(
        item: Goods,
        fromSearch: Boolean,
        onGoodsItemVisibilityChanged: ((goodsIds: String?, analyticsId: String) -> Unit)?,
        onGoodsItemClicked: ((goodsIds: String?, analyticsId: String) -> Unit)?,
    ) {
        // тип рекомендации товара здесь не задан
        val recommendationType: RecommendationModel.RecommendationType? = null
        // The flag needs the SPONSORED recommendation type and a build that isByBuild rejects.
        val sendAnalytics = recommendationType == RecommendationModel.RecommendationType.SPONSORED &&
            !BuildConfigChecks.isByBuild(buildConfigProvider)
        // Both conditions must hold; with fromSearch false, nothing is sent regardless of the
        // flag.
        if (fromSearch && sendAnalytics) {
            // A null analyticsId is sent as an empty string; otherwise it is sent in plain decimal
            // form, without exponent notation.
            onGoodsItemVisibilityChanged?.invoke(null, item.analyticsId?.toPlainString().orEmpty())
        }
    }

    /**
     * The constructor only accepts MatchParent for smallHeight, but the property is exposed as a
     * plain ViewDimension, so loadItems can pick it or the Dp bigHeight in one expression.
     */
    class ItemDimens(
        smallHeight: ViewDimension.MatchParent,
        val smallWidth: ViewDimension.Dp,
        val bigHeight: ViewDimension.Dp,
        val bigWidth: ViewDimension.Dp,
        val imageSmallHeight: ViewDimension.Dp,
        val imageBigHeight: ViewDimension.Dp,
    ) {
        /**
         * Stores the constructor value under the wider type; the Dp fields are plain properties.
         */
        val smallHeight: ViewDimension = smallHeight
    }

    /**
     * Отступы между элементами ленты
     */
    private class SpacingDecoration(
        private val end: Int,
        private val bottom: Int
    ) : RecyclerView.ItemDecoration() {
        /**
         * The rect RecyclerView passes in starts at zero, so each item ends up with only a right
         * and a bottom offset.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // The gap always goes on the right edge, and the left side is left at zero.
            outRect.right = end
            // This is 0 in the multi-row decoration, so those items sit directly on top of each
            // other.
            outRect.bottom = bottom
        }
    }

    /**
     * Spans follow the same index rule as the big cards in the variable-size branch.
     */
    class VariableSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Positions 0, 7 and 14 span 2, and positions 1 to 6 span 1 each, so six small cards
         * follow each big one.
         */
        override fun getSpanSize(position: Int) = if (position % 7 == 0) 2 else 1
    }

}
