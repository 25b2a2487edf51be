/*
 * Backs a bottom sheet for choosing an online payment method and publishes its screen through two
 * state flows. start reads the arguments and, outside preselect mode, splits basket prices into
 * online and offline sums. It then publishes a Progress page state and loads payment content in a
 * coroutine. The loaded content is mapped into the variants flow, and the page is rebuilt as Idle.
 * updateState rebuilds the whole page state from the fields, and a button click sends forId
 * through the exchanger and flags the page as paying. start must run before any other method,
 * because every field it sets feeds updateState.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.paymentmethodbottomsheet

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.ExceptionHandlerDelegate
import ru.melvilor.dmbonus.checkout.domain.BasketCheckoutInteractor
import ru.melvilor.dmbonus.checkout.mapper.PageStateMapper
import ru.melvilor.dmbonus.checkout.mapper.PaymentVariantsMapper
import ru.melvilor.dmbonus.domain.orders.OrdersPaymentInteractor
import ru.melvilor.dmbonus.domain.payment.ChangePaymentTypeAnalyticsInteractor
import ru.melvilor.dmbonus.domain.payment.PaymentContentProvider
import ru.melvilor.dmbonus.domain.payment.basket.PaymentInteractor
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.domain.payment.PaymentDisplayType
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.payment.ChooseOnlinePaymentInfo
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.cart.ChooseOnlinePaymentMethodForVariants
import ru.melvilor.dmbonus.nav.model.cart.ChooseOnlinePaymentMethodSelectedPayment
import ru.melvilor.dmbonus.ui.buttonpayment.ButtonPaymentItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

/**
 * Dependencies come through the constructor; exchanger is internal rather than private, so it is
 * reachable from outside the class within the module.
 */
