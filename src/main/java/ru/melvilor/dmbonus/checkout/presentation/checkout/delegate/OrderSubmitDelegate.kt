/*
 * Places a checkout order and handles what comes after it. submitOrder reads the checkout's
 * sibling delegates through the attached listener and sends payment, delivery and interval
 * analytics. It then wraps the callbacks and the order kind into a SubmitOrderType, stores it, and
 * runs SubmitOrderCoroutine on the main dispatcher. Once the order is placed, runFinalAction
 * reports it, and navigateAfterOrder uses the stored kind to open either an in-store plus order's
 * details or the success page. onCheckoutAttached must run first; otherwise every delegate lookup
 * yields null and submitOrder falls back to defaults.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.CallerExceptionFactory
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.DeliveryIntervalTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable.PaymentDeliveryTypesTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.order.OrderReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.basket.delegates.dolyame.DolyamePaymentDelegate
import ru.melvilor.dmbonus.basket.delegates.googlepay.GooglePayDelegate
import ru.melvilor.dmbonus.basket.delegates.sberPay.SberPayManager
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.checkout.domain.BasketDeliveryAddressProvider
import ru.melvilor.dmbonus.checkout.domain.CheckoutPaymentsProvider
import ru.melvilor.dmbonus.checkout.domain.CartSubmitParamsMapper
import ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler
import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState
import ru.melvilor.dmbonus.checkout.model.MessageState
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.deviceid.DeviceIdRepository
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.basket.BasketRecipientInteractor
import ru.melvilor.dmbonus.domain.cart.CartSubmitInteractor
import ru.melvilor.dmbonus.domain.cart.exception.CartUnconfirmedChangesDetectedException
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutBackwardCompatibilityMapper as BackwardCompatibilityMapper
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.cartCheckout.mapper.CartCheckoutBackwardCompatibilityMapper
import ru.melvilor.dmbonus.domain.instoreplus.InstorePlusApi
import ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor
import ru.melvilor.dmbonus.domain.payment.PaymentProcessingUseCase
import ru.melvilor.dmbonus.domain.payment.basket.GroupDeliveryBody as BasketGroupDelivery
import ru.melvilor.dmbonus.domain.payment.basket.BasketOrderModel
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentInfo
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentVariantsLoader
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.basket.IntervalType
import ru.melvilor.dmbonus.model.order.model.OrderAnalyticsModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.successpage.api.SuccessPageNavigator
import ru.melvilor.dmbonus.successpage.api.model.DeliveryMethod as SuccessPageDeliveryType
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets.defaultMargins
import ru.melvilor.dmbonus.utils.logException
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.webviewpay.api.WebViewPayNavigator
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds its collaborators as constructor properties, most of them internal, so the companion
 * coroutine and delegates in this package can reach them; it supplies the analytics delegate as a
 * child screen controller.
 */
