/*
 * Builds the view states for the goods section of an order-detail screen and handles the actions
 * those items raise. For an unresolved order, a per-order pair of flags in expandedStates decides
 * whether available and unavailable goods are shown in full or as a short item. Toggling a flag
 * asks the bound parent to refresh. For a resolved order, goods are always listed in full,
 * followed by optional point-of-service items, totals and unavailable goods. Item callbacks lead
 * to the product card, with analytics tracking, or add a product to the cart through the parent's
 * delegate holder, so bind should run before those callbacks fire.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.analytics2api.reporters.product.ProductReporter
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductTrackable
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper
import ru.melvilor.dmbonus.ext.addAllOrEmpty
import ru.melvilor.dmbonus.ext.addNonNull
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.mapper.ItemCallbackAction
import ru.melvilor.dmbonus.orderdetail.mapper.OrderDetailItemsMapper
import ru.melvilor.dmbonus.orderdetail.mapper.OrderTotalsMapper
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.orderdetail.ui.orderentriesview.OrderEntries
import ru.melvilor.dmbonus.productdelegate.actiondelegates.analyticsActionName
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.utils.delegate.unsafeLazy
import ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodCollapseItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.zoo.R

/**
 * The feature manager is read only by the two flag properties at the end of the class, which
 * evaluate it lazily rather than at construction.
 */
