/*
 * Builds the e-gift-card sale screen's submit button and runs the purchase when it is tapped. The
 * shown state comes from the screen's LoadState2 input plus two private flags: `submitting` forces
 * a loading look, and `failed` switches to an error button. A tap checks the view, sets
 * `submitting`, calls `refreshState`, then submits in a coroutine. On success it clears the
 * idempotency key and routes by payment type to SberPay, a card web view, bank selection or plain
 * navigation. Both button variants call `onSubmitClick`, so tapping the error button retries the
 * submit.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.viewstate

import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.api.nav.model.NavigationListener
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basket.api.SberPayBasketHelper
import ru.melvilor.dmbonus.basket.delegates.sberPay.SberPayManager
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.checkout.api.model.BankSelectionPaymentArgs
import ru.melvilor.dmbonus.checkout.mapper.PaymentButtonMapper
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.EGiftCardSaleOptionsUseCase
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.EGiftCardUseCase
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.GetGiftCardUseCase
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.GetSavedSaleOptionsUseCase
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.base.BaseDenominationBlock
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webviewpay.api.WebViewPayNavigator
import ru.melvilor.dmbonus.webviewpay.api.model.WebViewPayArgs
import ru.melvilor.dmbonus.zoo.R

/**
 * Input is the screen's LoadState2, and output is a ViewState that the base block produces through
 * `computeState`, `mapError` and `createEmptyState`.
 */
