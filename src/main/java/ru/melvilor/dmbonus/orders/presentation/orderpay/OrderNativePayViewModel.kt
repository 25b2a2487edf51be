/*
 * Backs the native order payment sheet. start reads the order transport, delivery variants,
 * cancellable flag and payment provider from the arguments, then subscribes to basket totals. Each
 * totals update redraws the totals block and rebuilds the pay button. A click on that button goes
 * to the Google Pay delegate when the provider is "google", and otherwise to payOrder. payOrder
 * loads the order, picks a payment type and calls setPayment. Every outcome closes the screen,
 * except an outer failure, which is handed to returnAndSetError. The LiveData fields are what the
 * fragment observes.
 */
package ru.melvilor.dmbonus.orders.presentation.orderpay

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import model.DeliveryTypeVariants
import model.OrderTransport
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.order.PurchaseAnalytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basket.api.BasketTotals
import ru.melvilor.dmbonus.basket.delegates.PayDelegateProvider
import ru.melvilor.dmbonus.basket.delegates.googlepay.GooglePayDelegate
import ru.melvilor.dmbonus.basket.mappers.BasketItemTotalStateMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.domain.payment.PaymentMethodsInteractor
import ru.melvilor.dmbonus.domain.payment.googlepay.GooglePayInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class OrderNativePayViewModel(
    private val ordersInteractor: OrdersUseCase,
    totalItemStateMapper: BasketItemTotalStateMapper,
    private val nav: Navigator,
    private val paymentProcessInteractor: PaymentMethodsInteractor,
    private val analytics: Analytics,
    private val purchaseAnalytics: PurchaseAnalytics,
    exchanger: Exchanger,
    googlePayInteractor: GooglePayInteractor,
    private val resManager: ResourceManager,
    payDelegateProvider: PayDelegateProvider,
    private val buildConfigProvider: BuildConfigProvider,
) : BaseViewModel() {

    /**
     * The constructor's mapper is stored as BasketTotals; the only call on it here is
     * createBasketDeliveryPartState.
     */
    private val totalItemStateMapper: BasketTotals = totalItemStateMapper

    private companion object {
        private const val DEFAULT_VALUE = 0

        /**
         * The Google Pay icon appears only when the provider is exactly "google"; isGray adds a
         * stroke in the baselight5 colour.
         */
        private fun createPayButtonState(
            model: OrderNativePayViewModel,
            isGray: Boolean,
        ): BigButtItem.State {
            val icon = if (model.paymentProvider == "google") ru.melvilor.dmbonus.ui.R.drawable.ic_google_pay_button else null
            val payClick = createPayClickAction(model)
            return BigButtItem.State(
                id = "button_pay",
                textColor = BigButtItem.BLACK_COLOR,
                background = ru.melvilor.dmbonus.ui.R.drawable.action_button_background,
                icon = icon,
                padding = Dimens2.defaultPadding,
                btnStyle = ColorValue.Res(R.color.baselight5),
                strokeColor = if (isGray) R.color.baselight5 else null,
                onClick = { payClick() },
            )
        }

        /**
         * Builds the lambda that start passes to safeSubscribe. Each totals value is mapped with
         * the flag true, and the cancellable flag is written both to the private field and to the
         * observed LiveData. The pay button is then rebuilt without the gray stroke.
         */
        private fun createTotalsHandler(model: OrderNativePayViewModel): Function1<BasketItemTotal, Unit> = { totals ->
            val state = model.totalItemStateMapper.createBasketDeliveryPartState(totals, true)
            model.totalItemState.value = state

            val isCancellable = totals.canCancel
            model.isCancellable = isCancellable
            model.isCancellableState.value = isCancellable
            model.payButtonState.value = createPayButtonState(model, false)
        }

        /**
         * The non-Google path does nothing when the transport has no order number.
         */
        private fun createPayClickAction(model: OrderNativePayViewModel): Function0<Unit> = {
            if (model.paymentProvider == "google") {
                GooglePayDelegate.googlePayClick(model.googlePayDelegate)
            } else {
                model.orderTransport.orderNumber?.let(model::payOrder)
            }
        }
    }

    val totalItemState = MutableLiveData<BasketTotalItem.State>()
    val payButtonState = MutableLiveData<BigButtItem.State>()
    val isCancellableState = MutableLiveData<Boolean>()

    /**
     * Null when the bundle has no provider, which sends clicks to payOrder and makes payOrder use
     * an empty provider string.
     */
    private var paymentProvider: String? = null
    private var price: Price? = null
    private var isCancellable = false

    private var deliveryTypeVariants: DeliveryTypeVariants? = null
    /**
     * Assigned in start and read by payOrder and the click action, so start must run before the
     * button is clicked.
     */
    private lateinit var orderTransport: OrderTransport

    val isLoading = MutableLiveData<Boolean>()

    /**
     * Built when the view model is constructed. URL-based orders go to payOrder, both analytics
     * callbacks go to trackPurchase, and loading changes go to isLoading.
     */
    val googlePayDelegate = payDelegateProvider.createGooglePayDelegate(
        exchanger = exchanger,
        googlePayInteractor = googlePayInteractor,

        onURLOrder = ::payOrder,

        onAnalyticsGA = ::trackPurchase,
        onCompleteOrder = ::trackPurchase,

        onLoading = { loading -> isLoading.value = loading },
    )

    override fun start(arguments: Bundle, savedState: Bundle?) {
        val sdkInt = Build.VERSION.SDK_INT
        // API 33 added the typed getParcelable and getSerializable overloads; older versions use
        // the deprecated untyped call followed by a safe cast.
        val transport = if (sdkInt >= 33) {
            arguments.getParcelable("ORDER_TRANSPORT_KEY", OrderTransport::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("ORDER_TRANSPORT_KEY") as? OrderTransport
        }
        // A missing or wrongly typed transport becomes an order with an empty number, so
        // orderTransport is always initialised after start.
        orderTransport = transport ?: OrderTransport("")

        deliveryTypeVariants = if (sdkInt >= 33) {
            arguments.getSerializable("DELIVERY_TYPE_VARIANTS_KEY", DeliveryTypeVariants::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getSerializable("DELIVERY_TYPE_VARIANTS_KEY") as? DeliveryTypeVariants
        }

        // Defaults to false when the key is absent.
        isCancellableState.value = arguments.getBoolean("IS_CANCELLABLE_KEY")

        paymentProvider = arguments.getString("PAYMENT_PROVIDER_KEY")

        safeSubscribe(catchBody = null, block = createTotalsHandler(this))
    }

    private fun payOrder(orderNumber: String) {
        isLoading.value = true
        // A provider that begins with PaymentProviderConst.TINKOFF is reduced to exactly that
        // constant before the lookup; any other value is passed through, and null becomes "".
        val provider = when {
            paymentProvider?.startsWith(PaymentProviderConst.TINKOFF) == true -> PaymentProviderConst.TINKOFF
            else -> paymentProvider?: ""
        }

        safeSubscribe(block = {
            val order = ordersInteractor.getOrderInfoSuspend(orderNumber, false)
            var paymentType = ChoosePaymentType.getType(order.getPaymentTypes(), provider)

            if (orderTransport.isMP && !buildConfigProvider.getDebugOptions().enableTinkoffPayment) {
                // For marketplace orders with the Tinkoff debug option off, the matched type is
                // replaced by the first non-card type, which may be null.
                paymentType = order.getPaymentTypes().firstOrNull { !it.isCard }
            }

            if (paymentType == null) {
                // With no usable payment type, the screen is simply closed.
                nav.pop()
            } else {
                // Failures inside the payment step close the screen, while failures in loading the
                // order reach returnAndSetError.
                safeSubscribe(catchBody = { nav.pop() }, block = {
                    paymentProcessInteractor.linkTinkoffAppPaymentSuspend {
                        // No points are applied, and success and error end the same way: loading
                        // cleared and screen popped.
                        ordersInteractor.setPayment(
                            order = order,
                            paymentType = paymentType,
                            deliveryTypeVariants = deliveryTypeVariants,
                            points = 0,
                            onSuccess = {
                                isLoading.value = false
                                nav.pop()
                            },
                            onError = { _ ->
                                isLoading.value = false
                                nav.pop()
                            },
                            isTinkoffPay = order.finance?.is_tinkoff_services == true,
                        )
                    }
                })
            }
        }, catchBody = ::returnAndSetError)
    }

    /**
     * Tinkoff purchases are reported through the general analytics with a fixed label in the first
     * two fields; all other purchases go to purchaseAnalytics with every label empty.
     */
    private fun trackPurchase(purchase: OrderPurchase) {
        if (purchase.isTinkoff) {
            analytics.setPurchase(purchase, "Конкретные СТ", "Конкретные СТ", "", "", "", "")
        } else {
            purchaseAnalytics.setPurchase(purchase, "", "", "", "","", "")
        }
    }
}
