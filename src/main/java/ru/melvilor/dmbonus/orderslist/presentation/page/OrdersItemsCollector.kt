/*
 * Turns a page of orders into list rows for the orders screen: collectItems walks the orders in
 * sequence and appends one OrdersItem.State per order to the mutable list given to the
 * constructor. For each order it pulls mappers and delegates from OrdersListViewModel to build
 * several parts of the row: a repeat-order or go-to-basket button, a repayment block, a nested
 * list of notifications, a goods preview, and the status, price and description texts. Click
 * callbacks built here lead back into the view model's navigation, cancel, cart and payment
 * delegates. The settings' cache flag changes row ids, click handling and image fallbacks for rows
 * built from cached data.
 */
package ru.melvilor.dmbonus.orderslist.presentation.page

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.basket.model.filterNonZeroQuantity
import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.domain.orders.model.OrderListPageModel
import ru.melvilor.dmbonus.ext.addNonNull
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.model.payment.ChooseOnlinePaymentInfo
import ru.melvilor.dmbonus.orderslist.mapper.GotoBasketFunction
import ru.melvilor.dmbonus.orderslist.mapper.OrderCallbackInvoker
import ru.melvilor.dmbonus.orderslist.mapper.OrderEmptyMapper
import ru.melvilor.dmbonus.orderslist.mapper.PageActionFunction
import ru.melvilor.dmbonus.orderslist.mapper.RepeatOrderFunction
import ru.melvilor.dmbonus.orderslist.presentation.delegate.OrderEntriesCartHandler
import ru.melvilor.dmbonus.orderslist.presentation.delegate.PaymentResumeFunction
import ru.melvilor.dmbonus.orderslist.ui.OrdersItem
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.retrypayment.ChooseRepayment
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

/**
 * Holds the input orders, the view model whose delegates and mappers supply every sub-state, and
 * the caller's list that receives the rows. That list is only appended to, never cleared, so its
 * earlier contents stay in front.
 */
