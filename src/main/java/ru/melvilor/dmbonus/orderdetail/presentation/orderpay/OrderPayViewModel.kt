/*
 * Drives the order payment screen. start reads the order transport, provider and flags from the
 * arguments, loads the order, and maps it through OrderPayStateMapper into list items, with the
 * pay button loading meanwhile. The mapper writes price and paymentsFinished back into this view
 * model, and buildPayButtonState reads price, paymentProvider and orderTransport each time a
 * button state is built. A click hands the pending payment to GooglePayDelegate. Its success
 * callback stores the paid transport and passes it, with the token, to
 * OrderPayTransportSubscriber.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay

import androidx.core.os.BundleCompat

import android.os.Bundle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics2api.reporters.order.OrderReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basket.delegates.googlepay.GooglePayDelegate
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.domain.payment.PaymentProcessingUseCase
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetail.mapper.OrderTotalsMapper
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport
import ru.melvilor.dmbonus.successpage.api.SuccessPageNavigator
import ru.melvilor.dmbonus.successpage.api.model.DeliveryMethod
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class OrderPayViewModel(
        val ordersInteractor: OrdersUseCase,
        val totalItemStateMapper: OrderTotalsMapper,
        val nav: AppNavigator,
        @JvmField val navSuccessPage: SuccessPageNavigator,
        val paymentProcessInteractor: PaymentProcessingUseCase,
        @JvmField val purchaseAnalytics: OrderReporter,
        @JvmField val resManager: ResourceProvider,
        feature: FeatureFlagManager,
        val googlePayDelegate: GooglePayDelegate,
        savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {
    /**
     * Read from the arguments in start. Only the exact value "google" gives the button its icon
     * and lets a click start a payment.
     */
    var paymentProvider: String? = null
    /**
     * Amount to pay, written by OrderPayStateMapper on each order load. It is null until then, or
     * when the order has no amount.
     */
    @JvmField
    var price: Price? = null
    /**
     * Written by OrderPayStateMapper. It is true only when at least one card payment of
     * paymentProvider exists and all of them have ended.
     */
    var paymentsFinished = false
    @JvmField
    var deliveryTypeVariants: DeliveryMethod? = null

    /**
     * Read lazily by OrderPayStateMapper when it builds the totals.
     */
    val serviceFeeFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.ServiceFee)

    /**
     * Its inverse becomes the button's swipeClickEnabled.
     */
    private val touchUpOutsideFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.TouchUpOutsideOfControl)

    /**
     * The error callbacks pass null, so the toast always shows the google_pay_error string. The
     * first callback does nothing.
     */
    init {
        // один и тот же обработчик ошибки передаётся дважды
        val paymentErrorCallback: (String?) -> Unit = { message ->
            nav.showToast(message ?: resManager.getString(R.string.google_pay_error), false)
        }
        // The success callback replaces orderTransport with the order it was paid for, then pays
        // it with the token.
        googlePayDelegate.setPaymentCallbacks(
            {},
            { paymentErrorCallback(null) },
            { paymentErrorCallback(null) },
            { transport, paymentToken ->
                orderTransport = transport
                OrderPayTransportSubscriber(this)(transport, paymentToken)
            }
        )
    }

    /**
     * Receives the mapped totals in start, cast to a list of recycler items.
     */
    val orderItems = MutableLiveData<List<RecyclerItem>>()

    @JvmField
    val buttonState = MutableLiveData<ButtonPayingItem.State>()

    val isCancellable = MutableLiveData<Boolean>()
    val isProcessing = MutableLiveData<Boolean>()

    /**
     * Set to true and straight back to null when a payment ends (ResetSignalAction).
     */
    @JvmField
    val resetSignal = MutableLiveData<Boolean?>()

    /**
     * Holds an empty id until start reads the real one from the arguments. The Google Pay success
     * callback replaces it with the paid order.
     */
    @JvmField
    internal var orderTransport = OrderTransport("")

    /**
     * Example: with price null, the caption is only the order_pay_price string. With a price set,
     * it is that string, a line break and the formatted amount.
     */
    fun buildPayButtonState(isProcessing: Boolean): ButtonPayingItem.State {
        val providerActionIconRes: Int? = if (paymentProvider == "google") R.drawable.ic_google_pay_button else null
        // The caption shows the price known when the state is built; the state is built again once
        // the order (and its price) has loaded.
        val priceCallback: () -> String = {
            price?.let {
                "${resManager.getString(R.string.order_pay_price)}\n${PriceFormatter.formatPriceWithCurrency(it.price)}"
            } ?: resManager.getString(R.string.order_pay_price)
        }

        return ButtonPayingItem.State(
            id = "button_pay",
            width = ViewDimension.MatchParent,
            variant = ButtonPayingItem.Variant.Custom(
                ButtonPayingItem.Type.Custom(8f),
                captionText = priceCallback(),
                trailingIcon = providerActionIconRes?.let { ImageValue.Res(it) },
                trailingHeight = DimensionUtils.toPx(24.dp),
                backgroundColor = ColorToken.Base.dark
            ),
            isLoading = isProcessing,
            padding = DpRectPresets.presetRect002,
            swipeClickEnabled = !touchUpOutsideFlag.value,
            onClick = {
                // Only the Google Pay provider is handed the price; nothing happens while it is null.
                price?.let { if (paymentProvider == "google") googlePayDelegate.setPendingPayment(orderTransport, it) }
            }
        )
    }

    override fun start(arguments: Bundle, savedState: Bundle?) {
        // A missing transport falls back to an empty id, which is then passed to getOrder.
        orderTransport = BundleCompat.getParcelable(arguments, "ORDER_TRANSPORT_KEY", OrderTransport::class.java) ?: OrderTransport("")
        deliveryTypeVariants = BundleCompat.getSerializable(arguments, "DELIVERY_TYPE_VARIANTS_KEY", DeliveryMethod::class.java)
        // Bundle.getBoolean gives false when the key is absent.
        isCancellable.value = arguments.getBoolean("IS_CANCELLABLE_KEY");
        // A missing key leaves paymentProvider null, so the button gets no icon and a click does
        // nothing.
        paymentProvider = arguments.getString("PAYMENT_PROVIDER_KEY")
        // The mapped totals become the order items on the main thread and the button leaves its
        // loading state; an error is dropped.
        safeSubscribe(null) {
            // doOnSubscribe shows the loading button first. A null order makes order!! end the
            // chain with an error. The mapper sets price and paymentsFinished before observeOn, so
            // it runs on the thread getOrder emits on. doFinally runs after success, error or
            // dispose.
            ordersInteractor.getOrder(orderTransport.id)
                .map { it.order!! }
                .map(OrderPayStateMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(PayButtonLoadingConsumer(this))
                .doFinally(OrderPayStateAction(this))
                .subscribe({ @Suppress("UNCHECKED_CAST") orderItems.value = it as List<RecyclerItem> }, { })
        }
    }
}
