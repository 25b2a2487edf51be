/*
 * Turns promocode models into PromoCodeItem card states for lists and carousels. Catalog codes go
 * through buildPromoCodeItems, reached from mapPromocodes (the PromocodeItemMapper entry) and from
 * mapPromoCodes (the product card), while cart codes use buildSimplePromoCodes. Both paths share
 * the end-date label, the redeem-count label and the QR or copy card state. calculateItemWidths
 * gives a batch of cards one width and one height, and createContainerState wraps the cards in a
 * recycler container with SpacingItemDecoration. The mapper keeps no mutable state beyond its
 * injected providers.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes.mapper

import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.cart.model.CartAvailablePromocodesModel
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.replaceSpacesWithNbsp
import ru.melvilor.dmbonus.ext.toRuUpper
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.promocodes.utils.PromoCodeHeightCalculator
import ru.melvilor.dmbonus.promocodesapi.presentation.promocodes.mapper.PromocodeItemMapper
import ru.melvilor.dmbonus.promocodesapi.presentation.promocodes.model.PromoCodeData
import ru.melvilor.dmbonus.qr.code.generator.QrCodeGenerator
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.px
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem.DateColor.Companion.toDateColor
import ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class PromoCodeMapper(
    private val resManager: ResourceProvider,
    val qrCodeGenerator: QrCodeGenerator,
    private val calculator: PromoCodeHeightCalculator,
    private val buildConfigProvider: BuildConfigProvider
) : PromocodeItemMapper {

    companion object {
        /**
         * 144 dp converted by the px extension when the companion object is first initialised; the
         * value then stays fixed for the process.
         */
        val cardWidthPx = 144.dp.px

        /** The side, in pixels, of a promocode's QR image. */
        const val QR_CODE_WIDTH = 300

        /** A lone code takes the whole row; several scroll as cards of [cardWidthPx]. */
        fun getItemWidth(count: Int): ViewDimension =
            if (count > 1) ViewDimension.Px(cardWidthPx) else ViewDimension.MatchParent
    }

    /**
     * The product card's codes, each with the price of the [goods] after it (from [price]), as
     * [widthType] by [widthValue] cards of the BASE fill on the [bgRes] surface; a tap on a card
     * or on its code goes to [onPromoCodeClicked] or [onPromoCodeTextClicked] (with whether the
     * code is personal).
     */
    fun mapPromoCodes(
        promocodes: List<CatalogPromocode>,
        price: Double?,
        @Suppress("UNUSED_PARAMETER") @ColorRes bgRes: Int,
        extraMargin: DpRect,
        goods: Goods?,
        widthType: ViewDimension,
        widthValue: ViewDimension,
        onItemClick: ((String) -> Unit)?,
        onPromoCodeClicked: (PromoCodeItem.PromoCodeItemState) -> Unit,
        onPromoCodeTextClicked: (String, Boolean) -> Unit
    ): List<PromoCodeItem.State> = promocodes.flatMap { pc ->
        buildPromoCodeItems(
            promoCodes = listOf(pc),
            price = price,
            fill = PromoCodeItem.Fill.BASE,
            margins = extraMargin,
            item = goods,
            showListingButton = false,
            onItemClick = onItemClick,
            isGrid = false,
            onPromoCodeClick = {},
            onPromoCodeTextClick = { onPromoCodeTextClicked(it, pc.isPersonal) },
            onPromoItemListClick = { _, _ -> }
        )
    }.map { it.copy(width = widthType, height = widthValue, onViewClick = onPromoCodeClicked) }

    /**
     * Catalog and main-page entry. It passes no price and no goods, so the cards never get a price
     * state or a goods preview. showListingButton keeps its default of true, so a code with a
     * catalog URL gets the listing button.
     */
    override fun mapPromocodes(
        promoCodes: List<CatalogPromocode>,
        onItemClick: ((String) -> Unit)?,
        fill: PromoCodeItem.Fill?,
        margins: DpRect,
        screenName: MainPageScreens?,
        blocksData: BlocksData.BlockData.Promocodes?,
        isGrid: Boolean,
        onPromoCodeClick: (String) -> Unit,
        onPromoCodeTextClick: (String) -> Unit,
        onPromoItemListClick: (String, String) -> Unit
    ): ArrayList<PromoCodeItem.State> {

        return buildPromoCodeItems(
            promoCodes = promoCodes,
            price = null,
            fill = fill,
            margins = margins,
            onItemClick = onItemClick,
            screenName = screenName,
            blocksData = blocksData,
            isGrid = isGrid,
            onPromoCodeClick = onPromoCodeClick,
            onPromoCodeTextClick = onPromoCodeTextClick,
            onPromoItemListClick = onPromoItemListClick
        )
    }

    /**
     * Builds one State per code, in input order, into an ArrayList sized to the input. The index
     * is the code's position in the list and feeds only the main-page analytics.
     */
    private fun buildPromoCodeItems(
        promoCodes: List<CatalogPromocode>,
        price: Double?,
        fill: PromoCodeItem.Fill?,
        margins: DpRect,
        item: Goods? = null,
        showListingButton: Boolean = true,
        onItemClick: ((String) -> Unit)?,
        screenName: MainPageScreens? = null,
        blocksData: BlocksData.BlockData.Promocodes? = null,
        isGrid: Boolean,
        onPromoCodeClick: (String) -> Unit,
        onPromoCodeTextClick: (String) -> Unit,
        onPromoItemListClick: (String, String) -> Unit
    ) = promoCodes.mapIndexedTo(ArrayList(promoCodes.size)) { index, pc ->
        val analytics: Analytics.MainPageAnalytics? =
            if (blocksData != null && screenName != null)
                // Analytics exist only when both blocksData and screenName are given. The element
                // is named by the code, or by the title when the code is empty.
                Analytics.MainPageAnalytics.create(pc.code.ifEmpty { pc.title }, index, screenName, blocksData)
            else null
        // Each card's date text and date colour come from getEndDateLabel for the code's raw end
        // date.
        val (endDateText, colorScheme) = getEndDateLabel(pc.endDate)

        // price calculating
        val priceWithDiscount: Double? = price?.let { priceRaw ->
            pc.discountValue?.let { discountValue ->
                val discountSum = when (pc.absolute) {
                    // An absolute discount is subtracted as is. For example, price 500 and
                    // discount 600 gives -100 before the floor below.
                    true -> priceRaw - discountValue.toDouble()
                    false -> {
                        val percentage = discountValue.toDouble()
                        // A percentage discount: price 1000 at 15 gives 1000 - 150 = 850. When
                        // absolute is null, the when yields null and no discounted price is made.
                        priceRaw - (priceRaw * percentage / 100)
                    }
                    else -> null
                }

                // The discounted price never drops below 0.1 when isByBuild holds, and 1.0
                // otherwise. So the -100 above becomes 1.0 (or 0.1).
                val minPricePromo = if (BuildConfigChecks.isByBuild(buildConfigProvider)) 0.1 else 1.0
                discountSum?.coerceAtLeast(minPricePromo)
            }
        }
        // Old and new prices are shown only when a base price was given and a discount could be
        // computed.
        val priceWithPromocode: PromoCodeItem.PriceState? =
            if (price != null && priceWithDiscount != null) {
                PromoCodeItem.PriceState(
                    oldPrice = PriceFormatter.formatDoubleWithCurrency(price),
                    newPrice = PriceFormatter.formatDoubleWithCurrency(priceWithDiscount)
                )
            } else null
        val goodsPreview: GoodsPreview? =
            if (item != null && price != null && priceWithDiscount != null) {
                // The goods preview carries the discounted total and the old total. A goods item
                // without an id gets the literal fallback id. Quantity fills both quantity and
                // realQuantity.
                val id = item.id ?: "goods_id"
                GoodsPreview(
                    id = id,
                    code = item.code.orEmpty(),
                    skuId = item.skuId.orEmpty(),
                    parentId = item.parentId,
                    name = item.title.orEmpty(),
                    quantity = item.quantity,
                    realQuantity = item.quantity,
                    imageUrl = item.pictures?.firstOrNull()?.thumbnail,
                    total = priceWithDiscount.toBigDecimal(),
                    totalOld = price.toBigDecimal(),
                    hasDiscount = item.hasDiscount
                )
            } else null
        // The suffix gives a personal code a different item id from a non-personal code with the
        // same id. The listing button id is derived from this one as well.
        val idSuffix = if (pc.isPersonal) "_pers" else ""
        val itemId = pc.id + idSuffix
        val catalogUrl = pc.catalogUrl
        // The listing button appears only when the caller allows it and catalogUrl is non-empty. A
        // tap reports the promo code together with the catalog URL.
        val listingState: ButtonNarrowItem.State? =
            if (showListingButton && catalogUrl.isNotEmpty()) {
                ButtonNarrowItem.State(
                    id = itemId + "_listing_btn",
                    caption = TextValueState(resManager.getString(R.string.catalog_promocodes_listing_btn)),
                    fill = ButtonNarrowItem.Fill.PRIMARY,
                    size = ButtonNarrowItem.Size.SMALL,
                    trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
                    margins = DpRectPresets.listingButtonMargins,
                    onClick = { onPromoItemListClick(pc.promoCode, catalogUrl) }
                )
            } else null
        // A null fill falls back to BASE, and a null showQr counts as false. QR margins are built
        // as null and then replaced with the preset. endDate prefers the timezone-aware value and
        // otherwise parses the raw string. onView is wired only when onItemClick is given, and it
        // reports the state's id. The trackable id falls back to the title when the code id is
        // empty.
        PromoCodeItem.State(
            id = itemId,
            fill = fill ?: PromoCodeItem.Fill.BASE,
            dateColor = ColorValue.Res(colorScheme).toDateColor(),
            date = endDateText,
            hasLimits = pc.isLimited,
            description = pc.title.replaceSpacesWithNbsp(),
            listingButtonState = listingState,
            promoCodeQrState = getPromoQrCodeState(
                promo = pc.promoCode,
                showQr = pc.showQr == true,
                margins = null,
                onCopyClick = onPromoCodeTextClick
            ).copy(margins = DpRectPresets.promoQrCodeMargins),
            priceState = priceWithPromocode,
            isPersonal = pc.isPersonal,
            isViewed = pc.isViewed,
            redeemValue = getRedeemValueLabel(pc.redeemValue),
            margins = margins,
            width = ViewDimension.MatchParent,
            height = ViewDimension.WrapContent,
            onViewClick = { onPromoCodeClick(pc.promoCode) },
            endDate = pc.endDateWithTimeZone ?: DateUtils2.parseAnyDate(pc.endDate),
            onView = onItemClick?.let { onItem -> { state: PromoCodeItem.State -> onItem(state.id) } },
            trackableState = ViewState.TrackableState(
                ViewsAnalyticsData(
                    id = pc.id.ifEmpty { pc.title },
                    viewData = ViewData.UnknownViewData(),
                    mainPageAnalytics = ViewsAnalyticsData.MainPageAnalytics(
                        mainPageBlockId = analytics?.blockId?.toInt(),
                        mainPageBlockOrder = analytics?.blockOrder,
                        mainPageBlockName = analytics?.blockName,
                        mainPageBlockLayout = analytics?.blockLayout,
                        mainPageBlockType = analytics?.blockType,
                        selectedCategory = analytics?.selectedCategory,
                        mainPageTitle = analytics?.contentTitle,
                        elementName = analytics?.elementName
                    )
                )
            ),
            data = PromoCodeData(
                promoCode = pc,
                goodsPreview = goodsPreview,
                mainPageAnalytics = analytics
            )
        )
    }

    /**
     * Every QR state gets the same fixed id. Showing a QR switches both the icon and the style
     * flag; otherwise the copy icon is used. The label is uppercased with toRuUpper, but a tap
     * passes the promo string as it was given.
     */
    fun getPromoQrCodeState(
        promo: String,
        showQr: Boolean,
        margins: DpRect?,
        onCopyClick: (String) -> Unit
    ): PromoQrCodeCardItem.State {
        return PromoQrCodeCardItem.State(
            id = "promocode_qr_code_id",
            text = promo.toRuUpper(),
            margins = margins,
            iconType = PromoQrCodeCardItem.IconType(
                promoIconRes = if (showQr) ru.melvilor.dmbonus.uikit.R.drawable.ic_24_bonus_qr else ru.melvilor.dmbonus.uikit.R.drawable.ic_24_copy,
                isQrStyle = showQr,
            ),
            onViewClick = {
                onCopyClick(promo)
            }
        )
    }

    /**
     * An end date that does not parse falls back to the current moment. A result of 0 or 1 days
     * keeps the focus_normal colour and uses a fixed string resource. Every other count, including
     * negative ones, switches to base_normal and shows the formatted date inside the
     * catalog_promocodes_upto string.
     */
    fun getEndDateLabel(endDate: String): Pair<String, Int> {
        var colorScheme = R.color.focus_normal

        val endCal: Date = DateUtils2.parseAnyDate(endDate) ?: Date()

        val days = DateUtils2.daysUntilDate(endCal)
        when (days) {
            0 -> {
                return Pair(resManager.getString(R.string.catalog_promocodes_new_hot_today_left), colorScheme)
            }

            1 -> {
                return Pair(resManager.getString(R.string.catalog_promocodes_new_hot_yesterday_left), colorScheme)
            }

            else -> {
                colorScheme = R.color.base_normal
                val formattedDate: String = PriceFormatter.formatDate(endCal.time)
                val endDateText = resManager.getFormattedString(
                    ru.melvilor.dmbonus.uikit.R.string.catalog_promocodes_upto,
                    formattedDate
                )
                return Pair(endDateText, colorScheme)
            }
        }
    }

    /**
     * Cart codes are never shown as QR, have no listing button, no price, no card click and no
     * analytics data. Only the copy tap is reported, with the code text. The redeem label comes
     * from remainingApplyCount, and margins use the simple-promocode preset.
     */
    fun buildSimplePromoCodes(
        promoCodes: List<CartAvailablePromocodesModel>,
        onPromoCodeTextClick: (String) -> Unit
    ) = promoCodes.mapIndexed { index, model ->
        val (endDateText, colorScheme) = getEndDateLabel(model.end)
        PromoCodeItem.State(
            id = model.id,
            dateColor = ColorValue.Res(colorScheme).toDateColor(),
            date = endDateText,
            hasLimits = false,
            description = model.text,
            listingButtonState = null,
            promoCodeQrState = getPromoQrCodeState(
                promo = model.promocode,
                showQr = false,
                margins = null,
                onCopyClick = onPromoCodeTextClick
            ).copy(margins = DpRectPresets.promoQrCodeMargins),
            priceState = null,
            isPersonal = false,
            isViewed = false,
            redeemValue = getRedeemValueLabel(model.remainingApplyCount),
            margins = DpRectPresets.simplePromoCodeMargins,
            onViewClick = null,
            endDate = model.expireDateWithTimeZone ?: DateUtils2.parseAnyDate(model.end),
            onView = null,
            trackableState = ViewState.TrackableState(
                ViewsAnalyticsData(
                    id = model.id,
                    mainPageAnalytics = null
                )
            ),
            data = null
        )
    }

    /**
     * The order of the checks matters. A count above 20 gives the reusable text with no number, 1
     * gives the single-use text and 0 gives an empty string. Any other count, from 2 to 20 or
     * negative, is formatted into the count string; for example, 5 gives that string with 5.
     */
    fun getRedeemValueText(count: Int): String {
        return when {
            count > 20 -> {
                resManager.getString(R.string.catalog_promocodes_redeem_value_reusable)
            }

            count == 1 -> {
                resManager.getString(R.string.catalog_promocodes_redeem_value_single)
            }

            count == 0 -> {
                ""
            }

            else -> {
                String.format(
                    resManager.getString(R.string.catalog_promocodes_redeem_value_reusable_with_count),
                    count
                )
            }
        }
    }

    /**
     * The text is wrapped in the with_dot format string only when it is non-empty. So a count of 0
     * yields an empty label rather than the bare wrapper.
     */
    fun getRedeemValueLabel(count: Int): String {
        val redeemValue = getRedeemValueText(count)
        return if (redeemValue.isNotEmpty()) {
            String.format(resManager.getString(R.string.catalog_promocodes_redeem_value_with_dot), redeemValue)
        } else ""
    }

    /**
     * The card width is the screen width in dp, minus 32, minus 5 percent of that width. For
     * example, 400 dp gives 400 - 32 - 20 = 348. Heights are measured at this width, and the
     * tallest one (0 when the calculator returns null) is applied to every card, so all cards
     * match. The function is suspend because computeMaxHeight is called from it.
     */
    suspend fun calculateItemWidths(items: List<PromoCodeItem.State>): List<PromoCodeItem.State> {
        // screen width in dp minus side paddings and 5% of the screen width
        val screenWidthDp = ScreenMetrics.screenWidth() / ScreenMetrics.density()
        val cardItemWidth = ViewDimension.Dp((screenWidthDp - 32 - screenWidthDp * 0.05).toInt())
        val listWithItemsWidth = items.map { item ->
            item.copy(width = cardItemWidth)
        }
        val maxHeight = calculator.computeMaxHeight(ArrayList(listWithItemsWidth)).orZeroInt()
        return items.map { item ->
            item.copy(width = cardItemWidth, height = ViewDimension.Px(maxHeight))
        }
    }

    /**
     * Every container gets the base_light4 background and a new SpacingItemDecoration instance.
     * The caller supplies the id, scroll keeper, margins and optional outline.
     */
    fun createContainerState(
        id: String,
        items: List<PromoCodeItem.State>,
        scrollKeeper: ScrollKeeper,
        margins: DpRect,
        background: RoundOutlineProvider?,
    ): RecyclerContainerItem.State = RecyclerContainerItem.State(
        id = id,
        scrollKeeper = scrollKeeper,
        recyclerState = items,
        backgroundColor = ColorValue.Res(R.color.base_light4),
        dmMargin = margins,
        outlineProvider = background,
        recyclerItemDecorations = listOf(SpacingItemDecoration())
    )

    /**
     * Adds 4 dp horizontal offsets between recycler items. For three items the offsets are: item 0
     * right 4; item 1 left 4 and right 4; item 2 left 4 and right 4. Neighbouring items after the
     * first therefore sit 8 dp apart.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Views with no adapter position, such as one being removed, get no offsets.
            if (position == RecyclerView.NO_POSITION) return

            when {
                position > 0 -> {
                    outRect.left = 4.dp.px
                    outRect.right = 4.dp.px
                }

                // The first item gets a right offset only when there is more than one item, so a
                // lone card has no extra spacing.
                position == 0 -> {
                    if (state.itemCount > 1) {
                        outRect.right = 4.dp.px
                    }
                }

                position == state.itemCount - 1 -> {
                    outRect.left = 4.dp.px
                }
            }
        }
    }
}
