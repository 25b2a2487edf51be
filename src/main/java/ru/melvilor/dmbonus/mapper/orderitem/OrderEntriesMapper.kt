/*
 * Turns one Order into flat lists of recycler item states: full goods rows, short previews,
 * totals, spacers, collapse buttons and a nested block for unavailable entries. The two public
 * builders, mapCompletedOrderEntires and mapActiveOrderEntires, split entries by hasAvailable and
 * hasUnavailable, put getTotal after the available part, and for partial orders wrap the
 * unavailable part in OrderEntries.State. Only the active builder switches each section between
 * full rows and a short preview, based on expansion flags the caller keeps. The mapper holds no
 * state of its own; click callbacks are captured in the built lambdas, and basket status is read
 * at mapping time.
 */
package ru.melvilor.dmbonus.mapper.orderitem

import android.app.Application
import com.melvilor.recycli.adapters.RecyclerItem
import basket.BasketRepository
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderEntry
import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemStateMapper
import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalShortItem
import ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodCollapseItem
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsPreview
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItem
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.ui.orderentriesview.OrderEntries
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItem
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.BasketPadding
import utils.AppContextHolder
import utils.AppContextHolder.PriceFormatter
import ru.melvilor.dmbonus.utils.dpToPx

/**
 * The Application supplies string and plural resources. The repository supplies basket status. The
 * two mappers build the preview and total item states.
 */