class ChooseOnlinePaymentMethodBottomSheetViewModel(
    private val paymentVariantsMapper: PaymentVariantsMapper,
    private val pageStateMapper: PageStateMapper,
    private val basketCheckoutInteractor: BasketCheckoutInteractor,
    internal val exchanger: Exchanger,
    private val analytics: Analytics,
    private val paymentInteractor: PaymentInteractor,
    private val changePaymentTypeAnalyticsInteractor: ChangePaymentTypeAnalyticsInteractor,
    private val ordersPaymentInteractor: OrdersPaymentInteractor,
    private val nav: Navigator,
    private val resManager: ResourceManager,
    private val generalExceptionHandlerDelegate: ExceptionHandlerDelegate,
    private val getPaymentContentInteractor: PaymentContentProvider
) : BaseViewModel() {

    /**
     * The next three fields are read from the start arguments; a missing or wrongly typed argument
     * leaves each one null.
     */
    private var variantsArgs: ChooseOnlinePaymentMethodForVariants? = null
    private var selectedPayment: ChooseOnlinePaymentMethodSelectedPayment? = null
    private var paymentInfo: ChooseOnlinePaymentInfo? = null

    /**
     * initialVariant comes from selectedPayment, and selectedVariant starts equal to it;
     * selectedVariant alone chooses the pay button style in updateState.
     */
    private var initialVariant: PaymentVariant? = null
    private var selectedVariant: PaymentVariant? = null
    /**
     * Reset to false on every start and set to true when the pay button is clicked.
     */
    private var isButtonClicked = false

    /**
     * Holds the mapped payment variants; it stays an empty list if loading the payment content
     * fails.
     */
    private val variantsState: MutableStateFlow<List<PaymentVariant>> = MutableStateFlow(listOf())
    /**
     * Null until the first updateState call; resetLoadState and showButtonLoading leave a null
     * state untouched.
     */
    private val pageState: MutableStateFlow<PageStateMapper.PageState?> = MutableStateFlow(null)

    /**
     * The default of true is always overwritten in start, where Bundle.getBoolean yields false if
     * the key is absent.
     */
    private var isPreselect = true

    /**
     * Sent as the payload of the PAYMENT_SELECTED_FOR_ORDER message when the button is clicked.
     */
    private var forId = ""

    /**
     * Falls back to ALL when the argument is missing; ONLY_CARDS turns on onlyCardsDisplayType in
     * the page state.
     */
    private var displayType = PaymentDisplayType.ALL

    /**
     * Filled in start only when not in preselect mode and otherwise left at zero; the same holds
     * for offlinePaymentSum.
     */
    private var onlinePaymentSum: BigDecimal = BigDecimal.ZERO

    private var offlinePaymentSum: BigDecimal = BigDecimal.ZERO

    /**
     * Reads the arguments, computes the sums, publishes a Progress state and starts the
     * asynchronous load of payment content.
     */
    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)

        // From API 33 the typed getParcelable is used; older versions use the deprecated untyped
        // call with a safe cast, so a mismatched type gives null instead of throwing.
        variantsArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("INTERNAL_ID", ChooseOnlinePaymentMethodForVariants::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("INTERNAL_ID") as? ChooseOnlinePaymentMethodForVariants
        }

        selectedPayment = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("SELECTED_PAYMENT", ChooseOnlinePaymentMethodSelectedPayment::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("SELECTED_PAYMENT") as? ChooseOnlinePaymentMethodSelectedPayment
        }

        isPreselect = arguments.getBoolean("IS_PRESELECT")

        // The default covers a missing key, and the elvis covers a key stored with a null value,
        // so forId is never null.
        forId = arguments.getString("FOR_ID_STATE_KEY", "") ?: ""

        // Both branches can yield null, which the trailing elvis turns into ALL.
        displayType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("PAYMENT_DISPLAY_TYPE", PaymentDisplayType::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("PAYMENT_DISPLAY_TYPE") as? PaymentDisplayType
        } ?: PaymentDisplayType.ALL

        paymentInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("PAYMENT_NFO", ChooseOnlinePaymentInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("PAYMENT_NFO") as? ChooseOnlinePaymentInfo
        }

        // Splits the basket prices into the online and the offline paid parts
        if (!isPreselect) {
            // Each model with a non-null price adds to one sum: Offline variants go to the offline
            // sum and any other result to the online sum. For example, an offline item at 100 and
            // an online item at 250 give offline 100 and online 250.
            val basket = basketCheckoutInteractor.getBasket()
            basket.basketPaymentModels.values.forEach { model ->
                model.price.price?.let { price ->
                    if (paymentInteractor.getPaymentVariant(model.internalId) is PaymentVariant.Offline) {
                        offlinePaymentSum += price
                    } else {
                        onlinePaymentSum += price
                    }
                }
            }
        }

        isButtonClicked = false

        // A CommonOnline selection takes the online variant stored in the basket interactor, while
        // None or a missing argument leaves no initial variant.
        initialVariant = when (selectedPayment) {
            is ChooseOnlinePaymentMethodSelectedPayment.CommonOnline -> {
                basketCheckoutInteractor.getOnlinePaymentVariant()
            }
            is ChooseOnlinePaymentMethodSelectedPayment.None, null -> null
        }
        selectedVariant = initialVariant

        // Publishing Progress first creates the page state and keeps the button disabled while
        // content loads.
        updateState(RequestState.Progress())

        // The coroutine runs in viewModelScope and is cancelled when the view model is cleared.
        // resetLoadState runs whether or not loading succeeded, so a failure still ends in Idle
        // with the variants left as they were.
        viewModelScope.launch {
            val paymentContent = loadPaymentContent()
            if (paymentContent != null) {
                variantsState.value = paymentVariantsMapper.map(paymentContent)
            }
            resetLoadState()
        }
    }

    /**
     * Any Throwable from the provider is passed to the general exception handler and turned into a
     * null result, so start does not fail.
     */
    private suspend fun loadPaymentContent(): PaymentContent? {
        return try {
            getPaymentContentInteractor.execute()
        } catch (e: Throwable) {
            generalExceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            null
        }
    }

    /**
     * Marks the click, announces the selection for forId, then flags the page as paying.
     */
    private fun onButtonClick() {
        isButtonClicked = true
        exchanger.send("PAYMENT_SELECTED_FOR_ORDER", forId)
        showButtonLoading()
    }

    /**
     * Builds a fresh page state from the current fields and replaces the old one. isPayLoading is
     * always false here, so any rebuild clears the paying flag, and the button is enabled only in
     * the Idle state.
     */
    private fun updateState(loadState: RequestState) {
        val preselect = isPreselect

        val isEnabled = loadState is RequestState.Idle

        val totalSum = basketCheckoutInteractor.getTotalSum()

        // Each button's listener calls this captured reference, so every button style leads to the
        // same click handling.
        val onClickAction = ::onButtonClick

        pageState.value = PageStateMapper.PageState(
            isPayLoading = false,
            isPreselect = preselect,
            onlyCardsDisplayType = displayType == PaymentDisplayType.ONLY_CARDS,
            loadState = loadState,
            totalSum = PriceFormatter.formatPrice(totalSum),
            onlinePaymentSum = onlinePaymentSum,
            offlinePaymentSum = offlinePaymentSum,
            buttonUiModel = if (!preselect) {
                // Only outside preselect mode is there a button, styled by selectedVariant.
                // GooglePay, QuickPay and Dolyame get their own icon buttons, Undefined gets none,
                // and anything else gets the text button.
                when (selectedVariant) {
                    is PaymentVariant.Online.GooglePay -> {
                        ButtonPaymentItem.State(
                            layoutId = "big_next",
                            type = ButtonItem.Type.NORMAL_BIG,
                            width = ViewDimension.MatchConstraint,
                            paddings = Dimens2.googlePayPadding,
                            icon = UiR.drawable.ic_google_pay_button,
                            fill = ButtonItem.Fill.BLACK,
                            isLoading = false,
                            isEnabled = isEnabled,
                            onClickListener = { onClickAction() }
                        )
                    }
                    is PaymentVariant.Online.QuickPay -> {
                        ButtonPaymentItem.State(
                            layoutId = "big_next",
                            type = ButtonItem.Type.NORMAL_BIG,
                            paddings = Dimens2.buttonPadding,
                            icon = UiR.drawable.ic_sbp_pay_button,
                            width = ViewDimension.MatchConstraint,
                            fill = ButtonItem.Fill.BLACK.copy(ColorValue.Res(R.color.dark_purple)),
                            isLoading = false,
                            isEnabled = isEnabled,
                            onClickListener = { onClickAction() }
                        )
                    }
                    is PaymentVariant.Online.Dolyame -> {
                        ButtonPaymentItem.State(
                            layoutId = "big_next",
                            type = ButtonItem.Type.NORMAL_BIG,
                            fill = ButtonItem.Fill.BLACK,
                            paddings = Dimens2.buttonPadding,
                            icon = UiR.drawable.ic_dolyame_pay_button,
                            width = ViewDimension.MatchConstraint,
                            isLoading = false,
                            isEnabled = isEnabled,
                            onClickListener = { onClickAction() }
                        )
                    }
                    // No pay button while the online variant is not defined
                    is PaymentVariant.Online.Undefined -> null
                    else -> {
                        // This branch also covers a null selectedVariant, which is the case when
                        // no CommonOnline payment was passed in.
                        ButtonPaymentItem.State(
                            layoutId = "big_next",
                            type = ButtonItem.Type.MAIN_BIG,
                            paddings = Dimens2.buttonPadding,
                            fill = ButtonItem.Fill.NICE,
                            isLoading = false,
                            isEnabled = isEnabled,
                            text = resManager.getString(R.string.choose_online_payment_method_button),
                            width = ViewDimension.MatchConstraint,
                            onClickListener = { onClickAction() }
                        )
                    }
                }
            } else {
                null
            }
        )
    }

    private fun resetLoadState() {
        // If no page state has been set yet, it stays null. Otherwise the state is rebuilt as
        // Idle, so the button model is enabled as well.
        val curPageState = pageState.value
        if (curPageState != null) {
            updateState(RequestState.Idle)
        }
    }
    
    /**
     * Only the page-level isPayLoading flag is set, and the button model's own isLoading stays
     * false. A later updateState call resets isPayLoading to false.
     */
    private fun showButtonLoading() {
        val curPageState = pageState.value
        pageState.value = curPageState?.copy(
            isPayLoading = true
        )
    }
}
