/*
 * Loads a single order, either by code or by guid, and turns it into the detail screen's request
 * state and flat entry list. reloadOrders runs the load on the IO dispatcher, with payment-status
 * and prefetch work running alongside it. It then maps success or failure onto analytics, payment
 * results, survey, subscription and empty or error states. On success, showOrder gathers ViewData
 * from every delegate in the shared delegateHolder and orders it by a fixed key sequence. It also
 * sets the repeat-order button and the instore+ prompts. Nothing runs until bind has supplied the
 * parent.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import ru.melvilor.core.monitoring.api.MonitoringEvent
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ForbiddenException
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.orders.trackable.TrackableOrder
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.RequestStateLiveData
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus as ApmStatus
import ru.melvilor.dmbonus.domain.cart.ext.toProductUniqueId
import ru.melvilor.dmbonus.domain.exceptions.OtherUserOrderException
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.ext.addItem
import ru.melvilor.dmbonus.ext.addItems
import ru.melvilor.dmbonus.ext.mapWithSeparators
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.order.AvailableActions
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.model.order.OrderStatusModel
import ru.melvilor.dmbonus.model.order.OrdersModel
import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate as BaseOrderDetailDelegate
import ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.defaultErrorSource
import ru.melvilor.dmbonus.utils.isZooApp
import ru.melvilor.dmbonus.utils.logException
import ru.melvilor.dmbonus.utils.orderDeliveredMarginPaddings
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Loads the order for the detail screen, publishes its request state and entry list, and drives
 * the sibling delegates reached through viewModel.delegateHolder.
 */