internal class OrdersItemsCollector(
    val orders: List<Order>,
    val presenter: OrdersListViewModel,
    private val items: MutableList<RecyclerItem>,
    val settings: OrderListPageModel

) {

    /**
     * Each call appends one row per order, in the order of the orders list, after whatever the
     * list already holds. Calling it twice on the same list yields each order twice.
     */
    fun collectItems() {
        for (order in orders) {

            val orderManagementDelegate = presenter.orderManagementDelegate
            // Management buttons get the delegate's disassemble and change-payment handlers as
            // callbacks. The resulting state is added to the row only for unresolved orders,
            // further down.
            val orderManagementButtonsState = orderManagementDelegate.orderManagementButtonsMapper.createButtonsState(
                order,
                orderManagementDelegate::requestDisassembleOrder,
                orderManagementDelegate::requestChangePaymentMethod,
                null,
                false,
                OrderEmptyMapper.defaultPadding
            )

            val orderViewDataMapper = presenter.ordersListViewDataMapper

            // Shared click handler for the row and its goods preview. A row built from offline
            // cache only shows a snackbar. Otherwise the order screen opens with the promocode
            // argument passed as the order GUID and the code as the order code.
            val onAction = OpenOrderReference { code, promocode, totalRow, isOfflineCached ->
                if (isOfflineCached) {
                    presenter.nav.showSnackbarText(
                        presenter.resManager.getString2(R.string.order_list_cache_clicked_message),
                        false
                    )
                } else {
                    presenter.orderDetailNav.openOrderScreen(
                        source = Analytics.OrderListSource.ORDER_LIST,
                        orderGUID = promocode,
                        orderCode = code,
                    )
                }
            }

            val cancelDelegate = presenter.cancelDelegate

            // Handed to the partial-issue notification, which calls it with the order and whether
            // that order's online payment failed.
            val onCancel: (order: Order, onlinePayFailed: Boolean) -> Unit =
                { order, onlinePayFailed ->
                    cancelDelegate.orderCancelDelegate.onCancelOrderClick(order, onlinePayFailed)
                }

            // Repeat order / go to basket button
            val repeatOrderDelegate = presenter.repeatOrderDelegate
            val orderCode = order.code
            val basketButtonMapper = repeatOrderDelegate.ordersListBasketButtonMapper
            // The repeat delegate keeps the codes of orders whose repeat is running; a match here
            // shows the repeat button in its loading state.
            val isRepeatInProgress = repeatOrderDelegate.productIds.contains(orderCode)
            val orderEntriesCartHandler = OrderEntriesCartHandler(repeatOrderDelegate, orderCode)
            val gotoBasket = repeatOrderDelegate.navCart::openCart
            val buttonResManager = basketButtonMapper.resManager
            val newButtonsStyle = basketButtonMapper.newButtonsStyle
            // Null and empty entry lists are treated alike here.
            val hasNoEntries = order.entries.isNullOrEmpty()
            // Only entries whose product is available somewhere count toward the basket check. An
            // order whose products are all unavailable gives an empty id list.
            val availableEntries = order.entries.orEmpty().filter { orderEntry ->
                orderEntry.product?.availableAny == true
            }
            val productIds = availableEntries.mapNotNull { orderEntry ->
                orderEntry.product?.goodsUniqueId()
            }
            // This flag decides between the go-to-basket and repeat-order buttons below.
            val isAllInBasket = basketButtonMapper.basketList.hasProducts(productIds.toSet())
            val isReturned = order.orderStatus is OrderStatus.Returned
            val ordersListBasketButtonItemState =
                if ((!newButtonsStyle.value || !isReturned && order.hasAvailableProducts()) && order.isResolved) {
                    // When all available goods are already in the basket, the button opens the
                    // cart. The new style switches its kind and fill to the additional look.
                    if (isAllInBasket && !hasNoEntries) {
                        ButtonItem.State(
                            id = "MyOrderBtnId",
                            kind = if (newButtonsStyle.value) ButtonItem.Kind.NORMAL else ButtonItem.Kind.MAIN,
                            fill = if (newButtonsStyle.value) ButtonItem.Fill.NICE_ADDITIONAL else ButtonItem.Fill.NICE,
                            size = ButtonItem.Size.Medium(),
                            text = buttonResManager.getString2(R.string.goto_basket),
                            onClick = GotoBasketFunction(gotoBasket),
                            width = ViewDimension.MatchConstraint
                        )
                    } else if (!isAllInBasket && !hasNoEntries) {
                        // Otherwise the button repeats the order through the cart handler bound to
                        // this order code, and spins while that repeat is in progress.
                        ButtonItem.State(
                            id = "MyOrderBtnId",
                            isLoading = isRepeatInProgress,
                            kind = if (newButtonsStyle.value) ButtonItem.Kind.NORMAL else ButtonItem.Kind.MAIN,
                            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                            size = ButtonItem.Size.Medium(),
                            text = buttonResManager.getString2(R.string.repeat_order),
                            onClick = RepeatOrderFunction(orderEntriesCartHandler, order),
                            width = ViewDimension.MatchConstraint
                        )
                    } else {
                        // An order without entries gets no button, even when it is resolved.
                        null
                    }
                } else {
                    null
                }

            // Repeat payment block
            val paymentDelegate = presenter.paymentDelegate
            val paymentVariantsByType = paymentDelegate.loadedPayments
            val loadedPaymentTypes = paymentDelegate.paymentTypeVisibility
            val paymentResumeState: ChooseRepayment.State? =
                if (order.lastUnpaidReason == null && !order.isOnlinePayFailed) {
                    null
                } else {
                    val defaultPaymentVariants =
                        paymentDelegate.ordersCachedPaymentInteractor.paymentsCache.paymentVariants
                    val paymentType = order.orderPaymentType?.type
                    // Loaded variants are used only when the order's payment type is marked true
                    // in paymentTypeVisibility. Even then, if the map holds no list for that type,
                    // the cached default variants are used, as they are in every other case.
                    val paymentVariants = if (loadedPaymentTypes[paymentType] == true) {
                        paymentVariantsByType[paymentType] ?: defaultPaymentVariants
                    } else {
                        defaultPaymentVariants
                    }
                    // Counts failed online payments across the whole page within this order's
                    // group, the order itself included. For example, three orders sharing a group
                    // code, two of them failed, give 2.
                    val failedPaymentsCount = orders.count { groupOrder ->
                        groupOrder.isOnlinePayFailed && groupOrder.groupCode == order.groupCode
                    }
                    val chooseRepaymentMapper = paymentDelegate.chooseRepaymentMapper
                    // The pending choice is looked up by the order's payment type and is null when
                    // nothing is pending for it.
                    val selectedVariant = paymentDelegate.pendingLoads[order.orderPaymentType?.type]
                    val pay = paymentDelegate::pay
                    val currentPaymentType = order.orderPaymentType?.type
                    // True only when the type is marked visible and a loaded list exists, so it
                    // tells the mapper whether paymentVariants came from the loaded map rather
                    // than the cache.
                    val isVariantsLoaded =
                        loadedPaymentTypes[currentPaymentType] == true && paymentVariantsByType[currentPaymentType] != null
                    // Only the first mokka calculation is passed on, or null when the order has
                    // none.
                    val paymentInfo = ChooseOnlinePaymentInfo(order.bankCalculations?.mokka?.firstOrNull())
                    chooseRepaymentMapper.createRepaymentState(
                        order,
                        paymentVariants,
                        failedPaymentsCount,
                        selectedVariant,
                        PaymentResumeFunction(paymentDelegate),
                        pay,
                        isVariantsLoaded,
                        // PaymentTypeUpdateAction's kind 0, run here (its other kind is the UI demo's
                        // search reference, which nothing creates): the order's payment type is
                        // hidden and the page reloaded.
                        {
                            order.orderPaymentType?.type?.let { paymentDelegate.paymentTypeVisibility[it] = false }
                            // The page reference is nullable; with no page attached, only the
                            // visibility flag changes and nothing reloads.
                            paymentDelegate.page?.loadCurrentPage()
                        },
                        OrderEmptyMapper.defaultPadding,
                        paymentInfo,
                        order.orderPaymentType,
                        paymentDelegate.paymentContent
                    )
                }

            val isCache = settings.isCache
            val orderDeliveryTextMapper = orderViewDataMapper.orderDeliveryMapper
            // Orders of the same group whose online payment failed
            val goodsCount = orders.count { groupOrder ->
                groupOrder.isOnlinePayFailed && groupOrder.groupCode == order.groupCode
            }
            // This local list shadows the constructor's items field. Notifications go into it as
            // the row's nested list, while the row itself reaches the outer list through
            // this.items below.
            val items: ArrayList<RecyclerItem> = ArrayList()
            val defaultPadding = OrderEmptyMapper.defaultPadding
            val delayedInfoState = orderViewDataMapper.delayedOrderInfoMapper.createNotificationState(order, defaultPadding, null, false)
            // The delay notice comes first. Like the damaged-goods notice, it is considered for
            // resolved and unresolved orders alike.
            items.addNonNull(delayedInfoState)
            // The payment, management, partial-issue, pickup-area and warning blocks are added, in
            // this order, only while the order is unresolved.
            if (order.isResolved.not()) {
                items.addNonNull(paymentResumeState)
                items.addNonNull(orderManagementButtonsState)
                val orderPartialIssueState = orderViewDataMapper.partialOrderIssueMapper.createPartialIssueNotification(order, defaultPadding, onCancel)
                items.addNonNull(orderPartialIssueState)
                val orderPickupAreaState
                        = orderViewDataMapper.orderPickupAreaMapper.buildPickupHint(order, defaultPadding)
                items.addNonNull(orderPickupAreaState)
                // Partial orders get no general warning notification.
                val orderWarningState = if (order.isPartialOrder) {
                    null
                } else {
                    orderViewDataMapper.orderWarningMapper.createWarningNotification(order, defaultPadding)
                }
                items.addNonNull(orderWarningState)
            }
            val orderDamagedGoodsState = orderViewDataMapper.orderDamagedGoodsMapper.createDamagedGoodsNotification(order, defaultPadding)
            items.addNonNull(orderDamagedGoodsState)
            // An 8 dp spacer is inserted at the top only when at least one notification was added.
            // Its id includes the order code, so spacers from different orders stay distinct.
            if (items.isNotEmpty()) {
                items.add(0, EmptyItem.State("issues_space_${order.code}", DimensionUtils.dpToPx(8)))
            }
            val orderLabelState = orderViewDataMapper.orderLabelMapper.createLabel(order)
            val orderPriceState = orderViewDataMapper.orderPriceMapper.createPaymentState(order, DpRectPresets.presetRect059)
            val orderMiniLabelState = orderViewDataMapper.orderMiniMapper.buildTitle(order, fullTitle = false)
            // The preview list is null when entries are null or empty. Entries without a product
            // are dropped, the products are run through filterNonZeroQuantity, and each remaining
            // one is mapped to a preview state with its quantity.
            val goodsPreviewListState = order.entries
                ?.takeIf { orderEntries ->
                    orderEntries.isNotEmpty()
                }
                ?.map { orderEntry ->
                    orderEntry.product?.apply {
                        // Writes the entry's count onto the product object the entry holds, so
                        // that object keeps this quantity after collection.
                        quantity = orderEntry.count
                    }
                }
                ?.filterNotNull()
                ?.let { goodsList ->
                    ArrayList(goodsList).filterNonZeroQuantity()
                }
                ?.map { goods ->
                    orderViewDataMapper.goodsPreviewMapper.forOrders(
                        goods.quantity,
                        goods,
                    )
                }
            // Shows up to four goods in at most two rows. Cached rows use the error image, live
            // rows use the placeholder, and a row never gets both.
            val goodsPreviewState = BasketGoodsPreviewItem.State(
                goods = goodsPreviewListState,
                dmPadding = DpRectPresets.presetRect111,
                onMoreClick = null,
                onItemsClick = OrderCallbackInvoker(
                    onAction,
                    order,
                    goodsCount,
                    isCache
                ),
                maxRowCount = 2,
                maxPossibleIteCountCount = 4,
                moreGoodsType = BasketGoodsPreviewItem.MoreGoodsType.ITEMS,
                imageErrorResId = if (isCache) UikitR.drawable.ic_art_error_no_image_primary else null,
                imagePlaceholderResId = if (isCache.not()) UikitR.drawable.nophoto else null,
            )

            // Cancelled and returned orders get no description. Other orders get the payment error
            // message when they are unpaid or failed online, and the delivery description
            // otherwise.
            val orderPaymentDescriptionState = when {
                order.orderStatus !is OrderStatus.Cancelled && order.orderStatus !is OrderStatus.Returned -> when {
                    order.lastUnpaidReason != null || order.isOnlinePayFailed -> orderViewDataMapper.orderPaymentDescriptionMapper.buildPaymentErrorMessage(
                        order
                    )
                    else -> orderDeliveryTextMapper.getDeliveryDescription(order)
                }
                else -> null
            }
            // The family mark depends on the mapper's enabled flag; while that flag is off, every
            // row is non-family.
            val isFamilyCard =
                if (orderViewDataMapper.enabled) {
                    order.delivery?.customer?.family?.isFamilyCard == true
                } else false
            // A click on the row goes through the same onAction as the preview's item clicks, with
            // the same failed-payment count and cache flag.
            val orderItemCallback = PageActionFunction(
                onAction,
                goodsCount,
                isCache
            )
            // The outline marks orders whose status, after normalizeForNotPayedStatus, is
            // WaitingPayment.
            val isNeedPayment = OrderStatus.normalizeForNotPayedStatus(order) is OrderStatus.WaitingPayment
            this.items.add(
                OrdersItem.State(
                    id = order.code + "_" + isCache,
                    orderCode = order.code,
                    guid = order.guid,
                    status = orderLabelState,
                    title = orderMiniLabelState,
                    orderNumber = if (orderViewDataMapper.hideOfflineOrderCode.value &&
                        (order.isOffline || order.orderStatus is OrderStatus.Returned)
                    ) {
                        null
                    } else {
                        order.code
                    },
                    price = orderPriceState,
                    previewsState = goodsPreviewState,
                    description = orderPaymentDescriptionState,
                    listState = items,
                    repeatOrderBtnState = ordersListBasketButtonItemState,
                    clickAction = orderItemCallback,
                    dmPadding = DpRectPresets.presetRect100,
                    isFamilyOrder = isFamilyCard,
                    storeQRAccess = order.delivery?.pointOfService?.qrAccess,
                    storeContactlessIssue = order.delivery?.pointOfService?.contactlessIssue,
                    pickupNotificationState =
                        orderDeliveryTextMapper.getAvailabilityNotice(order).let { text ->
                            if (text != null) {
                                // The pickup notice appears only when the delivery mapper returns
                                // a text for the order.
                                NotificationItem.State(
                                    id = "pick_up_notification",
                                    size = NotificationItem.Size.Medium,
                                    caption = TextValueState(
                                        text,
                                        TextStyleToken.Regular.f100 + ColorToken.Text.primary
                                    ),
                                    fill = NotificationItem.Fill.BaseLight,
                                    leadingIcon = ImageValue.Res(UikitR.drawable.ic_other_info),
                                    paddings = DpRectPresets.noticeContentPadding,
                                    margins = DpRectPresets.presetRect111
                                )
                            } else {
                                null
                            }
                        },
                    isPayed = order.isPayed,
                    isNeedOutline = isNeedPayment
                )
            )
        }
    }
}