class OrderEntriesDelegate(
    private val navProduct: ProductNavigator,
    private val navCart: BasketNavigator,
    val feature: FeatureFlagManager,
    private val orderEntriesMapper: OrderDetailItemsMapper,
    private val productAnalytics: ProductReporter,
    private val productDelegateParamsMapper: ProductDelegateMapper,
) : OrderDetailDelegate {

    /**
     * Stays null until bind is called. While it is null, refresh requests are dropped, putToBasket
     * does nothing, no analytics action name is computed and no point-of-service items are added.
     */
    var parentView: OrderDetailActions? = null

    /**
     * Both flags default to false, so an order's goods start collapsed the first time the order is
     * built.
     */
    data class OrderEntriesState(
        val availableEntriesExpanded: Boolean = false,
        val unavailableEntriesExpanded: Boolean = false
    )

    /**
     * Keyed by order code. Entries are created only by buildViewData, and only for unresolved
     * orders, so the toggles below have nothing to flip for an order that was never built in that
     * state.
     */
    private val expandedStates = mutableMapOf<String, OrderEntriesState>()

    /**
     * Serves as both the expand and the collapse handler, because it inverts the current flag. If
     * no state exists for the code, nothing changes, but a refresh is still requested.
     */
    private fun changeAvailableEntries(orderCode: String) {
        expandedStates[orderCode]?.let { current ->
            expandedStates[orderCode] = current.copy(availableEntriesExpanded = !current.availableEntriesExpanded)
        }
        parentView?.refresh()
    }

    /**
     * Mirrors changeAvailableEntries for the unavailable-goods flag. The same rules apply to a
     * missing state and to the refresh that is always requested.
     */
    private fun changeUnavailableEntries(orderCode: String) {
        expandedStates[orderCode]?.let { current ->
            expandedStates[orderCode] = current.copy(unavailableEntriesExpanded = !current.unavailableEntriesExpanded)
        }
        parentView?.refresh()
    }

    /**
     * Passed as the bonus-price action to the entry builders, so tapping a bonus price opens the
     * cart.
     */
    private fun gotoBasket() {
        navCart.openCart()
    }

    /**
     * Для неразрешённого заказа списки доступных и недоступных товаров сворачиваются и разворачиваются,
     * для разрешённого заказа товары показываются полностью
     * */
    override fun buildViewData(data: Order): OrderDetailDelegate.ViewData {
        // Makes the mapper the implicit receiver for the builder calls and resManager used below.
        with(orderEntriesMapper) {
            val delimiterColor = R.color.base_light4
            // The companion marker tags this list as the data produced by this delegate.
            return OrderDetailDelegate.ViewData(
                Companion,
                buildList {
                    // Only unresolved orders get collapsible sections. Resolved orders take the
                    // else branch and show everything expanded.
                    if (!data.isResolved) {
                        // getOrPut stores a collapsed default on the first build for this order
                        // code. The toggle functions need this stored state before they can flip
                        // anything.
                        val states = expandedStates.getOrPut(data.code) { OrderEntriesState() }
                        val entriesAvailableExpanded = states.availableEntriesExpanded
                        val entriesUnavailableExpanded = states.unavailableEntriesExpanded

                        // The expand and collapse listeners refer to the same toggle. A tap on
                        // either one simply inverts whatever state the order currently has.
                        val expandAvailableListener = this@OrderEntriesDelegate::changeAvailableEntries
                        val collapseAvailableListener = this@OrderEntriesDelegate::changeAvailableEntries
                        val expandUnavailableListener = this@OrderEntriesDelegate::changeUnavailableEntries
                        val collapseUnavailableListener = this@OrderEntriesDelegate::changeUnavailableEntries
                        val bonusPriceAction = this@OrderEntriesDelegate::gotoBasket
                        // These lambdas capture the order being built, so a later tap can find the
                        // tapped product among its entries by id and code.
                        val putToBasketAction: (String, String) -> Unit = { goodsId, code -> putToBasket(data, goodsId, code) }
                        val goodsAction: (String, String) -> Unit = { goodsId, code -> gotoGoodsCard(data, goodsId, code) }
                        val totalFeatureParams = OrderTotalsMapper.TotalFeatureParams(
                            isServiceFeeEnabled = isServiceFeeEnabled
                        )

                        // When expanded, every available entry is shown. When collapsed, a single
                        // short item stands in for them. In both cases the order totals follow.
                        if (entriesAvailableExpanded) {
                            addAllOrEmpty(buildEntryItems(data, bonusPriceAction, putToBasketAction, goodsAction, isAvailableGoods = true))
                        } else {
                            addNonNull(buildGoodsShortItem(data, isAvailableGoods = true, expandAvailableListener))
                        }
                        addAllOrEmpty(buildOrderItems(data, isAvailableGoods = true, totalFeatureParams = totalFeatureParams))

                        // The collapse control is placed after the totals, not directly after the
                        // entries, when the available goods are expanded.
                        if (entriesAvailableExpanded) {
                            addNonNull(
                                CourierVariantGoodCollapseItem.State(
                                    id = data.code,
                                    onCollapse = ItemCallbackAction(data.code, collapseAvailableListener),
                                    available = true
                                )
                            )
                        }
                        // A partial order adds a 24-unit delimiter, then a nested block holding
                        // the unavailable goods.
                        if (data.isPartialOrder) {
                            add(
                                EmptyItem.State(
                                    "unavailable_entries_delimiter",
                                    24,
                                    backgroundColor = delimiterColor
                                )
                            )
                            add(
                                OrderEntries.State(
                                    id = "${data.code}unavailable_entries",
                                    title = if (data.isResolved) {
                                        resManager.getString(R.string.partial_resolved_order_unavailable_entries_title)
                                    } else {
                                        resManager.getQuantityString(
                                            R.plurals.order_unavailable_items_title,
                                            data.unavailableCount,
                                            data.unavailableCount
                                        )
                                    },
                                    subtitle = if (entriesUnavailableExpanded) {
                                        // The hint appears only while the unavailable block is
                                        // expanded. Collapsed, the block has no subtitle.
                                        resManager.getString(R.string.partial_order_entries_hint)
                                    } else {
                                        null
                                    },
                                    recyclerItems = buildList {
                                        // Expanded, the nested list holds the full entries plus a
                                        // collapse control marked available = false. Collapsed, it
                                        // holds only the short item, whose listener expands the
                                        // block.
                                        if (entriesUnavailableExpanded) {
                                            addAllOrEmpty(buildEntryItems(data, bonusPriceAction, putToBasketAction, goodsAction, isAvailableGoods = false))
                                            addNonNull(
                                                CourierVariantGoodCollapseItem.State(
                                                    id = data.code,
                                                    onCollapse = ItemCallbackAction(data.code, collapseUnavailableListener),
                                                    available = false
                                                )
                                            )
                                        } else {
                                            addNonNull(buildGoodsShortItem(data, isAvailableGoods = false, expandUnavailableListener))
                                        }
                                    }
                                )
                            )
                        }
                    } else {
                        // The resolved branch uses no expand state. Available goods, totals and
                        // any unavailable goods are always shown in full.
                        val bonusPriceAction = this@OrderEntriesDelegate::gotoBasket
                        val putToBasketAction: (String, String) -> Unit = { goodsId, code -> putToBasket(data, goodsId, code) }
                        val goodsAction: (String, String) -> Unit = { goodsId, code -> gotoGoodsCard(data, goodsId, code) }

                        addAllOrEmpty(buildEntryItems(data, bonusPriceAction, putToBasketAction, goodsAction, isAvailableGoods = true))
                        // Point-of-service items are added only when the feature flag is on and
                        // the order is offline. The items come from another delegate reached
                        // through the parent, and that chain yields null when no parent is bound.
                        if (pointOfServiceFlag.value && data.isOffline) {
                            add(
                                EmptyItem.State(
                                    "pointOfServiceDelimiter",
                                    24,
                                    backgroundColor = delimiterColor
                                )
                            )
                            addAllOrEmpty(parentView?.viewModel?.delegateHolder?.pointOfServiceDelegate?.buildViewData(data)?.data)
                        }
                        addAllOrEmpty(
                            buildOrderItems(
                                order = data,
                                isAvailableGoods = true,
                                totalFeatureParams = OrderTotalsMapper.TotalFeatureParams(
                                    isServiceFeeEnabled = isServiceFeeEnabled
                                )
                            )
                        )

                        val putToBasketAction2: (String, String) -> Unit = { goodsId, code -> putToBasket(data, goodsId, code) }
                        val goodsAction2: (String, String) -> Unit = { goodsId, code -> gotoGoodsCard(data, goodsId, code) }

                        // The unavailable block is null when the order is not partial.
                        addNonNull(
                            if (data.isPartialOrder) {
                                OrderEntries.State(
                                    id = "${data.code}unavailable_entries",
                                    title = if (data.isResolved) {
                                        resManager.getString(R.string.partial_resolved_order_unavailable_entries_title)
                                    } else {
                                        resManager.getQuantityString(
                                            R.plurals.order_unavailable_items_title,
                                            data.unavailableCount,
                                            data.unavailableCount
                                        )
                                    },
                                    subtitle = resManager.getString(R.string.partial_order_entries_hint),
                                    recyclerItems = buildList {
                                        addAllOrEmpty(buildEntryItems(data, bonusPriceAction, putToBasketAction2, goodsAction2, isAvailableGoods = false))
                                        // In the resolved layout, the unavailable entries are
                                        // followed by a 16-unit spacer and a 24-unit spacer, each
                                        // with its own background color.
                                        add(EmptyItem.State("unAvailableEmpty1", 16, backgroundColor = R.color.base_light3))
                                        add(EmptyItem.State("unAvailableEmpty2", 24, backgroundColor = delimiterColor))
                                    }
                                )
                            } else {
                                null
                            }
                        )
                    }
                }
            )
        }
    }

    /**
     * Finds the first entry whose product id matches goodsId, and code is not checked in this
     * lookup. Tracking runs only if such a product exists, but the navigation at the end runs in
     * every case, with code passed as the variant id.
     */
    fun gotoGoodsCard(order: Order, goodsId: String, code: String) {
        order.entries?.firstOrNull { it.product?.id == goodsId }?.product?.let { product ->
            var oldPrice = product.oldPrice?.price?.toDouble() ?: 0.0
            // Missing prices count as 0.0. For example, an old price of 200 and a price of 150
            // give a discount of 50. A missing or non-positive old price with a price of 150
            // becomes 150, giving a discount of 0.
            val price = product.price?.price?.toDouble() ?: 0.0
            // Без старой цены скидка считается нулевой
            if (!(oldPrice > 0.0)) {
                oldPrice = price
            }
            val discount = oldPrice - price
            // The trigger type is derived only when a delegate holder is reachable through the
            // bound parent. Otherwise it is reported as null. The mapper used here is the one
            // passed to the constructor.
            val delegateSet = parentView?.viewModel?.delegateHolder
            var actionName: String? = null
            if (delegateSet != null) {
                actionName = analyticsActionName(productDelegateParamsMapper.map(product))
            }
            val orders = Analytics.ProductViewFrom.Orders()
            // Each call reports one view, with quantity fixed at 1 and the list name taken from
            // the orders page.
            productAnalytics.trackProduct(
                ProductTrackable(
                    from = orders.value,
                    itemListName = AnalyticsPage.ORDERS.value,
                    productId = product.id,
                    sku = product.goodsId,
                    name = product.title,
                    triggerType = actionName,
                    price = oldPrice,
                    finalPrice = price,
                    discount = discount,
                    quantity = 1,
                    rating = product.rating,
                    reviewsCount = product.reviewCount,
                    vendorId = product.vendorId
                )
            )
        }
        // Reached even when no matching product was found, so the card still opens for goodsId.
        navProduct.openProduct(
            goodsId,
            variantId = code,
            viewFrom = Analytics.GoodsViewFrom.PREVIOUS_ORDERS()
        )
    }

    /**
     * Unlike gotoGoodsCard, the product must match both id and code. The method returns silently
     * when no parent or delegate holder is bound, or when no product matches.
     */
    fun putToBasket(order: Order, goodsId: String, code: String) {
        val delegateSet = parentView?.viewModel?.delegateHolder ?: return
        val goodsDelegate = delegateSet.cartActionDelegate
        val goods = order.entries
            ?.mapNotNull { it.product }
            ?.firstOrNull { it.id == goodsId && it.code == code }
            ?: return
        val productDelegate = goodsDelegate.goodsDelegate
        // The product is mapped with the cart delegate's own mapper, not with the mapper passed to
        // this class.
        val model = goodsDelegate.productDelegateParamsMapper.map(goods)
        // Labels that the analytics mapper turns into null are dropped. The whole list is null
        // when the product has no labels.
        val labels = goods.labels?.mapNotNull { GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(it) }
        productDelegate.addToCart(
            model,
            info = GoodsDelegateAnalyticsData(
                analyticsPage = AnalyticsPage.ORDERS,
                labels = labels
            )
        )
    }

    override fun onShow() {}

    override fun onHide() {}

    /**
     * Stores the parent, which enables refreshes, cart actions, point-of-service items and
     * analytics action names.
     */
    override fun bind(parent: OrderDetailActions) {
        parentView = parent
    }

    /**
     * The flag is first requested from the resolved-order branch of buildViewData, through .value.
     */
    private val pointOfServiceFlag = unsafeLazy { feature.isEnabled(FeatureFlag.PurchasesFromOfflineFeature) }
    /**
     * Passed into the totals parameters in both the unresolved and the resolved branches.
     */
    private val isServiceFeeEnabled by feature.lazyBooleanFlag(FeatureFlag.ServiceFee)

    /**
     * The companion object is the marker passed into every ViewData this delegate builds.
     */
    companion object : OrderDetailDelegate.ViewData.ViewDataMarker
}