class OrderEntriesMapper(
    private val app: Application,
    private val basketRepository: BasketRepository,
    private val goodsPreviewMapper: GoodsPreviewMapper,
    private val basketTotalItemStateMapper: BasketTotalItemStateMapper
) {

    /**
     * Builds one full goods row. Basket status is looked up only when the order is resolved and
     * the entry has a product. Otherwise it stays null, so the row has no basket button and put
     * always calls putToBasket. Status is captured once, so a later basket change shows only after
     * the list is mapped again. Example: for a resolved order whose product is already in the
     * basket, the button is green and tapping it calls gotoBasket instead of putToBasket.
     */
    private fun createGoodsItem(
        entry: OrderEntry,
        isOrderResolved: Boolean,
        available: Boolean,
        gotoBasket: () -> Unit,
        putToBasket: (sku: String) -> Unit,
        gotoGoodsCard: (id: String, storyId: String?) -> Unit,
    ): GoodsPreviewItem.State {
        // let only names the product here; the block still runs when product is null.
        return entry.product.let { product ->
            val basketStatus = if (isOrderResolved && product != null) {
                basketRepository.statusOf(
                    product = product
                )
            } else null

            // Unavailable rows get the gray basket background, and the preview is built with the
            // same available flag.
            GoodsPreviewItem.State(
                preview = goodsPreviewMapper.fromOrderEntry(
                    entry = entry,
                    available = available
                ),
                available = available,
                quantity = 1,
                padding = BasketPadding(24f, 12f, 24f, 12f),
                background = if (available) R.color.colorWhite else R.color.colorGrayBasket,
                button = basketStatus?.let(::getBasketButton),
                put = { sku ->
                    if (basketStatus?.goodInBasket == true)
                        gotoBasket()
                    else
                        putToBasket(sku)
                },
                gotoGoodsCard = gotoGoodsCard
            )
        }
    }

    /**
     * Builds the collapsed preview strip for one section. The expand lambda binds orderId, so the
     * callback receives the order code and not an item id. Previews start each on a new line only
     * in the available section.
     */
    private fun createShortItems(
        orderId: String,
        items: List<GoodsPreview>,
        available: Boolean,
        expand: (orderId: String) -> Unit,
    ) = GoodsShortItem.State(
        "partial_order",
        items,
        quantity = 1,
        expand = ({ expand(orderId) }),
        padding = BasketPadding(24f, 0f, 24f, 24f),
        background = if (available) R.color.colorWhite else R.color.colorGrayBasket,
        startFromEachNewLine = available
    )

    /**
     * Returns null only when order.entries is null, and an empty list when no entry has available
     * goods. An entry with both hasAvailable and hasUnavailable set appears here and also in
     * getUnavailableItems.
     */
    private fun getAvailableItems(
        order: Order,
        gotoBasket: () -> Unit,
        putToBasket: (sku: String) -> Unit,
        gotoGoodsCard: (id: String, storyId: String?) -> Unit,
    ): List<RecyclerItem>? = order.entries
        ?.mapNotNull { entry ->
            if (entry.hasAvailable)
                createGoodsItem(
                    entry = entry,
                    isOrderResolved = order.isResolved,
                    available = true,
                    gotoBasket = gotoBasket,
                    putToBasket = putToBasket,
                    gotoGoodsCard = gotoGoodsCard
                )
            else null
        }

    /**
     * The button is green when the good is in the basket and blue otherwise. A white progress
     * indicator shows only while loadingStatus is LOADING_PROGRESS_BUY. The button is always
     * enabled.
     */
    private fun getBasketButton(status: GoodBasketStatus): SmallButtItem.State {
        return SmallButtItem.State(
            cart = if (status.goodInBasket) SmallButtItem.BACK_GREEN else SmallButtItem.BACK_BLUE,
            cartIcon = if (status.goodInBasket) SmallButtItem.CART_WHITE else SmallButtItem.CART_WHITE,
            progress = if (status.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY)
                SmallButtItem.PROGRESS_WHITE
            else null,
            enabled = true
        )
    }

    /**
     * Builds the single item that closes the expanded available section. Its lambda passes the
     * order code to collapse.
     */
    private fun getCollapseButton(
        orderId: String,
        collapse: (orderId: String) -> Unit,
    ): RecyclerItem {
        return CourierVariantGoodCollapseItem.State(
            orderId,
            {
                collapse(orderId)
            },
            padding = BasketPadding(24f, 8f, 24f, 24f),
            available = true
        )
    }

    /**
     * Returns the collapse item for the unavailable section followed by a 24 dp white spacer. The
     * spacer id embeds orderId so it stays distinct when several orders share one list.
     */
    private fun getCollapseUnavailableButton(
        orderId: String,
        collapse: (orderId: String) -> Unit,
    ): List<RecyclerItem> {
        val list = arrayListOf<RecyclerItem>()

        list.add(
            CourierVariantGoodCollapseItem.State(
                orderId,
                {
                    collapse(orderId)
                },
                padding = BasketPadding(24f, 8f, 24f, 24f),
                available = false
            )
        )

        list.add(
            EmptyItem.State(
                "UnavailableItemsCollapseSpace${orderId}",
                heightPx = 24f.dpToPx(),
                nestedColor = R.color.colorWhite
            )
        )
        return list
    }

    /**
     * Returns null when order.entries is null. Otherwise it returns one GoodsShortItem, even if no
     * entry has available goods and its preview list is empty.
     */
    private fun getShortAvailableItem(
        order: Order,
        expand: (orderId: String) -> Unit,
    ) = order.entries
        ?.mapNotNull { entry ->
            if (entry.hasAvailable)
                goodsPreviewMapper.fromOrderEntry(
                    entry = entry,
                    available = true
                )
            else null
        }
        ?.let { items ->
            createShortItems(
                orderId = order.code,
                items = items,
                available = true,
                expand = expand
            )
        }

    /**
     * The trailing 24 dp spacer is always added. The result therefore holds one item when entries
     * are null and two otherwise.
     */
    private fun getShortUnavailableItem(
        order: Order,
        expand: (orderId: String) -> Unit,
    ): List<RecyclerItem> {
        val itemsList = order.entries
            ?.mapNotNull { entry ->
                if (entry.hasUnavailable)
                    goodsPreviewMapper.fromOrderEntry(
                        entry = entry,
                        available = false
                    )
                else null
            }
        val result = arrayListOf<RecyclerItem>()
        itemsList?.let {
            result.add(
                createShortItems(
                    orderId = order.code,
                    items = it,
                    available = false,
                    expand = expand
                )
            )
        }
        result.add(
            EmptyItem.State(
                id = "UnavailableShortItemsSpace${order.code}",
                heightPx = 24f.dpToPx(),
                nestedColor = R.color.colorWhite
            )
        )
        return result
    }

    private fun getUnavailableItems(
        order: Order,
        gotoBasket: () -> Unit,
        putToBasket: (sku: String) -> Unit,
        gotoGoodsCard: (id: String, storyId: String?) -> Unit,
    ): List<RecyclerItem>? = order.entries
        ?.mapNotNull { entry ->
            if (entry.hasUnavailable)
                createGoodsItem(
                    entry = entry,
                    isOrderResolved = order.isResolved,
                    available = false,
                    gotoBasket = gotoBasket,
                    putToBasket = putToBasket,
                    gotoGoodsCard = gotoGoodsCard
                )
            else null
        }

    /**
     * In expanded form, returns a gray divider and a full total built by
     * basketTotalItemStateMapper, using fromPartialOrder for partial orders and fromOrder
     * otherwise. In collapsed form, returns one short line made of the localized title and the
     * formatted price. Item ids embed the order code.
     */
    fun getTotal(
        order: Order,
        expanded: Boolean,
    ): List<RecyclerItem> {
        val list = arrayListOf<RecyclerItem>()

        if (expanded) {
            list.add(
                EmptyItem.State(
                    "expanded_divider${order.code}",
                    padding = BasketPadding(24f, 16f, 24f, 24f),
                    color = R.color.colorGrayBasket,
                    nestedColor = R.color.colorWhite
                )
            )
            list.add(
                if (order.isPartialOrder)
                    basketTotalItemStateMapper.fromPartialOrder(
                        id = "available_total_expanded${order.code}",
                        padding = BasketPadding(24f, 0f, 24f, 16f),
                        order = order,
                        includeByYouMessage = true
                    )
                else
                    basketTotalItemStateMapper.fromOrder(
                        id = "available_total_expanded${order.code}",
                        padding = BasketPadding(24f, 0f, 24f, 16f),
                        order = order,
                        includeByYouMessage = true
                    )
            )
        } else {
            val totalTitle = app.getString(ru.melvilor.dmbonus.ui.R.string.total_with_colon)
            // Partial orders show partialCosts and others show costs; either chain may give null.
            val totalValue = if (order.isPartialOrder)
                order.partialCosts?.total?.value
            else
                order.costs?.total?.value
            // The price is formatted only while the held context is still alive
            val context = AppContextHolder.context.get()
            // If the context is gone or the formatter yields null, the price becomes an empty
            // string, and the text is the title followed by a single space.
            val totalPrice = (if (context != null) PriceFormatter(totalValue).invoke(context) else null) ?: ""
            list.add(
                BasketTotalShortItem.State(
                    id = "available_total_short${order.code}",
                    text = String.format("%s %s", totalTitle, totalPrice),
                    padding = BasketPadding(24f, 0f, 24f, 16f),
                    background = R.color.colorWhite
                )
            )
        }
        return list
    }

    /**
     * Builds the list for a completed order with every section fully shown and no expand or
     * collapse controls. The list holds the available rows, the expanded total and, for partial
     * orders only, one OrderEntries block.
     */
    fun mapCompletedOrderEntires(
        order: Order,
        gotoBasket: () -> Unit,
        putToBasket: (sku: String) -> Unit,
        gotoGoodsCard: (id: String, storyId: String?) -> Unit,
    ): List<RecyclerItem> {
        val result = arrayListOf<RecyclerItem>()
        val availableItems = getAvailableItems(order, gotoBasket, putToBasket, gotoGoodsCard)
        if (availableItems != null) {
            result.addAll(availableItems)
        }
        result.addAll(getTotal(order = order, expanded = true))

        // Inside the block, unavailable rows are followed by a 16 dp gray spacer and then a 24 dp
        // white spacer.
        if (order.isPartialOrder) {
            val unAvailableItems =
                getUnavailableItems(order, gotoBasket, putToBasket, gotoGoodsCard)

            val unAvailableItemsList = arrayListOf<RecyclerItem>()

            if (unAvailableItems != null) unAvailableItemsList.addAll(unAvailableItems)

            unAvailableItemsList.add(
                EmptyItem.State(
                    "unAvailableEmpty1${order.code}",
                    heightPx = 16f.dpToPx(),
                    nestedColor = R.color.colorGrayBasket
                )
            )
            unAvailableItemsList.add(
                EmptyItem.State(
                    "unAvailableEmpty2${order.code}",
                    heightPx = 24f.dpToPx(),
                    nestedColor = R.color.colorWhite
                )
            )

            // A resolved order gets a fixed title. Otherwise the plural title uses
            // unavailableCount both to pick the plural form and as its format argument. The id is
            // built the same way as in mapActiveOrderEntires.
            result.add(
                OrderEntries.State(
                    id = "${order.code}unavailable_entries",
                    title = if (order.isResolved)
                        app.getString(ru.melvilor.dmbonus.ui.R.string.partial_resolved_order_unavailable_entries_title)
                    else
                        app.resources.getQuantityString(
                            ru.melvilor.dmbonus.ui.R.plurals.order_unavailable_items_title,
                            order.unavailableCount,
                            order.unavailableCount
                        ),
                    message = app.getString(ru.melvilor.dmbonus.ui.R.string.partial_order_entries_hint),
                    entries = unAvailableItemsList
                )
            )
        }

        return result
    }

    /**
     * Builds the list for an active order. The two flags choose full rows or a short preview for
     * each section. The four expand and collapse callbacks receive the order code, so the caller
     * can keep both flags per order and remap.
     */
    fun mapActiveOrderEntires(
        order: Order,
        availableEntriesExpanded: Boolean,
        unavailableEntriesExpanded: Boolean,
        expandAvailableEntries: (orderId: String) -> Unit,
        collapseAvailableEntries: (orderId: String) -> Unit,
        expandUnavailableEntries: (orderId: String) -> Unit,
        collapseUnavailableEntries: (orderId: String) -> Unit,
        gotoBasket: () -> Unit,
        putToBasket: (sku: String) -> Unit,
        gotoGoodsCard: (id: String, storyId: String?) -> Unit,
    ): List<RecyclerItem> {
        val result = arrayListOf<RecyclerItem>()

        if (availableEntriesExpanded) {
            val availableItems =
                getAvailableItems(order, gotoBasket, putToBasket, gotoGoodsCard)
            if (availableItems != null) {
                result.addAll(availableItems)
            }
        } else {
            // A null short item, which happens when entries are null, adds nothing to the list.
            val shortItems = getShortAvailableItem(order, expandAvailableEntries)
            if (shortItems != null) {
                result.add(shortItems)
            }
        }

        // The total follows the available flag, so a collapsed section gets the one-line total
        // instead of the divider and full total.
        result.addAll(getTotal(order = order, expanded = availableEntriesExpanded))

        // Only the expanded available section gets its own collapse item. The collapsed section is
        // expanded through the lambda inside its short item.
        if (availableEntriesExpanded) {
            result.add(
                getCollapseButton(
                    order.code,
                    collapse = collapseAvailableEntries
                )
            )
        }

        // The unavailable block is added only for partial orders, whatever the value of
        // unavailableEntriesExpanded.
        if (order.isPartialOrder) {
            val unAvailableItemsList = arrayListOf<RecyclerItem>()

            // When expanded, the rows are followed by the collapse item and its spacer. When
            // collapsed, the list holds the short preview and its spacer, so neither state leaves
            // the block without a trailing spacer.
            if (unavailableEntriesExpanded) {
                val unAvailableItems = getUnavailableItems(
                    order,
                    gotoBasket, putToBasket, gotoGoodsCard
                )
                if (unAvailableItems != null) unAvailableItemsList.addAll(unAvailableItems)
                unAvailableItemsList.addAll(
                    getCollapseUnavailableButton(order.code, collapseUnavailableEntries)
                )
            } else {
                val shortItems = getShortUnavailableItem(
                    order,
                    expandUnavailableEntries
                )
                unAvailableItemsList.addAll(shortItems)
            }

            // The hint message is shown only while the unavailable section is expanded; when
            // collapsed it is null.
            result.add(
                OrderEntries.State(
                    id = "${order.code}unavailable_entries",
                    title = if (order.isResolved)
                        app.getString(ru.melvilor.dmbonus.ui.R.string.partial_resolved_order_unavailable_entries_title)
                    else
                        app.resources.getQuantityString(
                            ru.melvilor.dmbonus.ui.R.plurals.order_unavailable_items_title,
                            order.unavailableCount,
                            order.unavailableCount
                        ),
                    message = if (unavailableEntriesExpanded)
                        app.getString(ru.melvilor.dmbonus.ui.R.string.partial_order_entries_hint)
                    else
                        null,
                    entries = unAvailableItemsList
                )
            )
        }

        return result
    }
}
