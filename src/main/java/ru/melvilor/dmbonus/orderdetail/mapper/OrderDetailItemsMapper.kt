/*
 * Turns an Order into recycler items for the order detail screen, built separately for an
 * available and an unavailable goods section chosen by isAvailableGoods. buildEntryItems gives one
 * preview card per matching entry plus an optional package-issue notice. buildGoodsShortItem gives
 * a compact strip of the same previews. buildOrderItems gives the totals block, which is full for
 * the available section and a one-line total otherwise. Callbacks from the caller are wired into
 * each card's click handlers. The two feature flags are read lazily and then cached.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderEntry
import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalShortItem
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItem
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class OrderDetailItemsMapper(
    private val goodsPreviewMapper: GoodsPreviewMapper,
    private val basketTotalItemStateMapper: OrderTotalsMapper,
    private val orderDamagedGoodsMapper: DamagedGoodsNotificationMapper,
    feature: FeatureFlagManager,
    internal val resManager: ResourceProvider,
    private val getBasketStatusInteractor: ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
) {
    /**
     * Lazy means the flag is read on first use rather than at construction, and then kept for this
     * mapper's lifetime.
     */
    private val damagedGoodsEnabled by lazy { feature.isEnabled(FeatureFlag.DamagedGoodsNotification) }
    private val favoritesCategoriesEnabled by lazy { feature.isEnabled(FeatureFlag.FavoritesCategoriesInfoBlock) }

    /**
     * Returns items in entry order, and an empty list when order.entries is null.
     */
    fun buildEntryItems(
        order: Order,
        addAllToBasket: () -> Unit,
        addToBasket: (id: String, code: String) -> Unit,
        selectGoods: (id: String, code: String) -> Unit,
        isAvailableGoods: Boolean
    ) = arrayListOf<RecyclerItem>().apply {
        order.entries?.forEachIndexed { index, entry ->
            val showItem = (isAvailableGoods && entry.hasAvailable) || (!isAvailableGoods && entry.hasUnavailable)
            // index counts every entry, including ones filtered out, so if entry 0 has only
            // available goods, the unavailable section's first card gets presetRect004.
            val cornerRect = if (index == 0) {
                DpRectPresets.presetRect012
            } else {
                DpRectPresets.presetRect004
            }
            if (showItem) {
                val goodsListItem = run {
                    // Basket status is computed only for resolved orders with a product; otherwise
                    // it stays null and the card gets no basket button.
                    val basketStatus: GoodBasketStatus? =
                        if (order.isResolved) entry.product?.let {
                            getBasketStatusInteractor.fromGoods(it)
                        } else null
                    // When the preview mapper returns null no card is added, but the package
                    // notice below can still be added for that entry.
                    goodsPreviewMapper.fromOrderEntry(entry, isAvailableGoods)?.let { previewGoods ->

                        val isAvailableModifierColor = if (isAvailableGoods) {
                            R.color.base_light4
                        } else {
                            R.color.base_light3
                        }

                        // In-basket goods get the NICE fill and others get PRIMARY_ADDITIONAL. The
                        // spinner shows only while the status is LOADING_PROGRESS_BUY.
                        val basketButtonData = basketStatus?.let { basketStatusData ->
                            val fill = if (basketStatusData.goodInBasket) {
                                ButtonIconItem.Fill.NICE
                            } else {
                                ButtonIconItem.Fill.PRIMARY_ADDITIONAL
                            }
                            ButtonIconItem.State(
                                id = "basket_button_view",
                                shape = ButtonIconItem.Shape.SQUARE,
                                fill = fill,
                                icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_cart),
                                isLoading = basketStatusData.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY
                            )
                        }

                        GoodsPreviewItem.State(
                            goodsPreview = previewGoods,
                            available = isAvailableGoods,
                            dmPadding = cornerRect,
                            backgroundColor = isAvailableModifierColor,
                            basketBtnState = basketButtonData,
                            clickBasket = BasketAwareClickHandler(
                                basketStatus,
                                addAllToBasket,
                                addToBasket
                            ),
                            // The card opens by the goods' id and code.
                            clickAction = { id, _ -> selectGoods(id, previewGoods.code) }
                        )
                    }
                }
                goodsListItem?.run { add(this) }

                // уведомление о повреждённой или отсутствующей упаковке
                if (damagedGoodsEnabled && isAvailableGoods) {
                    // Null conditions count as none, so no notice is built.
                    val conditions = entry.conditions.orEmpty()
                    // DAMAGED_PACKAGE is checked first, so when both conditions are present only
                    // the damaged-package text is shown.
                    val packageText = when {
                        OrderEntry.PackageCondition.DAMAGED_PACKAGE in conditions ->
                            orderDamagedGoodsMapper.resManager.getString(R.string.goods_has_damaged_package)
                        OrderEntry.PackageCondition.NO_PACKAGE in conditions ->
                            orderDamagedGoodsMapper.resManager.getString(R.string.goods_has_no_package)
                        else -> null
                    }
                    packageText?.let { text ->
                        NotificationItem.State(
                            id = "${entry.index}_damaged_goods",
                            size = NotificationItem.Size.Medium,
                            title = TextValueState(
                                orderDamagedGoodsMapper.resManager.getString(R.string.goods_has_package_issues),
                                TextStyleToken.Bold.f100 + ColorToken.Text.primary
                            ),
                            caption = TextValueState(
                                text,
                                TextStyleToken.Regular.f70 + ColorToken.Text.primary
                            ),
                            fill = NotificationItem.Fill.BaseLight,
                            margins = DpRectPresets.notificationMargin
                        )
                    }?.run { add(this) }
                }
            }
        }
    }

    /**
     * Returns null only when entries is null; an empty entry list still yields a state with no
     * items.
     */
    fun buildGoodsShortItem(
        order: Order,
        isAvailableGoods: Boolean,
        changeOrderCode: (String) -> Unit
    ): GoodsShortItem.State? {

        // если заказ лишен товаров
        val entries = order.entries ?: return null

        // The same section filter as buildEntryItems: takeIf turns false into null so mapNotNull
        // drops the entry, and a null preview is dropped too.
        val products = entries
            .mapNotNull { entry ->
                ((isAvailableGoods && entry.hasAvailable) || (!isAvailableGoods && entry.hasUnavailable))
                    .takeIf { it }
                    ?.let { goodsPreviewMapper.fromOrderEntry(entry, isAvailableGoods) }
            }

        val isAvailableModifierColor = if (isAvailableGoods) {
            R.color.base_light4
        } else {
            R.color.base_light3
        }

        // Unavailable goods get the SPECIAL fill on the expand button.
        val countButtonModifierColor = if (isAvailableGoods) {
            ButtonIconItem.Fill.PRIMARY_ADDITIONAL
        } else {
            ButtonIconItem.Fill.SPECIAL
        }

        return GoodsShortItem.State(
            id = "partial_order",
            items = products,
            onExpand = OrderCodeClickAction(callback = changeOrderCode, order = order),
            dmPadding = DpRectPresets.blockPaddings,
            backgroundColor = isAvailableModifierColor,
            expandButtonFill = countButtonModifierColor,
            available = isAvailableGoods,
        )
    }

    /**
     * The available section gets a divider, totals rows and, if enabled, the favorites info
     * notice. The unavailable section gets a single short total item.
     */
    fun buildOrderItems(
        order: Order,
        isAvailableGoods: Boolean,
        totalFeatureParams: OrderTotalsMapper.TotalFeatureParams
    ) = arrayListOf<RecyclerItem>().apply {
        if (isAvailableGoods) {
            EmptyItem.State(
                UI_CELL_KEY_EXPANDED_DIVIDER + order.code,
                padding = DpRectPresets.blockPaddings,
                backgroundColor = R.color.base_light3,
                delimiterBackgroundColor = R.color.base_light4
            )
                .run { add(this) }

            // Whole orders use mapOrderTotals; partial orders build totals from partialCosts with
            // the collected count.
            val selectedText = if (!order.isPartialOrder) {
                basketTotalItemStateMapper.mapOrderTotals(
                    padding = DpRectPresets.blockPaddings,
                    order = order,
                    totalFeatureParams = totalFeatureParams
                )
            } else {
                // If partialCosts is null, every cost field passed on below is null.
                val partialCosts = order.partialCosts
                // Sums collectedCount over available entries only, e.g. 2 and 3 give 5.
                val collectedCount = order.availableEntries.sumOf { it.collectedCount }
                basketTotalItemStateMapper.buildBasketTotal(
                    DpRectPresets.blockPaddings,
                    order,
                    collectedCount,
                    OrderTotalsMapper.CostsParams(
                        partialCosts?.total,
                        partialCosts?.subtotalWithoutDiscount,
                        partialCosts?.delivery,
                        partialCosts?.donation,
                        partialCosts?.discount,
                        if (totalFeatureParams.isServiceFeeEnabled) partialCosts?.serviceFee else null
                    )
                )
            }

            addAll(selectedText)

            if (favoritesCategoriesEnabled) {
                orderFavoritesCategoriesInfo(order)
                    .run { add(this) }
            }
        } else {
            // Builds the label and the formatted price joined by one space, taking the partial
            // total for partial orders and the full total otherwise.
            val totalText = String.format(
                "%s %s",
                basketTotalItemStateMapper.resManager.getString(R.string.total_with_colon),
                PriceFormatter.format(
                    if (order.isPartialOrder) order.partialCosts?.total?.value else order.costs?.total?.value
                )
            )
            BasketTotalShortItem.State(
                UI_CELL_KEY_AVAILABLE_TOTAL_SHORT + order.code,
                totalText,
                DpRectPresets.blockPaddings,
                R.color.base_light4
            )
                .run { add(this) }
        }
    }

    /**
     * The notice id is the bare order code with no prefix; the caption passes only a value,
     * leaving the other text settings at their defaults.
     */
    private fun orderFavoritesCategoriesInfo(order: Order): NotificationItem.State {
        return NotificationItem.State(
            id = order.code,
            size = NotificationItem.Size.Medium,
            fill = NotificationItem.Fill.BaseLight,
            caption = TextValueState(
                value = resManager.getString(R.string.order_favorites_categories_info_block_caption)
            ),
            leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_art_bonuspoints1),
            margins = DpRectPresets.notificationMargin
        )
    }

    /**
     * Prefixes combined with the order code to form item keys.
     */
    companion object {
        private const val UI_CELL_KEY_EXPANDED_DIVIDER = "expanded_divider"
        private const val UI_CELL_KEY_AVAILABLE_TOTAL_SHORT = "available_total_short"
    }

}
