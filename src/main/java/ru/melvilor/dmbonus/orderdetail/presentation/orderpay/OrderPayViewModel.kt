package ru.melvilor.dmbonus.orderdetail.presentation.orderpay

import androidx.core.os.BundleCompat

import android.os.Bundle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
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
import ru.melvilor.dmbonus.successpage.api.model.DeliveryMethod2
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class OrderPayViewModel(
        val ordersInteractor: OrdersUseCase,
        val totalItemStateMapper: OrderTotalsMapper,
        val nav: AppNavigator,
        val navSuccessPage: SuccessPageNavigator,
        val paymentProcessInteractor: PaymentProcessingUseCase,
        val purchaseAnalytics: OrderReporter,
        val resManager: ResourceProvider,
        feature: FeatureFlagManager,
        val googlePayDelegate: GooglePayDelegate,
        savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {
    /**
     * Set from arguments in start; only "google" adds the provider icon, and the mapper keeps only
     * payments whose provider equals this value, null included.
     */
    var paymentProvider: String? = null
    var price: Price? = null
    /**
     * Written by OrderPayStateMapper on every order load; false until then.
     */
    var paymentsFinished = false
    var deliveryTypeVariants: DeliveryMethod2? = null

    val serviceFeeFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.ServiceFee)

    /**
     * Read on first use and inverted into isSupposeTouchUpOutsideAsKeepValid.
     */
    private val touchUpOutsideFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.TouchUpOutsideOfControl)

    init {
        // один и тот же обработчик ошибки передаётся дважды
        val paymentErrorCallback: (String?) -> Unit = { message ->
            showError(message ?: resManager.getString(R.string.google_pay_error))
        }
        // A null payment token is ignored; the last callback replaces orderTransport with the
        // value it receives.
        googlePayDelegate.setPaymentCallbacks(
            {_, paymentToken ->
                paymentToken?.let { processPaymentProviderMarketplace(it) }

            },
            paymentErrorCallback,
            paymentErrorCallback,
            { orderTransport = it }
        )
    }

    val orderItems = MutableLiveData<List<RecyclerItem>>()

    val buttonState = MutableLiveData<ButtonPayingItem.State>()

    val isCancellable = MutableLiveData<Boolean>()
    val isProcessing = MutableLiveData<Boolean>()

    /**
     * Stays in place until start reads the arguments, or if they carry no transport.
     */
    internal var orderTransport = OrderTransport("")

    fun buildPayButtonState(isProcessing: Boolean): ButtonPayingItem.State {
        val providerActionIconRes: Int? = if (paymentProvider == "google") R.drawable.ic_google_pay_button else null
        // Price is read when the callback runs, not when the state is built, so a price set after
        // this call still shows.
        val priceCallback: () -> String = {
            price?.let {
                "${resManager.getString(R.string.order_pay_price)}\n${resManager.getTextCurrencyOrEmpty(it, '+', intCommasRoundAllText = true)}"
            } ?: resManager.getString(R.string.order_pay_price)
        }

        return ButtonPayingItem.State(
            code = "button_pay",
            dimension = ViewDimension.MatchParent,
            variant = ButtonPayingItem.Variant.Custom(
                ButtonPayingItem.Type.Custom(8f),
                providerActionIcon = providerActionIconRes?.let { ImageValue.Res(it) },
                providerActionIconSize = DimensionUtils.toPx(24.dp),
                tintActionIcon = ColorToken.Base.dark
            ),
            isCancelable = isProcessing,
            rect = DpRectPresets.presetRect002,
            isSupposeTouchUpOutsideAsKeepValid = !touchUpOutsideFlag.value,
            clickCallback = PriceCallbackAction(viewModel = this, priceProvider = priceCallback)
        )
    }

    override fun start(arguments: Bundle, savedState: Bundle?) {
        // Falls back to a new transport when the lookup yields null; deliveryTypeVariants below
        // has no fallback.
        orderTransport = BundleCompat.getParcelable(arguments, "ORDER_TRANSPORT_KEY", OrderTransport::class.java) ?: OrderTransport("")
        deliveryTypeVariants = BundleCompat.getSerializable(arguments, "DELIVERY_TYPE_VARIANTS_KEY", DeliveryMethod2::class.java)
        // Bundle.getBoolean gives false when the key is absent.
        isCancellable.value = arguments.getBoolean("IS_CANCELLABLE_KEY");
        paymentProvider = arguments.getString("PAYMENT_PROVIDER_KEY")
        // The mapped totals and any error are discarded; the mapper's writes to price and
        // paymentsFinished are the only lasting effect.
        safeSubscribe(null) {
            ordersInteractor.getOrder(orderTransport.id)
                .map(OrderPayStateMapper(this))
                .doOnSubscribe(PayButtonLoadingConsumer(this))
                .subscribe({ }, { })
        }
    }
}
