/*
 * Builds the payment block of the order detail screen for orders that still need paying, combining
 * cached payment variants, the chosen variant, a repayment entry and order management buttons. It
 * holds state across rebuilds: the parent set by bind, the chosen variant, whether the short
 * variant list is still used, and payment content filled by loadPaymentContent. Click callbacks
 * change that state and then ask the parent to refresh, and the payment button hands the payment
 * to the parent's payment process delegate. Parent-dependent parts are left out until bind is
 * called, and payment content is absent until loadPaymentContent succeeds.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.domain.orders.GetSelectedPaymentInteractor
import ru.melvilor.dmbonus.domain.orders.OrderPaymentLoader
import ru.melvilor.dmbonus.domain.orders.OrderPaymentVariantsResolver
import ru.melvilor.dmbonus.domain.payment.PaymentContentProvider
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentVariantsLoader
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ext.addNonNull
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.payment.ChooseOnlinePaymentInfo
import ru.melvilor.dmbonus.orderdetail.ui.orderdetailspayment.OrderDetailsPayment
import ru.melvilor.dmbonus.orderdetail.mapper.ChooseRepaymentStateMapper
import ru.melvilor.dmbonus.orderdetail.mapper.OrderPaymentErrorMapper
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate.ViewData
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets

class OrderPaymentDelegate2(
    feature: FeatureFlagManager,
    private val dmPreferences: AppPreferences,
    private val chooseRepaymentMapper: ChooseRepaymentStateMapper,
    private val orderPaymentDescriptionMapper: OrderPaymentErrorMapper,
    private val ordersCachedPaymentInteractor: OrderPaymentLoader,
    private val getShortPaymentsInteractor: OrderPaymentVariantsResolver,
    private val basketPaymentInteractor: BasketPaymentVariantsLoader,
    private val getSelectedPaymentInteractor: GetSelectedPaymentInteractor,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val getPaymentContentInteractor: PaymentContentProvider
) : OrderDetailDelegate {

    /**
     * Null until bind; while null, the unpaid count falls back to 0, the buttons are omitted, and
     * payment and refresh calls do nothing.
     */
    private var parent: OrderDetailActions? = null

    /**
     * Kept across rebuilds: the first build takes it from the selection interactor, and after that
     * only a variant click replaces it.
     */
    private var selectedPaymentVariant: PaymentVariant? = null

    private val linkingCardsEnabled by feature.lazyBooleanFlag(FeatureFlag.LinkingCardsKzAndRb)

    /**
     * Read lazily from the feature flag and passed to the management buttons mapper.
     */
    private val instorePlusEnabled by feature.lazyBooleanFlag(FeatureFlag.InstorePlus)

    // Reset once the user asks for the full list of payment variants
    private var shortPaymentsEnabled: Boolean = true

    /**
     * Set only by a successful loadPaymentContent; a failed load keeps the previous value.
     */
    private var paymentContent: PaymentContent? = null

    /**
     * Returns null for an order that needs no payment, otherwise one payment block keyed by the
     * companion key.
     */
    override fun buildViewData(order: Order): ViewData? {

        val cache = ordersCachedPaymentInteractor.paymentsCache

        // Checked before selection, so a paid order never fixes a variant.
        if (!order.isNeedPay) {
            return null
        }

        // The elvis keeps a variant already chosen; the interactor is asked only while none is
        // held.
        selectedPaymentVariant = selectedPaymentVariant
            ?: getSelectedPaymentInteractor.selectPaymentVariant(order.orderPaymentType?.type, cache.paymentVariants)

        // Once the user has asked for more, this is null and the full cached list is used.
        val shortPaymentVariants = if (shortPaymentsEnabled) {
            getShortPaymentsInteractor.resolvePaymentVariants(
                fullPaymentVariants = cache.paymentVariants,
                shortPaymentsParams = cache.shortPaymentsParams,
                paymentType = order.orderPaymentType?.type
            )
        } else null

        val paymentVariants = shortPaymentVariants ?: cache.paymentVariants

        // Example: with a short list shown the button appears; after onMorePaymentButtonClick the
        // next build has shortPaymentVariants null, shows all cached variants and hides the
        // button.
        val moreButtonVisible = shortPaymentVariants != null

        // The number of unpaid orders the screen was opened with; 0 when no parent is bound yet.
        val cartHolder = parent?.viewModel?.delegateHolder?.argumentsDelegate?.unpaidOrdersCount.orZeroInt()

        // Null when there is no parent or no management buttons delegate; addNonNull below then
        // drops it.
        val orderManagementButtonsItemState = parent?.viewModel?.delegateHolder?.managementButtonsDelegate?.let {
            // Both links ask for confirmation first (DISASSEMBLE_ORDER_KEY, PAY_UPON_KEY).
            val payUpon = PayUponDialogRef(it)
            // The mapper passes code then guid, while the pay-upon dialog takes guid first, with
            // an empty string for a null guid.
            it.orderManagementButtonsMapper.createButtonsState(
                order = order,
                disassembleOrder = DisassembleOrderDialogRef(it),
                changePaymentMethod = { orderCode, orderGuid -> payUpon(orderGuid.orEmpty(), orderCode) },
                updateGoods = UpdateGoodsRef(it),
                instorePlusEnabled = instorePlusEnabled,
                padding = DpRectPresets.presetRect001
            )
        }

        // A resolved order gets an empty list; otherwise the list holds a repayment entry when
        // online payment failed or an unpaid reason exists, then the management buttons, each
        // skipped when null.
        val paymentState = OrderDetailsPayment.State(
            id = "order_details_payment_block",
            description = orderPaymentDescriptionMapper.buildPaymentErrorMessage(order),
            margins = DpRectPresets.presetRect068,
            listState = (if (order.isResolved) emptyList() else buildList {
                if (order.isOnlinePayFailed || order.lastUnpaidReason != null) addNonNull(
                    chooseRepaymentMapper.createRepaymentState(
                        order = order,
                        paymentVariants = paymentVariants,
                        repaidCount = cartHolder,
                        repaymentVariant = selectedPaymentVariant,
                        onPaymentButtonClicked = ::localPay,
                        onPaymentVariantClick = ::onPaymentVariantClick,
                        isLoading = false,
                        // The "more" action is offered only while a short list is shown.
                        stateUpdate = if (moreButtonVisible) ::onMorePaymentButtonClick else null,
                        margins = DpRectPresets.presetRect001,
                        equeringData = ChooseOnlinePaymentInfo(order.bankCalculations?.mokka?.firstOrNull()),
                        svcConnection = order.orderPaymentType,
                        sbpData = paymentContent
                    )
                )
                addNonNull(orderManagementButtonsItemState)
            })
        )

        // The key is a single companion instance, so every instance of this delegate reports the
        // same key.
        return ViewData(
            key = key,
            data = listOfNotNull(
                paymentState
            )
        )
    }

    /**
     * Failures are reported through the error reporter with the caller location and are not
     * rethrown, so a build still runs without payment content.
     */
    suspend fun loadPaymentContent() {
        kotlin.runCatching { getPaymentContentInteractor.getPaymentContent() }
            .onFailure {
                generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
            }
            .onSuccess { paymentContent = it }
    }

    override fun onShow() {}
    override fun onHide() {}
    override fun bind(parent: OrderDetailActions) {
        this.parent = parent
    }

    /**
     * Does nothing when there is no bound parent or no payment process delegate.
     */
    private fun localPay(
        info: PaymentOrderInfoModel,
        amount: Price,
        paymentTypeModel: OrderPaymentTypeModel,
        data: PaymentResumeData?
    ) {
        val paymentDelegate = parent?.viewModel?.delegateHolder?.paymentProcessDelegate
            ?: return
        val currentOrder = paymentDelegate.parentView?.viewModel?.delegateHolder?.dataLoadDelegate?.order
        // The group code is set only when the screen's loaded order is the one being paid.
        if (currentOrder != null && currentOrder.code == info.orderId) {
            currentOrder.groupCode?.let(paymentDelegate.cardPaymentDelegate::setGroupCode)
        }
        // Progress is shown first. Google Pay gets the order and its amount; every other way resumes
        // the payment through the card delegate (as the orders list pays).
        paymentDelegate.showProgress()
        if (paymentTypeModel.type is OrderPaymentTypeModel.Type.GooglePay) {
            paymentDelegate.googlePayDelegate.setPendingPayment(
                OrderTransport(id = info.orderId, guid = info.orderGuid, groupGuid = info.groupGuid),
                amount
            )
        } else {
            paymentDelegate.cardPaymentDelegate.resumeOrderPayment(info, paymentTypeModel, data)
        }
    }

    /**
     * Clicking the variant already chosen does nothing; a new one is stored here and in the basket
     * payment repository before the refresh.
     */
    private fun onPaymentVariantClick(paymentVariant: PaymentVariant, cardId: String) {
        if (paymentVariant != selectedPaymentVariant) {
            selectedPaymentVariant = paymentVariant

            basketPaymentInteractor.basketPaymentDataRepository.selectedVariant = paymentVariant

            parent?.refresh()
        }
    }

    /**
     * Turns the short list off for the rest of this delegate's life, then asks the parent to
     * refresh so the full list is used.
     */
    private fun onMorePaymentButtonClick() {
        shortPaymentsEnabled = false
        parent?.refresh()
    }

    class OrderPaymentDelegateKey : ViewData.ViewDataMarker

    companion object {
        /**
         * Marker instance identifying this delegate's view data.
         */
        val key = OrderPaymentDelegateKey()
    }

}