class EGiftCardSubmitButtonBlock(
    generalExceptionHandlerDelegate: ErrorReporter,
    private val nav: NavigationListener,
    private val resManager: ResourceProvider,
    private val submitUseCase: EGiftCardSaleOptionsUseCase,
    private val exchanger: DataMediator,
    private val navWebViewPay: WebViewPayNavigator,
    private val navCheckout: CheckoutNavigator,
    private val sberPayPaymentDelegate: SberPayManager,
    private val basePaymentButtonMapper: PaymentButtonMapper,
    private val clearXIdempotencyKeyUseCase: EGiftCardUseCase,
    private val getSavedSaleOptionsUseCase: GetSavedSaleOptionsUseCase,
    private val clearSaleOptionsCacheUseCase: GetGiftCardUseCase
) : BaseDenominationBlock<LoadState2, EGiftCardSubmitButtonBlock.ViewState>(generalExceptionHandlerDelegate) {

    /**
     * Submit wraps the checkout button with its payment button and price label, and Error wraps a
     * single plain button.
     */
    sealed class ViewState {
        data class Submit(val state: CheckoutButtonItem.State) : ViewState()
        data class Error(val state: ButtonItem.State) : ViewState()
    }

    /**
     * True from the tap until the submit coroutine finishes, and both button builders then render
     * as loading.
     */
    private var submitting = false
    /**
     * Once set by `mapError` or a failed submit, this keeps the error button whatever the load
     * state is, until a successful submit clears it.
     */
    private var failed = false

    /**
     * Setting `failed` here makes later `computeState` calls stay in the error variant too, not
     * just this one result.
     */
    override fun mapError(e: Throwable): ViewState {
        failed = true
        return ViewState.Error(buildErrorButtonState(LoadState2.ERROR))
    }

    override fun createEmptyState(): ViewState {
        return ViewState.Submit(buildSubmitButtonState(LoadState2.LOADING))
    }

    /**
     * A null input is treated as LOADING, so the button shows a loading placeholder until a load
     * state arrives.
     */
    override fun computeState(): ViewState = buildButtonState(input ?: LoadState2.LOADING)

    /**
     * The button for the screen's load state, without storing it as the block's state.
     */
    fun buildButtonState(loadState: LoadState2): ViewState {
        // For example, failed=false with ERROR gives Error, failed=true with any load state gives
        // Error, and failed=false with any other state gives Submit.
        return if (failed || loadState == LoadState2.ERROR) {
            ViewState.Error(buildErrorButtonState(loadState))
        } else {
            ViewState.Submit(buildSubmitButtonState(loadState))
        }
    }

    /**
     * Reads the saved sale options on every rebuild, so the payment variant and denomination
     * follow the repository at the moment of refresh.
     */
    private fun buildSubmitButtonState(loadState: LoadState2): CheckoutButtonItem.State {
        val payment = getSavedSaleOptionsUseCase.repository.data.payment

        // This placeholder has a null onClick, so no second submit can start while loading or
        // while a submit is running.
        val paymentButton = if (loadState == LoadState2.LOADING || submitting) {
            ButtonPayingItem.State(
                id = "shimmering_butt_id",
                width = ViewDimension.MatchParent,
                variant = ButtonPayingItem.Variant.Mir,
                isLoading = true,
                isEnabled = true,
                padding = DpRectPresets.presetRect068,
                onClick = null
            )
        } else {
            // With no saved payment variant, the mapper gets Online.Undefined, and the padding
            // preset differs between the two branches.
            if (payment != null) {
                basePaymentButtonMapper.paymentButton(
                    paymentVariant = payment,
                    shadowed = false,
                    padding = DpRectPresets.presetRect059,
                    onClick = ::onSubmitClick
                )
            } else {
                basePaymentButtonMapper.paymentButton(
                    paymentVariant = PaymentVariant.Online.Undefined,
                    shadowed = false,
                    padding = DpRectPresets.presetRect068,
                    onClick = ::onSubmitClick
                )
            }
        }


        val saleOptions = getSavedSaleOptionsUseCase.repository.data
        // The denomination string "1500" gives 1500, while null, "" or a non-numeric string gives
        // null, and then no price label is set.
        val price = saleOptions.giftCard.denomination.value.takeIf { !it.isNullOrEmpty() }?.toIntOrNull()
        return CheckoutButtonItem.State(
            id = "checkout_button_id",
            buttState = paymentButton,
            // Bold denomination followed by the button caption
            priceLabel = if (price == null) null else {
                "<b>" + PriceFormatter.formatIntegerWithCurrency(price) + "</b>" + resManager.getString2(R.string.gift_certificates_floating_button_text_now)
            }
        )
    }

    /**
     * Loading follows the same rule as the submit button, and the click reruns the full submit
     * flow.
     */
    private fun buildErrorButtonState(loadState: LoadState2): ButtonItem.State {
        return ButtonItem.State(
            id = "error_button_id",
            isLoading = loadState == LoadState2.LOADING || submitting,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = resManager.getString2(R.string.gift_certificates_error_button_text),
            onClick = { onSubmitClick() },
            width = ViewDimension.MatchParent,
            dmPadding = DpRectPresets.presetRect074
        )
    }

    /**
     * The submit runs only when the view reports both `hasFloatingValue` and `hasError` as true.
     * Otherwise `setValueText` is called with one of two item ids.
     */
    private fun onSubmitClick() {
        val valid = view?.hasFloatingValue() == true
        val error = view?.hasError() == true
        if (valid) {
            if (error) {
                // Set before `launch` so the button switches to loading right away.
                submitting = true
                refreshState()
                launch {
                    val result = runCatching {
                        submitUseCase.eGiftCardRepository.submit(
                            model = submitUseCase.savedSaleOptionsRepository.data,
                            regionIso = submitUseCase.regionRepository.getCurrentRegion().iso
                        )
                    }
                    // A failure is reported here and is then handled below by the `isFailure`
                    // branch.
                    result.exceptionOrNull()?.let {
                        generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
                    }
                    result.onSuccess { model ->
                        clearXIdempotencyKeyUseCase.eGiftCardRepository.clearIdempotencyKey()
                        val payment = model.payment
                        val orderId = model.groupUid
                        val redirect = payment.redirectUrl
                        when (payment.paymentType.type) {
                            is OrderPaymentTypeModel.Type.SberPay -> {
                                // If the SberPay data is null, no payment starts and no navigation
                                // happens, and only the flag reset below runs.
                                payment.sberPayPaymentDataModel?.let { data ->
                                    SberPayBasketHelper.startSberPay(sberPayPaymentDelegate, data) {
                                        launch {
                                            // Inside the SberPay completion callback, it waits 500
                                            // ms before writing the result flag and navigating to
                                            // the order.
                                            delay(500)
                                            exchanger.setValueForKey(true, "CARD_PAY_RESULT_KEY")
                                            nav.onNavigate(orderId)
                                        }
                                    }
                                }
                            }
                            else -> {
                                when {
                                    // An empty redirect URL counts as already paid, so the result
                                    // flag is set and navigation goes straight to the order.
                                    redirect.isEmpty() -> {
                                        exchanger.setValueForKey(true, "CARD_PAY_RESULT_KEY")
                                        nav.onNavigate(orderId)
                                    }
                                    payment.paymentType.type is OrderPaymentTypeModel.Type.Card -> {
                                        // It navigates to the order first and then opens the card
                                        // payment web view over it.
                                        nav.onNavigate(orderId)
                                        navWebViewPay.open(WebViewPayArgs(redirect, WebViewPayArgs.From.EGiftsPayment))
                                    }
                                    payment.paymentType.type is OrderPaymentTypeModel.Type.QuickPay -> {
                                        nav.onNavigate(orderId)
                                        navCheckout.openBankSelection(BankSelectionPaymentArgs(redirect, BankSelectionPaymentArgs.From.EGiftPayment))
                                    }
                                    else -> {
                                        nav.onNavigate(orderId)
                                    }
                                }
                            }
                        }
                        // For SberPay, this reset runs right after `startSberPay` is called, not
                        // after its callback.
                        submitting = false
                        failed = false
                        refreshState()
                    }
                    // Failure clears `submitting` but sets `failed`, so the rebuilt state is the
                    // error button.
                    if (result.isFailure) {
                        submitting = false
                        failed = true
                        refreshState()
                    }
                }
            } else {
                // Here `hasFloatingValue` is true but `hasError` is false, and the view is given
                // this item id.
                view?.setValueText("user_self_block_item_id")
            }
        } else {
            // Here `hasFloatingValue` is false, and the view is given the denomination item id.
            view?.setValueText("denomination_block_item_id")
        }
    }
}