class OrderSubmitDelegate(
    internal val gson: Gson,
    internal val basketPaymentInteractor: BasketPaymentVariantsLoader,
    internal val paymentProcessInteractor: PaymentProcessingUseCase,
    internal val deliveryInteractor: DeliveryProvider,
    internal val cartSubmitParamsMapper: CartSubmitParamsMapper,
    internal val deviceIdRepository: DeviceIdRepository,
    internal val loyaltyInteractor: LoyaltyInteractor,
    internal val dmPreferences: AppPreferences,
    internal val recipientsInteractor: BasketRecipientInteractor,
    internal val exchanger: Exchanger,
    private val purchaseAnalytics: OrderReporter,
    internal val nav: AppNavigator,
    internal val navWebViewPay: WebViewPayNavigator,
    private val navSuccessPage: SuccessPageNavigator,
    private val navOrderDetail: OrderDetailNavigator,
    internal val navCheckout: CheckoutNavigator,
    internal val navCart: BasketNavigator,
    internal val dmSnackbarArgsMapper: ErrorSnackbarArgsFactory,
    internal val generalExceptionHandlerDelegate: CheckoutExceptionHandler,
    internal val basketOrderAddressHelper: BasketDeliveryAddressProvider,
    internal val resManager: ResourceManager,
    internal val sendOrderSubmitAnalyticsDelegate: CheckoutDelegate3,
    internal val cartSubmitInteractor: CartSubmitInteractor,
    private val backwardCompatibilityMapper: BackwardCompatibilityMapper,
    private val basketRecipientsInteractor: BasketRecipientInteractor,
    private val cachedGroupDeliveriesInteractor: CheckoutPaymentsProvider,
    internal val instorePlusRepository: InstorePlusApi,
    cartCheckoutBackwardCompatibilityMapper: CartCheckoutBackwardCompatibilityMapper,
    internal val paymentVariantToPaymentTypeMapper: PaymentVariantMapper,
    private val apm: MonitoringApi,
    private val cartCheckoutRepository: CartRepository,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    internal val sberPayPaymentDelegate: SberPayManager,
    internal val dolyamePayDelegate: DolyamePaymentDelegate,
    @JvmField internal val googlePayDelegate: GooglePayDelegate,
): BaseDelegate(), CheckoutParentAware, DelegatesProvider {

    // Set only by onCheckoutAttached; while it is null, delegates() and parentState return null.
    private var parent: CheckoutDelegateListener? = null

    // The order most recently passed to executeSubmitOrder; runFinalAction navigates by its kind.
    private var submitOrderType: SubmitOrderType? = null

    /**
     * The checkout's delegates, read through the attached listener; null before attachment.
     */
    val parentState: CheckoutDelegates?
        get() = parent?.viewModel?.delegateHolder

    // Message state for the order; only the private read-only view below is built over it here.
    internal val orderState = MutableStateFlow<MessageState>(MessageState.HiddenMessageState)
    private val orderStateFlow = orderState.asStateFlow()

    // Shared busy flag; every payment and order callback registered in this class sets it back to
    // IDLE.
    val loadState = MutableStateFlow(LoadState.IDLE)
    // Read-only view of loadState for observers that must not change it.
    internal val loadStateFlow: StateFlow<LoadState> = loadState.asStateFlow()

    // Main-kind button spanning the full width with the special fill recoloured to colorAmethyst,
    // identified as "order_error_button".
    internal val errorButtonState: ButtonItem.State = ButtonItem.State(
        id = "order_error_button",
        kind = ButtonItem.Kind.MAIN,
        fill = ButtonItem.Fill.SPECIAL.copy(
            backgroundColor = ColorValue.Res(R.color.colorAmethyst)
        ),
        size = ButtonItem.Size.Medium(),
        dmPadding = defaultMargins,
        width = ViewDimension.MatchParent
    )

    // Parent job of scope; cancelling it cancels every coroutine launched in scope.
    internal val job: Job = Job()
    // Coroutines started here run on the main dispatcher under job.
    internal val scope = CoroutineScope(job + Dispatchers.Main)

    // Must be called before submitOrder or update, because both reach the other delegates only
    // through this listener.
    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
        this.parent = parent
    }

    // Exposes exactly one child controller, the analytics delegate handed in as
    // sendOrderSubmitAnalyticsDelegate.
    override fun provideDelegates(): List<ScreenController> = listOf(sendOrderSubmitAnalyticsDelegate)

    init {
        // Each Google Pay outcome, including the start of the request, returns loadState to IDLE.
        googlePayDelegate.setPaymentCallbacks(
            onPaymentRequestStarted = { loadState.value = LoadState.IDLE },
            onErrorCallback = { loadState.value = LoadState.IDLE },
            onCancelledCallback = { loadState.value = LoadState.IDLE },
            onSuccessCallback = { _, _ -> loadState.value = LoadState.IDLE }
        )
        // Dolyame callbacks likewise reset loadState to IDLE when the request starts, succeeds or
        // is dismissed.
        dolyamePayDelegate.setCallbacks(
            onPaymentRequestStarted = { loadState.value = LoadState.IDLE },
            onSuccess = { loadState.value = LoadState.IDLE },
            onDismiss = { loadState.value = LoadState.IDLE }
        )
    }

    // Null when no listener is attached or the listener has no view model; callers chain with ?.
    // and fall back to defaults.
    private fun delegates(): CheckoutDelegates? = parent?.viewModel?.delegateHolder

    /**
     * Rebuilds the checkout's items (the view-data delegate's list and button) after a load state
     * change; the view model calls it once the checkout's data is resolved.
     */
    internal suspend fun update() {
        // Does nothing when no delegates are reachable.
        delegates()?.viewDataDelegate?.buildCheckoutItems()
    }

    // Sends analytics first, then builds and runs the submit; the returned Result is the failure
    // of SubmitOrderCoroutine, or success.
    internal suspend fun submitOrder(): Result<Unit> {
        // Missing payment info gives an empty goods list instead of failing.
        val goodsList = delegates()?.paymentDelegate?.paymentInfo?.goods ?: emptyList()
        // A null arguments delegate counts as not buy-now.
        val isBuyNow = delegates()?.argumentsDelegate?.isBuyNow == true
        val isInstorePlus = delegates()?.instorePlusDelegate?.hasInstorePlusNavigation() == true
        // A var because an in-store plus submit replaces null with an empty string below.
        var instorePlusOrderId = delegates()?.argumentsDelegate?.instorePlusNavigation?.orderId

        // Payment types and delivery methods of all delivery groups
        val paymentAnalyticsDelegate = delegates()?.analyticsDelegate
        // Skipped entirely when no analytics delegate is reachable.
        if (paymentAnalyticsDelegate != null) {
            val deliveryGroups = delegates()?.paymentDelegate?.paymentInfo?.deliveryGroups
            if (deliveryGroups != null) {
                val paymentTypes = StringBuilder()
                val deliveryMethods = StringBuilder()
                for (group in deliveryGroups) {
                    // One entry per delivery group; a group without a payment type contributes an
                    // empty name, so the two builders keep the groups' order.
                    CheckoutAnalyticsDelegate.appendSeparated(
                        group.paymentType?.let { CheckoutAnalyticsDelegate.getPaymentTypeName(it) } ?: "",
                        paymentTypes
                    )
                    CheckoutAnalyticsDelegate.appendSeparated(group.deliveryMethod?.name ?: "", deliveryMethods)
                }
                // The event is only sent when both strings have content, so an empty group list
                // sends nothing.
                if (paymentTypes.isNotEmpty() && deliveryMethods.isNotEmpty()) {
                    paymentAnalyticsDelegate.cartAnalytics.trackPaymentDeliveryTypes(
                        PaymentDeliveryTypesTrackable(paymentTypes.toString(), deliveryMethods.toString())
                    )
                }
            }
        }

        // Position of the selected interval for groups offering more than one interval
        val intervalAnalyticsDelegate = delegates()?.analyticsDelegate
        if (intervalAnalyticsDelegate != null) {
            val paymentInfo = delegates()?.paymentDelegate?.paymentInfo
            // Anything other than a courier delivery, including no delivery, is reported as
            // "instore".
            val deliveryType = if (intervalAnalyticsDelegate.deliveryInteractor.getDelivery() is BasketDelivery.Courier) {
                "courier"
            } else {
                "instore"
            }
            val deliveryGroups = paymentInfo?.deliveryGroups
            if (deliveryGroups != null) {
                for (group in deliveryGroups) {
                    val selectedIntervalId = group.selectedIntervalId
                    val instoreIntervals = group.instoreIntervals
                    // Only groups offering a choice, meaning more than one courier or in-store
                    // interval, are tracked; a group with a single interval is skipped.
                    if ((group.courierIntervals ?: emptyList()).size > 1 || (instoreIntervals ?: emptyList()).size > 1) {
                        // 1 when the selected interval is an express or the nearest one
                        var isFastInterval = 0
                        // The list searched follows the basket's delivery type, not the list whose
                        // size made the group eligible.
                        val position = if (deliveryType == "courier") {
                            // The lambda records isFastInterval as a side effect when it hits the
                            // selected id; a miss gives -1, which takeIf turns into null before
                            // orZero.
                            group.courierIntervals?.indexOfFirst { interval ->
                                val isSelected = interval.id == selectedIntervalId
                                if (isSelected) {
                                    // Super express, express and express courier intervals count
                                    // as fast for courier delivery.
                                    isFastInterval = if (interval.method == DeliveryMethod.SUPER_EXPRESS ||
                                        interval.method == DeliveryMethod.EXPRESS ||
                                        interval.method == DeliveryMethod.EXPRESS_COURIER
                                    ) 1 else 0
                                }
                                isSelected
                            }?.takeIf { it != -1 }.orZero()
                        } else {
                            instoreIntervals?.indexOfFirst { interval ->
                                val isSelected = interval.id == selectedIntervalId
                                if (isSelected) {
                                    // For in-store delivery, only the nearest interval type counts
                                    // as fast.
                                    isFastInterval = if (interval.intervalType == IntervalType.INSTORE_NEAREST) 1 else 0
                                }
                                isSelected
                            }?.takeIf { it != -1 }.orZero()
                        }
                        // The position is 1-based: a selected interval at index 1 in [a, b, c] is
                        // tracked as 2.
                        intervalAnalyticsDelegate.cartAnalytics.trackDeliveryInterval(
                            DeliveryIntervalTrackable(deliveryType, position + 1, isFastInterval)
                        )
                    }
                }
            }
        }

        // An in-store plus navigation produces the InstorePlus kind with a non-null order id; any
        // other checkout submits the basket goods as Base.
        val kind: SubmitOrderType.OrderSubmitKind = if (isInstorePlus) {
            if (instorePlusOrderId == null) {
                instorePlusOrderId = ""
            }
            val guid = delegates()?.argumentsDelegate?.instorePlusNavigation?.guid
            // Uses the first of the cached payment variants' values, or null when there are none.
            val deliveryInfo = (cachedGroupDeliveriesInteractor.getPaymentVariants()?.values?.toList() ?: emptyList())
                .firstOrNull()
            SubmitOrderType.OrderSubmitKind.InstorePlus(instorePlusOrderId, guid, deliveryInfo)
        } else {
            SubmitOrderType.OrderSubmitKind.Base(goodsList)
        }

        // The SubmitOrderType is stored before execution, so runFinalAction later navigates by
        // this submit's kind; failure and unconfirmed-change callbacks only clear the busy flag.
        return executeSubmitOrder(
            SubmitOrderType(
                finalAction = { transport, orderId -> runFinalAction(transport, orderId) },
                onFailureMakeOrder = { loadState.value = LoadState.IDLE },
                onSuccessMakeOrder = ::onSuccessMakeOrder,
                onDetectUnconfirmedChanges = { loadState.value = LoadState.IDLE },
                isBuyNow = isBuyNow,
                type = kind
            ).also { submitOrderType = it }
        )
    }

    // Only ends the busy state; the placed order model is not read here.
    private suspend fun onSuccessMakeOrder(model: BasketOrderModel) {
        loadState.value = LoadState.IDLE
    }

    // In-store plus orders open the order screen for their order id and skip the cart and success
    // page; a null type takes the regular path.
    internal fun navigateAfterOrder(transport: OrderTransport, type: SubmitOrderType?) {
        val instorePlusOrderKind = type?.type as? SubmitOrderType.OrderSubmitKind.InstorePlus
        if (instorePlusOrderKind != null) {
            // Stores true under CHECKOUT_CARD_PAY_OPEN_KEY before the order screen opens.
            exchanger.put("CHECKOUT_CARD_PAY_OPEN_KEY", true)
            navOrderDetail.openOrderScreen(Analytics.OrderListSource.UNKNOWN, orderCode = instorePlusOrderKind.orderId)
            return
        }

        // Closes the cart before showing the success page, which receives the transport and the
        // delivery type.
        navCart.close()
        navSuccessPage.navigateToOrderDetails(
            transport,
            when (deliveryInteractor.getDelivery()) {
                is BasketDelivery.Courier -> SuccessPageDeliveryType.COURIER
                is BasketDelivery.Pickup -> SuccessPageDeliveryType.PICKUP
                // No chosen delivery is shown as pickup, the same as an explicit pickup.
                null -> SuccessPageDeliveryType.PICKUP
            }
        )
    }

    /** Opens where a placed order goes next (its success page, or an in-store plus order's details). */
    fun openSuccessPage(transport: OrderTransport, type: SubmitOrderType?) = navigateAfterOrder(transport, type)

    /** Leaves the checkout for the basket list (the answer to an order the backend refused). */
    fun popToBasketList() {
        navCart.openCart()
    }

    // When the link is empty, sends a critical error naming the lowercased API payment type (a
    // null type is printed as "null") with a caller exception; otherwise sends a critical plain
    // message under the same key.
    internal fun reportMissingPaymentLink(type: PaymentType?, linkEmpty: Boolean) {
        val apmCustomException = if (linkEmpty) {
            val paymentType = type?.nameFromApi?.lowercase()
            val description = "Payment type $paymentType, but link is empty"
            LogMessage.ErrorMessage(
                "payment_webview_link",
                description,
                LogMessage.MessageImportance.CRITICAL,
                error = CallerExceptionFactory.create()
            )
        } else {
            LogMessage.NormalMessage("payment_webview_link", importance = LogMessage.MessageImportance.CRITICAL)
        }
        apm.sendMessage(apmCustomException)
    }

    // Returns a new list with the same elements, built on the default dispatcher.
    internal suspend fun <T> processGoodsInBackground(goods: List<T>) =
        withContext(Dispatchers.Default) {
            goods.toList()
        }

    // Unconfirmed cart changes are not reported. An error becomes a critical error message, and a
    // missing error becomes a critical message carrying the order model's figures, or no data when
    // the model is null.
    internal fun reportOrderError(type: SubmitOrderType, error: Throwable?, model: OrderAnalyticsModel?) {
        if (error is CartUnconfirmedChangesDetectedException) return
        // The monitoring key tells in-store plus submits apart from regular ones.
        val serviceScreen = when (type.type) {
            is SubmitOrderType.OrderSubmitKind.InstorePlus -> "create_order_instore_plus"
            else -> "create_order"
        }

        val apmCustomException = if (error != null) {
            LogMessage.ErrorMessage(
                serviceScreen,
                importance = LogMessage.MessageImportance.CRITICAL,
                error = error
            )
        } else {
            LogMessage.NormalMessage(
                serviceScreen,
                importance = LogMessage.MessageImportance.CRITICAL,
                data = model?.let {
                    listOf(
                        "order_count" to model.orderCount,
                        "total_price" to model.totalPrice,
                        "product_count" to model.productCount,
                        "product_item_count" to model.productItemCount,
                        "payment_type" to model.paymentType,
                        "delivery_type" to model.deliveryType,
                        "is_partial_order" to model.isPartialOrder
                    )
                }
            )
        }

        apm.sendMessage(apmCustomException)
    }

    // Navigation happens whether or not the IO step fails; only a success reports the completed
    // order, and a failure is logged instead.
    internal suspend fun runFinalAction(transport: OrderTransport, orderId: String) {
        runCatching {
            withContext(Dispatchers.IO) {
            }
        }.onSuccess {
            purchaseAnalytics.reportOrderDone()
            // The submitted order's kind decides between order details and the success page.
            navigateAfterOrder(transport, submitOrderType)
        }.onFailure { error ->
            logException(error)
            navigateAfterOrder(transport, submitOrderType)
        }
    }

    // Carries the callbacks and order kind that SubmitOrderCoroutine uses, while this class keeps
    // the same instance for navigation after the order.
    data class SubmitOrderType(
        val finalAction: suspend (OrderTransport, String) -> Unit,
        val onFailureMakeOrder: (CheckoutErrorState.HttpError2) -> Unit,
        val onSuccessMakeOrder: suspend (BasketOrderModel) -> Unit,
        val onDetectUnconfirmedChanges: () -> Unit,
        val isBuyNow: Boolean,
        val type: OrderSubmitKind
    ) {
        /**
         * Base carries the basket goods; InstorePlus carries the existing order id, its guid and
         * the first cached group delivery.
         */
        sealed interface OrderSubmitKind {
            data class Base(
                val goodsList: List<BasketPaymentInfo.Goods>
            ) : OrderSubmitKind

            data class InstorePlus(
                val orderId: String,
                val guid: String?,
                val deliveryInfo: BasketGroupDelivery?
            ) : OrderSubmitKind
        }
    }

    /**
     * Submits the order and routes to its payment (SubmitOrderCoroutine); the submit's failure is
     * this result's.
     */
    private suspend fun executeSubmitOrder(type: SubmitOrderType): Result<Unit> = withContext(Dispatchers.Main) {
        // runCatching turns anything thrown here into a failed Result, including the failure that
        // getOrThrow rethrows from the coroutine's own Result.
        runCatching {
            with(SubmitOrderCoroutine(this@OrderSubmitDelegate, type)) { invoke() }.getOrThrow()
            Unit
        }
    }
}
