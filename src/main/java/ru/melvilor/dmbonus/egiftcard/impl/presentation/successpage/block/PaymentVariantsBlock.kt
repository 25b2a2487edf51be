/*
 * Builds the repayment section of the e-gift card success page and runs a repayment when a payment
 * button is pressed. computeState emits a single repayment item only while the order's payment
 * status is ERROR and payment variants are present; otherwise the list is empty. Click callbacks
 * change the selected variant or widen the list to all variants, then call refreshState. onStart
 * ties refreshState to the loading flow, so starting and finishing a payment request redraws the
 * buttons. A payment request fetches payment data for the saved order id, then opens the web view,
 * bank selection or SberPay according to the payment type.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basket.api.buildRepaymentState
import ru.melvilor.dmbonus.basket.api.SberPayBasketHelper
import ru.melvilor.dmbonus.basket.delegates.sberPay.SberPayManager
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.checkout.api.model.BankSelectionPaymentArgs
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.orders.GetSelectedPaymentInteractor
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus.PaymentStatus2
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.paymentdata.PaymentDataModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.ClearEGiftCardUseCase
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.model.EGiftOrderStatus
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.orderdetail.mapper.PaymentButtonMapper
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.webviewpay.api.WebViewPayNavigator
import ru.melvilor.dmbonus.webviewpay.api.model.WebViewPayArgs

class PaymentVariantsBlock(
    generalExceptionHandlerDelegate: ErrorReporter,
    private val repaymentUseCase: ClearEGiftCardUseCase,
    private val chooseRepaymentMapper: PaymentButtonMapper,
    private val navWebViewPay: WebViewPayNavigator,
    private val navCheckout: CheckoutNavigator,
    private val sberPayPaymentDelegate: SberPayManager,
    private val getSelectedPaymentForOrderInteractor: GetSelectedPaymentInteractor,
) : SuccessPageBlock<EGiftOrderStatus, List<RecyclerItem>>(generalExceptionHandlerDelegate) {

    override fun createEmptyState(): List<RecyclerItem> = emptyList()

    override fun mapError(error: Throwable): List<RecyclerItem> = emptyList()

    /**
     * Kept across recomputes; once set, either by the default selection or by a click,
     * computeState no longer asks the interactor for a default.
     */
    var selectedPaymentVariant: PaymentVariant? = null
    private var loadingJob: Job? = null
    /**
     * Set true for the duration of a payment request; its read-only view is passed into the
     * repayment state as the buttons' loading flag.
     */
    private val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()

    // While true, the short list of payment variants is shown when it is available
    var showPaymentVariants = true

    override fun computeState(): List<RecyclerItem> {
            val orderInfo = input?.orderInfo
            val paymentVariants = input?.paymentVariants
            if (orderInfo?.paymentStatus == PaymentStatus2.ERROR && paymentVariants != null) {
                val shortPayments = paymentVariants.shortPayments
                val fullPayments = paymentVariants.fullPayments

                // The default is chosen by the interactor from the full list using the order's own
                // payment type, so a selection exists even while only the short list is shown.
                if (selectedPaymentVariant == null) {
                    val baseOrderPayment = getSelectedPaymentForOrderInteractor.selectPaymentVariant(
                        orderInfo.paymentType.type,
                        fullPayments,
                    )
                    selectedPaymentVariant = baseOrderPayment
                }

                // Shows the short list while showPaymentVariants is true and a short list exists,
                // otherwise the full list; the more-payments button is offered only when that
                // short list is non-empty.
                val state = chooseRepaymentMapper.buildRepaymentState(
                    if (showPaymentVariants && shortPayments != null) shortPayments else fullPayments,
                    selectedPaymentVariant,
                    ::onPaymentButtonClicked,
                    loading.value == true,
                    ::onPaymentVariantClick,
                    showPaymentVariants && !shortPayments.isNullOrEmpty(),
                    ::onMorePaymentsButtonClicked,
                    DpRectPresets.horizontalPadding,
                    null,
                    orderInfo.paymentType,
                    null,
                    orderInfo.price,
                )
                return listOf(state)
            } else {
                // Publishes the empty list to state directly as well as returning it.
                state.value = emptyList()
                return emptyList()
            }
        }

    override fun onStart() {
        // Cancels any earlier collector so repeated starts leave one subscription; a StateFlow
        // delivers its current value on collection, so refreshState also runs once right away.
        loadingJob?.cancel()
        loadingJob = launch {
            loading.collect { isLoading ->
                refreshState()
            }
        }
    }

    private fun onPaymentVariantClick(paymentVariant: PaymentVariant, title: String) {
        selectedPaymentVariant = paymentVariant
        refreshState()
    }

    private fun onPaymentButtonClicked(price: Price, paymentType: OrderPaymentTypeModel, resumeData: PaymentResumeData?) {
        // A missing saved order id is sent to the repository as an empty string.
        val orderId = savedStateHandle?.get<String>("EGIFT_CARD_SUCCESS_PAGE_ORDER_GUID_KEY")
        launch {
            // Through the onStart collector, this redraws the buttons in their loading state.
            loadingState.value = true

            var paymentData: PaymentDataModel? = null

            try {
                paymentData = repaymentUseCase.repository.getPaymentData(
                    orderId.orEmpty(),
                    paymentType,
                    resumeData,
                )
            } catch (e: Throwable) {
                // A failed request is only reported; paymentData stays null, so no screen is
                // opened and loading is still reset below.
                generalExceptionHandlerDelegate.reportError(
                    e,
                    CallerFinder.findCaller(),
                    true,
                    true,
                )
            }

            if (paymentData != null) {
                val isSberPay = paymentType.type is OrderPaymentTypeModel.Type.SberPay
                val redirectUrl = paymentData.redirectUrl

                // An empty redirect URL stops here for every type except SberPay, which takes its
                // data from sberPayPaymentDataModel instead of the URL.
                if (redirectUrl.isEmpty() && !isSberPay) {
                    (listener as? SuccessPageBlock.View2)?.hideProgress()
                } else {
                    when (paymentType.type) {
                        OrderPaymentTypeModel.Type.Card -> {
                            navWebViewPay.open(
                                WebViewPayArgs(
                                    redirectUrl,
                                    WebViewPayArgs.From.EGiftsPayment,
                                )
                            )
                        }
                        OrderPaymentTypeModel.Type.QuickPay -> {
                            navCheckout.openBankSelection(
                                BankSelectionPaymentArgs(
                                    redirectUrl,
                                    BankSelectionPaymentArgs.From.EGiftPayment,
                                )
                            )
                        }
                        OrderPaymentTypeModel.Type.SberPay -> {
                            (listener as? SuccessPageBlock.View2)?.hideProgress()

                            // Without SberPay data nothing is launched, although progress has
                            // already been hidden.
                            paymentData.sberPayPaymentDataModel?.let {
                                SberPayBasketHelper.startSberPay(sberPayPaymentDelegate, it)
                            }
                        }
                        else -> { /* no-op */ }
                    }
                }
            }

            // Reached after success, after an empty URL and after a reported failure alike, so the
            // buttons leave the loading state in each of these cases.
            loadingState.value = false
        }
    }

    private fun onMorePaymentsButtonClicked() {
        // Nothing in this class sets this back to true, so once pressed the full list stays shown.
        showPaymentVariants = false
        refreshState()
    }
}