class OrderDetailDelegate(
    private val resManager: ResourceProvider,
    private val ordersInteractor: OrdersUseCase,
    private val generalExceptionHandlerDelegate: ErrorReporter
) : BaseDelegate(), BaseOrderDetailDelegate {

    /**
     * Null until bind is called; reloadOrders and showOrder return without doing anything while it
     * is null, because every sibling delegate is reached through it.
     */
    private var parentView: OrderDetailActions? = null

    override fun bind(parent: OrderDetailActions) {
        parentView = parent
    }

    override fun onShow() {}
    override fun onHide() {}

    /**
     * Drives the progress, success, empty and error overlays. It starts as null and is first set
     * to Progress by reloadOrders.
     */
    internal val requestState: RequestStateLiveData = RequestStateLiveData(null)
    private val entriesState: MutableStateFlow<List<Any>> = MutableStateFlow(listOf())
    /**
     * Read-only view of the section list built by showOrder; it is emptied by showEmptyState.
     */
    val entries: StateFlow<List<Any>> = entriesState.asStateFlow()

    /**
     * Set only in the success branch of reloadOrders, to null when the server returned no order; a
     * failed reload leaves the previous value untouched.
     */
    internal var order: Order? = null

    /**
     * This delegate adds no section of its own: it returns the interface default, which showOrder
     * then collects like any other delegate's data.
     */
    override fun buildViewData(order: Order): BaseOrderDetailDelegate.ViewData? {
        return super.buildViewData(order)
    }

    /**
     * Every call starts a new coroutine in delegateScope. The error state passes this method as
     * its retry callback, so one failed load can be retried any number of times.
     */
    fun reloadOrders() {
        val feature = parentView?.viewModel?.delegateHolder ?: return

        // APM timing starts here and ends as READY on success or CANCEL on failure.
        feature.screenMeasureDelegate.status = ApmStatus.LOADING
        val analytics = feature.analyticsDelegate
        if (analytics.needTrackOrderView && analytics.isTriggerCommunicationsEnabled.value) {
            analytics.triggerOrdersAnalytics.trackOrderRequest()
        }
        // Progress keeps the current entry count, so the overlay can size itself to what is
        // already shown; delay 0 shows it at once.
        requestState.value = RequestState.Progress(
            itemsCount = entriesState.value?.size,
            delay = 0L
        )
        delegateScope.launch {
            val result = try {
                Result.success(
                    withContext(Dispatchers.IO) {
                        // Side data is loaded in parallel with the order itself.
                        val jobs = arrayListOf(
                            async { feature.paymentStatusDelegate.prefetch() },
                            async { feature.prefetchDelegate.prefetch() }
                        )
                        // The order code is checked before the guid. With code "123" and any guid,
                        // getOrderByCode is used. With neither value set, the empty OrdersModel
                        // gives a null order, which ends in showEmptyState.
                        val orderCode = parentView?.viewModel?.delegateHolder?.argumentsDelegate?.orderId
                        val orderUuid = parentView?.viewModel?.delegateHolder?.argumentsDelegate?.orderGuid
                        val model = if (orderCode != null) {
                            ordersInteractor.getOrderByCode(orderCode).await()
                        } else if (orderUuid != null) {
                            ordersInteractor.getOrderByGuid(orderUuid).await()
                        } else {
                            OrdersModel(null, emptyList())
                        }
                        // The pay handler runs only when the order exists and its isNeedPay field
                        // is present, and it runs before the prefetches are awaited.
                        if (model.order?.isNeedPay != null) {
                            feature.paymentStatusDelegate.payHandler.handle(model.order)
                        }
                        // The model is returned only after both prefetches finish. If either one
                        // throws, awaitAll throws too, and the whole load takes the failure branch
                        // even when the order itself arrived.
                        jobs.awaitAll()
                        model
                    }
                )
            } catch (cancellation: CancellationException) {
                // Rethrown so that cancelling delegateScope stops the coroutine instead of being
                // reported and shown as a load error.
                throw cancellation
            } catch (throwable: Throwable) {
                // Every other failure is passed to the error reporter first, then wrapped so the
                // onFailure branch below can pick the screen state.
                generalExceptionHandlerDelegate.handle(throwable, defaultErrorSource(), false, true)
                Result.failure(throwable)
            }

            result.onSuccess { data ->
                val order = data.order
                // Stored before any UI work, so other code reading order sees the new value even
                // when the result is an empty state.
                this@OrderDetailDelegate.order = order
                feature.screenMeasureDelegate.status = ApmStatus.READY
                // The APM message and both analytics blocks nested inside run only when the screen
                // was opened with an order guid.
                analytics.parentView?.viewModel?.delegateHolder?.argumentsDelegate?.orderGuid?.let { orderId ->
                    analytics.apm.sendMessage(
                        MonitoringEvent.Message(
                            tag = "order_info",
                            message = "guid: $orderId",
                            level = MonitoringEvent.Level.CRITICAL
                        )
                    )

                    if (order != null) {
                        if (analytics.needTrackOrderView && analytics.isTriggerCommunicationsEnabled.value) {
                            // Cleared after the first full tracking. Later reloads then skip both
                            // trackOrder here and trackOrderRequest above.
                            analytics.needTrackOrderView = false

                            // A missing entries list gives an empty product list rather than
                            // skipping the event; missing ids become empty strings.
                            val products = order.entries
                                ?.map { entry ->
                                    TrackableOrder.Product(
                                        cart = entry.collectedCount,
                                        productId = entry.product?.id.orEmpty(),
                                        brandId = entry.product?.goodsBrand?.id.orEmpty(),
                                        categories = entry.product?.categoriesIds.orEmpty(),
                                    )
                                }.orEmpty()

                            analytics.triggerOrdersAnalytics.trackOrder(
                                TrackableOrder(
                                    orderId = order.code,
                                    status = order.status.orEmpty(),
                                    dateBuy = order.creationTime.orEmpty(),
                                    products = products,
                                )
                            )
                        }

                        // Flag guard, so orderView is sent at most once while isOrderViewTracked
                        // stays true.
                        if (!analytics.isOrderViewTracked) {
                            analytics.purchaseAnalytics.orderView(orderId = order.code)
                            analytics.isOrderViewTracked = true
                        }
                    }
                }
                if (order != null) {
                    requestState.success()
                    // Taken from the model rather than the order, so the review delegate knows
                    // whether any products still await a review.
                    feature.reviewDelegate.hasPendingReviews = data.pendingReviewProductsIds.isNotEmpty()

                    val survey = feature.surveyDelegate
                    // The survey is shown only for screens opened by order code, for resolved
                    // orders that ask for it. It runs in the survey delegate's own scope, so it
                    // does not hold up the rest of this branch.
                    if (survey.parentView?.viewModel?.delegateHolder?.argumentsDelegate?.orderId != null &&
                        order.orderStatus is OrderStatus.Resolved &&
                        order.needShowSurvey
                    ) {
                        survey.delegateScope.launch { survey.showSurvey(order) }
                    }

                    // Result of a card or instore+ payment started from this screen.
                    val payment = feature.paymentDelegate
                    // Reads as (neither payment started) || not paid. Example: card started and
                    // order paid makes the first branch false, so the else branch runs. Card
                    // started and not paid enters the first branch, and the result is set only if
                    // the status equals the AWAITING_ADDITIONAL_PAYMENT API name.
                    if (!payment.isInstorePlusPaymentStarted && !payment.isCardPaymentStarted || !order.isPayed) {
                        if (payment.isCardPaymentStarted &&
                            order.status == OrderStatusModel.AWAITING_ADDITIONAL_PAYMENT.nameFromApi
                        ) {
                            // A true result is posted under this key, then the group payment
                            // starts when the order has a group code.
                            payment.resultBus.setResult(true, "CARD_PAY_RESULT_KEY")
                            order.groupCode?.let { payment.payInteractor.payGroup(it) }
                        }
                    } else {
                        if (order.instorePlus?.isInstorePlusActive == true) {
                            payment.nav.showMessage(
                                payment.resManager.getString(R.string.instore_plus_delivery_pay_succes)
                            )
                        }
                        // The instore+ flag is cleared only on the paid path; the card flag below
                        // is cleared after every loaded order.
                        payment.isInstorePlusPaymentStarted = false
                    }
                    payment.isCardPaymentStarted = false
                    // Показываем заказ на экране
                    showOrder(order = order)
                } else {
                    // A successful response without an order is shown like a missing order, not as
                    // an error.
                    showEmptyState()
                }
                val subscription = feature.subscriptionDelegate
                // The subscription is loaded only when the feature is enabled and the order has a
                // code, in the subscription delegate's scope.
                if (subscription.isEnabled.value && order != null) {
                    val code = order.code
                    if (code != null) {
                        subscription.delegateScope.launch { subscription.loadSubscription(code) }
                    }
                }
            }

            result.onFailure { throwable ->
                logException(throwable)
                feature.screenMeasureDelegate.status = ApmStatus.CANCEL
                // An order belonging to another user and an HTTP 404 both show the empty state.
                // Every other failure gets the generic error with retry plus a critical APM error
                // when a guid is present.
                if (throwable is ForbiddenException && throwable.reason is OtherUserOrderException) {
                    showEmptyState()
                } else if (throwable is HttpException && throwable.code() == 404) {
                    showEmptyState()
                } else {
                    requestState.value = RequestState.Error(
                        message = resManager.getString(R.string.general_error),
                        icon = ru.melvilor.dmbonus.ui.R.drawable.ic_path_bullet_attention,
                        iconTint = 0,
                        itemsCount = entriesState.value.size.orZero(),
                        reloadClicked = ::reloadOrders
                    )
                    analytics.parentView?.viewModel?.delegateHolder?.argumentsDelegate?.orderGuid?.let { orderId ->
                        analytics.apm.sendMessage(
                            MonitoringEvent.Error(
                                tag = "order_info",
                                message = "guid: $orderId",
                                level = MonitoringEvent.Level.CRITICAL,
                                throwable = throwable
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Clears the entries so no stale sections stay behind the overlay. The phone-specific message
     * is chosen whenever an orderPhone argument is present.
     */
    private fun showEmptyState() {
        entriesState.value = listOf()
        val messageRes = if (parentView?.viewModel?.delegateHolder?.argumentsDelegate?.orderPhone != null) R.string.orders_list_empty_phone
        else R.string.orders_list_empty_order
        requestState.value = RequestState.Empty(
            message = resManager.getString(messageRes),
            icon = ru.melvilor.dmbonus.ui.R.drawable.dm_art_error_404
        )
    }

    /**
     * Accepts a null order: the order list and main button are then left unchanged, the entries
     * become empty, and the instore+ checks do nothing.
     */
    internal fun showOrder(order: Order?) {
        val feature = parentView?.viewModel?.delegateHolder ?: return
        val instorePlus = feature.instorePlusDelegate
        val isInstorePlusEnabled = instorePlus.isInstorePlusEnabled
        val payment = feature.paymentDelegate
        val paymentWaitState = payment.paymentWaitState

        // While a payment is awaiting, only the wait item is published and the method returns
        // early. Entries and buttons are then not rebuilt until a later call finds a different
        // payment status.
        if (payment.paymentStatus == OrderPaymentStatus.AWAITING) {
            val paymentRequestState = payment.parentView?.viewModel?.delegateHolder?.stateDelegate?.requestState
            paymentWaitState.value = PaymentWaitItem.State(
                id = "PaymentWaitItem",
                type = if (paymentRequestState?.value is RequestState.Idle) PaymentWaitItem.Type.TIMEOUT
                else PaymentWaitItem.Type.WAIT,
                onCancelClicked = { payment.cancelPaymentWait() }
            )
            return
        }

        order?.let {
            // Shares the loaded order with the orders delegate as a one-element list.
            feature.ordersDelegate.setOrders(orders = listOf(it))
        }

        // Кнопка в корзину или повторить заказ.
        val repeatOrder = feature.repeatOrderDelegate
        if (order != null) {
            val code = order.code
            // Only products with availableAny set to true count both for the in-cart check and for
            // repeating the order.
            val products = order.entries.orEmpty()
                .filter { it.product?.availableAny == true }
            val isExistInCart = repeatOrder.basketListInteractor.isAllInBasket(
                products.mapNotNull { it.product?.toProductUniqueId() }
            )
            // update replaces the button state in one step. A null result hides the main button.
            repeatOrder.mainButtonState.update {
                val mapper = repeatOrder.buttonMapper
                val gotoBasket = repeatOrder.basketNav::gotoBasket3
                val isRepeatInProgress = repeatOrder.repeatingOrderCodes.contains(code)
                val repeatOrderAction = { repeatOrder.repeatOrder(code, products) }
                // Without the redesign, any resolved order gets a button. With the redesign, it
                // also has to be not Returned and must have available products. Example: resolved,
                // redesign on, Returned gives null.
                if (order.isResolved && (!mapper.isRedesign ||
                            order.orderStatus !is OrderStatus.Returned && order.hasAvailableProducts())
                ) {
                    MainButtonContainer.State.Single(
                        holdShadowAtBottom = true,
                        button = if (isExistInCart) {
                            ButtonItem.State(
                                id = "go_to_basket".plus(order.code),
                                buttonKind = ButtonItem.Kind.MAIN,
                                buttonFill = ButtonItem.Fill.NICE,
                                buttonSizes = ButtonItem.Size.Medium(),
                                text = mapper.resManager.getString(R.string.goto_basket),
                                icon = if (!mapper.isRedesign && !isZooApp(mapper.buildConfig)) {
                                    ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_tabbar_cart)
                                } else {
                                    null
                                },
                                onClick = { gotoBasket() },
                                dmPadding = orderDeliveredMarginPaddings,
                                size = ViewDimension.MatchParent
                            )
                        } else {
                            ButtonItem.State(
                                id = "put_to_basket".plus(order.code),
                                isLoading = isRepeatInProgress,
                                buttonKind = ButtonItem.Kind.MAIN,
                                buttonFill = ButtonItem.Fill.PRIMARY,
                                buttonSizes = ButtonItem.Size.Medium(),
                                text = mapper.resManager.getString(R.string.repeat_order),
                                icon = if (!mapper.isRedesign && !isZooApp(mapper.buildConfig)) {
                                    ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_tabbar_cart)
                                } else {
                                    null
                                },
                                onClick = { repeatOrderAction() },
                                dmPadding = orderDeliveredMarginPaddings,
                                size = ViewDimension.MatchParent
                            )
                        }
                    )
                } else {
                    null
                }
            }
        }

        val itemsDelegate = feature.itemsDelegate
        // A null order yields an empty list. Otherwise the list is framed by an 8 top space and a
        // 12 end space.
        val items = if (order == null) listOf() else {
            val list = ArrayList<Any>()
            list.addItem(OrderItemsDelegate.createSpace(8, "top_space"))

            // Every delegate in the holder that implements the order-detail interface may
            // contribute ViewData; a null result means that delegate adds no section.
            val delegateData = itemsDelegate.parentView?.viewModel?.delegateHolder?.delegates.orEmpty()
                .mapNotNull { delegate ->
                    (delegate as? BaseOrderDetailDelegate)?.buildViewData(order)
                }
            // Keyed lookup for the ordering below. If two delegates return the same key, the later
            // one in the list wins.
            val delegateDataMap = delegateData.associateBy { it.key }
            val productKeys = OrderItemsDelegate.productGroupKeys(order)

            // Fixed order of the screen sections.
            val keys = ArrayList<BaseOrderDetailDelegate.ViewData.Key>()
            keys.addItems(
                listOf(
                    OrderHeaderDelegate.KEY,
                    OrderStatusDelegate.KEY,
                    OrderProgressDelegate.KEY,
                    OrderSurveyDelegate.KEY
                )
            )
            keys.addItems(OrderItemsDelegate.productGroupKeys(order))
            keys.addItem(OrderProductsDelegate.KEY)
            // Delivery, recipient, address, store, pickup, payment, bonus, total and action
            // sections are listed only for orders that are not resolved.
            if (!order.isResolved) {
                keys.addItems(
                    listOf(
                        OrderDeliveryDelegate.KEY,
                        OrderRecipientDelegate.KEY,
                        OrderAddressDelegate.KEY,
                        OrderStoreDelegate.KEY,
                        OrderPickupDelegate.KEY,
                        OrderPaymentMethodDelegate.KEY,
                        OrderBonusDelegate.KEY,
                        OrderTotalDelegate.KEY,
                        OrderActionsDelegate.KEY
                    )
                )
            }
            keys.addItems(listOf(OrderSubscriptionDelegate.KEY, OrderSupportDelegate.KEY))

            // Keys with no contributed data or with an empty item list are dropped, so a separator
            // is never placed next to an absent section.
            val sections = keys.mapNotNull { key ->
                delegateDataMap[key]?.takeIf { it.items.isNotEmpty() }
            }
            // itemsDelegate.createSeparator decides what goes between each neighbouring pair of
            // sections, using productKeys to recognise product groups, and the groups are then
            // flattened into one list.
            list.addItems(
                sections.mapWithSeparators(
                    { viewData -> viewData.items },
                    { previous, next -> itemsDelegate.createSeparator(previous, next, productKeys) }
                ).flatten()
            )

            list.addItem(OrderItemsDelegate.createSpace(12, "end_space"))
            list
        }

        // Published in one assignment, so collectors receive the finished list.
        entriesState.value = items

        val needCheckInstorePlus =
            order?.availableActions?.contains(AvailableActions.INSTORE_PLUS_DELIVERY_OMS) == true
        // Если в заказе доступно действие "оплатить доставку в instore+"
        if (isInstorePlusEnabled.value && needCheckInstorePlus &&
            instorePlus.instorePlusStorage.prefs.getBoolean("INSTORE_PLUS_ONBOARDING_WAS_SHOWN", false).not()
        ) {
            // и онбординг не был показан, то его показываем
            instorePlus.instorePlusNav.openOnboarding()
        }
        if (isInstorePlusEnabled.value) {
            if (order?.instorePlus?.isDeliveryFailed == true) {
                val code = order.code
                // The job reference and the shown flag keep handleDeliveryFailed from being
                // launched again on later showOrder calls while either one is set.
                if (!instorePlus.isDeliveryFailedShown && instorePlus.deliveryFailedJob == null) {
                    instorePlus.deliveryFailedJob = instorePlus.delegateScope.launch {
                        instorePlus.handleDeliveryFailed(code, order)
                    }
                }
            }
        }
        // Reached only when the payment is not awaiting, so any earlier wait item is removed once
        // the order is shown.
        paymentWaitState.value = null
    }
}
