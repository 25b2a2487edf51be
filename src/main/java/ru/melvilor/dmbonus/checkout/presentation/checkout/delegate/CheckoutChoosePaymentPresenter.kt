package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.checkout.api.model.DolyamePaymentInfoArgs
import ru.melvilor.dmbonus.checkout.api.model.MokkaPaymentInfoArgs
import ru.melvilor.dmbonus.checkout.api.model.VantaPaymentInfoArgs
import ru.melvilor.dmbonus.checkout.domain.BasketPaymentSelector
import ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler
import ru.melvilor.dmbonus.checkout.domain.OfflinePaymentSelector
import ru.melvilor.dmbonus.checkout.mapper.CashPaymentMapper
import ru.melvilor.dmbonus.checkout.mapper.OfflinePaymentSelectHandler
import ru.melvilor.dmbonus.checkout.mapper.OfflinePaymentSelectWithListHandler
import ru.melvilor.dmbonus.checkout.mapper.PaymentVariantChangeHandler
import ru.melvilor.dmbonus.checkout.mapper.PaymentVariantChangeWithListHandler
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.checkout.ui.checkoutchoosepayment.CheckoutChoosePayment
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentModel
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.domain.payment.basket.PaymentSelectionState
import ru.melvilor.dmbonus.model.domain.payment.PaymentDisplayType
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.payment.ChooseOnlinePaymentInfo
import ru.melvilor.dmbonus.ui.choosepaymentview.ChoosePayment
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.zoo.R

/**
 * The payment-method buttons of the checkout (CheckoutDelegates.paymentDelegate): the payment block
 * (online variants and cash, CashPaymentMapper); a chosen variant is stored as the selection and
 * applied to the given orders, online (ApplyBasketItemsCoroutine) or offline (SubmitBasketLambda),
 * then the checkout reloads.
 */
class CheckoutChoosePaymentPresenter(
    @JvmField val checkoutNav: CheckoutNavigator,
    val paymentVariantData: PaymentSelectionState,
    val setSelectedOnlinePaymentVariantUseCase: BasketPaymentSelector,
    val setSelectedOfflinePaymentVariantUseCase: OfflinePaymentSelector,
    val generalExceptionHandlerDelegate: CheckoutExceptionHandler,
    private val paymentMapper: CashPaymentMapper,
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

    /**
     * The common payment block (DeliveryDelegate adds it below the recipient) when every group
     * offers and holds the same payments (BasketPaymentModel.separatePaymentBlock): a choice applies
     * to all groups. Null otherwise; each receiving block then shows its own (createGroupPaymentState).
     */
    fun createPaymentState(model: CheckoutModel): CheckoutChoosePayment.State? {
        val payment = model.basketPaymentModels.values.firstOrNull()?.takeIf { it.separatePaymentBlock } ?: return null
        val selected = payment.serverSelectedPaymentVariant ?: PaymentVariant.Online.Undefined
        val ids: List<Any> = model.basketPaymentModels.keys.toList()
        return createPaymentState(
            "checkout_payment", CheckoutChoosePayment.Type.COMMON, payment,
            PaymentVariantChangeHandler(selected, PaymentVariantReference(this), ids),
            OfflinePaymentSelectHandler(selected, PaymentVariantReference(this), ids)
        )
    }

    /** The payments of the group [id] in its receiving block (numbered [position]), when the groups' payments differ. */
    fun createGroupPaymentState(model: CheckoutModel, id: InternalId, position: Int): CheckoutChoosePayment.State? {
        val payment = model.basketPaymentModels[id]?.takeUnless { it.separatePaymentBlock } ?: return null
        val selected = payment.serverSelectedPaymentVariant ?: PaymentVariant.Online.Undefined
        return createPaymentState(
            "checkout_payment_${id.key}", CheckoutChoosePayment.Type.GROUP, payment,
            PaymentVariantChangeWithListHandler(selected, PaymentVariantReference(this), payment, position),
            OfflinePaymentSelectWithListHandler(selected, PaymentVariantReference(this), payment, position)
        )
    }

    /**
     * The online variants (the short list with a "more" button while morePaymentsEnabled) and, when
     * offline payment is shown, cash: unavailable cash links to its explanation (PaymentAmountUpdater).
     */
    private fun createPaymentState(
        id: String,
        type: CheckoutChoosePayment.Type,
        payment: BasketPaymentModel,
        onOnlineClick: (PaymentVariant, String) -> Unit,
        onCashClick: (RadioItem.State) -> Unit,
    ): CheckoutChoosePayment.State {
        val amount = payment.price.price?.toDouble()
        val online = paymentMapper.onlinePaymentMapper.createPaymentItems(
            paymentVariants = CashPaymentMapper.pickPaymentVariants(payment, morePaymentsEnabled),
            selectedPaymentVariant = payment.serverSelectedPaymentVariant,
            onVariantClickAction = onOnlineClick,
            onLinkClick = PaymentVariantSelectedHandler(this, ChooseOnlinePaymentInfo(amount)),
            displayType = PaymentDisplayType.All,
            paymentAmount = amount,
            hint = null,
            clickable = true,
            // A single online variant keeps its radio while cash is offered beside it.
            highlightUnavailableOptions = payment.isOfflineVisible,
            paymentContent = checkoutPresenter?.loadDelegate?.paymentContent
        )
        val cash = if (payment.isOfflineVisible) {
            paymentMapper.buildCashRadioItems(
                checked = payment.serverSelectedPaymentVariant is PaymentVariant.Offline,
                available = payment.offlineAvailable,
                isEnabled = true,
                caption = null,
                onClickListener = PaymentAmountUpdater(this),
                onChange = onCashClick
            )
        } else {
            emptyList()
        }
        return CheckoutChoosePayment.State(
            id = id,
            title = paymentMapper.resManager.getString(R.string.choose_payment_method),
            type = type,
            firstPayments = online.takeIf { it.isNotEmpty() }?.let {
                ChoosePayment.State(
                    "${id}_online",
                    it,
                    isMoreButtonVisible = morePaymentsEnabled && payment.shortOnlinePayments != null,
                    onMoreButtonClicked = ResetFlagFunction(this)
                )
            },
            secondPayments = cash.takeIf { it.isNotEmpty() }?.let { ChoosePayment.State("${id}_cash", it) }
        )
    }

    /** After a variant was sent: the checkout is loaded again with it. */
    fun onResumeRefresh() {
        paymentsLoadPending = false
        parent?.reloadViewModel()
        parent?.applyDefault()
    }
}
