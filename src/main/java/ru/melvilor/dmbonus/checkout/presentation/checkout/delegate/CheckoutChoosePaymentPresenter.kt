package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.checkout.api.model.DolyamePaymentInfoArgs
import ru.melvilor.dmbonus.checkout.api.model.MokkaPaymentInfoArgs
import ru.melvilor.dmbonus.checkout.api.model.VantaPaymentInfoArgs
import ru.melvilor.dmbonus.checkout.domain.BasketPaymentSelector
import ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler
import ru.melvilor.dmbonus.checkout.domain.OfflinePaymentSelector
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.domain.payment.basket.PaymentSelectionState
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.payment.ChooseOnlinePaymentInfo

/**
 * The payment-method buttons of the checkout (CheckoutDelegates.paymentDelegate): a chosen variant
 * is stored as the selection and applied to the given orders, online (ApplyBasketItemsCoroutine)
 * or offline (SubmitBasketLambda), then the checkout reloads.
 */
class CheckoutChoosePaymentPresenter(
    @JvmField val checkoutNav: CheckoutNavigator,
    val paymentVariantData: PaymentSelectionState,
    val setSelectedOnlinePaymentVariantUseCase: BasketPaymentSelector,
    val setSelectedOfflinePaymentVariantUseCase: OfflinePaymentSelector,
    val generalExceptionHandlerDelegate: CheckoutExceptionHandler,
) : BaseDelegate(), CheckoutParentAware {

    @JvmField
    var parent: CheckoutDelegateListener? = null

    /** Set while a chosen variant is being sent; onResumeRefresh clears it. */
    @JvmField
    var paymentsLoadPending = false

    /** Whether the full list of payment methods is shown (ResetFlagFunction folds it). */
    var morePaymentsEnabled = false

    /** The goods and delivery groups of the order as last shown, read by the order submit. */
    var paymentInfo: ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentInfo? = null

    /** The screen's delegates, reached through the attached checkout. */
    val checkoutPresenter: CheckoutDelegates?
        get() = parent?.viewModel?.delegateHolder

    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
        this.parent = parent
    }

    fun onPaymentVariantClicked(paymentVariant: PaymentVariant, internalIds: List<Any>, priority: Int?) {
        PaymentVariantApplyAction(priority, internalIds.filterIsInstance<InternalId>(), this, paymentVariant).invoke()
    }

    /** The info link of an instalment variant opens its info sheet. */
    fun navigateToPaymentVariant(paymentVariant: PaymentVariant, paymentInfo: ChooseOnlinePaymentInfo) {
        when (paymentVariant) {
            is PaymentVariant.Online.Mokka -> checkoutNav.openMokkaPayment(MokkaPaymentInfoArgs(paymentInfo.oneAmountPaymentMokka, false))
            is PaymentVariant.Online.Dolyame -> checkoutNav.openDolyamePayment(DolyamePaymentInfoArgs(false))
            is PaymentVariant.Online.Vanta -> checkoutNav.openVantaPayment(VantaPaymentInfoArgs(false))
            else -> Unit
        }
    }

    /** After a variant was sent: the checkout is loaded again with it. */
    fun onResumeRefresh() {
        paymentsLoadPending = false
        parent?.reloadViewModel()
        parent?.applyDefault()
    }
}
