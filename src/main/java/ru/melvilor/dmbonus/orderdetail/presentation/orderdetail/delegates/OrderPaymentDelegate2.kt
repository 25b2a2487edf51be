package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.launch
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
    getSelectedPaymentInteractor: GetSelectedPaymentInteractor,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val getPaymentContentInteractor: PaymentContentProvider
) : OrderDetailDelegate {

    private var parent: OrderDetailActions? = null

    private var selectedPaymentVariant: PaymentVariant? = null

    private val linkingCardsEnabled by feature.lazyBooleanFlag(FeatureFlag.LinkingCardsKzAndRb)

    // Reset once the user asks for the full list of payment variants
    private var shortPaymentsEnabled: Boolean = true

    private var paymentContent: PaymentContent? = null

    override fun buildViewData(order: Order): ViewData? {

        val cache = ordersCachedPaymentInteractor.paymentDataRepository

        // Returning here comes before any selection, so an order that needs no payment leaves
        // selectedPaymentVariant unset.
        if (!order.isNeedPay) {
            return null
        }

        // Keeps the user's pick across refreshes. A default is derived from the order's payment
        // type only while nothing is selected.
        selectedPaymentVariant = selectedPaymentVariant
            ?: GetSelectedPaymentInteractor.selectPaymentVariant(order.orderPaymentType?.type, cache.paymentVariants)

        // After the user asks for the full list, the resolver is skipped for every later build.
        val shortPaymentVariants = if (shortPaymentsEnabled) {
            getShortPaymentsInteractor.resolvePaymentVariants(
                allVariants = cache.paymentVariants,
                paymentsBadge = cache.shortPaymentsParams,
                orderPaymentType = order.orderPaymentType?.type
            )
        } else null

        // A null short list, whether from the resolver or because it is disabled, falls back to
        // every cached variant. The more button shows only when a short list was produced.
        val paymentVariants = shortPaymentVariants ?: cache.paymentVariants

        val moreButtonVisible = shortPaymentVariants != null

        // Falls back to 0 when no parent is bound yet or the count is absent.
        val cartHolder = parent?.viewModel?.delegateHolder?.argumentsDelegate?.cartHolderCount.orZeroInt()

        // Null without a bound parent. addNonNull below then drops it.
        val orderManagementButtonsItemState = parent?.viewModel?.delegateHolder?.managementButtonsDelegate?.let {
            it.orderManagementButtonsMapper.map(
                order = order,
                disassembleClickListener = it::requestDisassembleOrder,
                changePaymentMethodClickListener = it::requestChangePaymentMethod,
                declineInstorePlusDeliveryButtonClickListener = it::requestDeclineInstorePlusDelivery,
                isOrdersAvailable = true,
                margin = DpRectPresets.presetRectButtons
            )
        }

        val paymentState = OrderDetailsPayment.State(
            id = "order_details_payment_block",
            paymentInfo = orderPaymentDescriptionMapper.buildPaymentErrorMessage(order),
            margin = DpRectPresets.presetRect068,
            items = (if (order.isResolved) emptyList() else buildList {
                if (order.isOnlinePayFailed || order.lastUnpaidReason != null) addNonNull(
                    chooseRepaymentMapper.createRepaymentState(
                        order = order,
                        paymentVariants = paymentVariants,
                        cartHolderCount = cartHolder,
                        selectedPaymentVariant = selectedPaymentVariant,
                        payClickListener = ::localPay,
                        onPaymentClickListener = ::onPaymentVariantClick,
                        showSelectMoreButton = moreButtonVisible,
                        onPaymentMoreButtonClickListener = ::onMorePaymentButtonClick,
                        margin = DpRectPresets.presetRect001,
                        chooseOnlinePaymentInfo = ChooseOnlinePaymentInfo(order.bankCalculations?.mokka?.firstOrNull()),
                        orderPaymentType = order.orderPaymentType,
                        paymentContent = paymentContent
                    )
                )
                addNonNull(orderManagementButtonsItemState)
            })
        )

        return ViewData(
            key = key,
            data = listOfNotNull(
                paymentState
            )
        )
    }

    /**
     * Failures are reported and swallowed, so paymentContent keeps its previous value, which is
     * null until the first success. Nothing refreshes here, so a new value is used on the next
     * build.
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

    private fun localPay(
        info: PaymentOrderInfoModel,
        amount: Price,
        paymentTypeModel: OrderPaymentTypeModel,
        data: PaymentResumeData?
    ) {
        // Without a bound payment delegate the click does nothing.
        val paymentDelegate = parent?.viewModel?.delegateHolder?.paymentDelegate
            ?: return
        val currentOrder = paymentDelegate.parentView?.viewModel?.delegateHolder?.dataLoadDelegate?.order
        // The group code is saved only when the order on screen is the one being paid.
        if (currentOrder != null && currentOrder.code == info.orderId) {
            currentOrder.groupCode?.let(paymentDelegate.cardPaymentDelegate::saveGroupCode)
        }
        // Progress is shown before launching, and payOrder runs in the payment delegate's scope,
        // so it lives as long as that scope does.
        paymentDelegate.showProgress()
        paymentDelegate.delegateScope.launch {
            paymentDelegate.payOrder(info, paymentTypeModel, amount, data)
        }
    }

    private fun onPaymentVariantClick(paymentVariant: PaymentVariant, cardId: String) {
        // Clicking the already selected variant causes no refresh. A new pick is also mirrored
        // into the basket repository.
        if (paymentVariant != selectedPaymentVariant) {
            selectedPaymentVariant = paymentVariant

            basketPaymentInteractor.basketPaymentDataRepository.selectedPaymentVariant = paymentVariant

            parent?.refresh()
        }
    }

    private fun onMorePaymentButtonClick() {
        // One-way: nothing in this class sets it back to true.
        shortPaymentsEnabled = false
        parent?.refresh()
    }

    class OrderPaymentDelegateKey : ViewData.ViewDataMarker

    companion object {
        /**
         * One shared instance, so every build of this delegate reports the same key.
         */
        val key = OrderPaymentDelegateKey()
    }

}
