/*
 * Wires the orders list to three payment flows: Google Pay, Dolyame instalments and resumed card
 * payment. attach must run first: it stores the page and gives each sub-delegate callbacks that
 * reach the page through the nullable parentPage. Until attach runs, those page calls are skipped.
 * subscribe and unsubscribe form a pair: subscribe starts the Google Pay result listener and the
 * card result observer on the card delegate's exchanger, and unsubscribe removes both. Payment
 * outcomes become progress, idle or a reload of orders on the page, and failures show a generic
 * snackbar.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitItem

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.delegates.ResumePaymentDelegate
import ru.melvilor.dmbonus.basket.delegates.dolyame.DolyamePaymentDelegate
import ru.melvilor.dmbonus.basket.delegates.googlepay.GooglePayDelegate
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.analytics2api.reporters.order.OrderReporter
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.domain.payment.PaymentProcessingUseCase
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.orderslist.api.OrdersListAction
import ru.melvilor.dmbonus.orderslist.presentation.delegate.base.PayData
import ru.melvilor.dmbonus.orderslist.presentation.delegate.base.PaymentDelegate
import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageActions
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * The three payment delegates are public, and paymentProcessInteractor,
 * generalExceptionHandlerDelegate and navOrderDetail are internal, so other code in the module can
 * reach them through this delegate.
 */
class OrdersPaymentDelegate(
    val dolyamePayDelegate: DolyamePaymentDelegate,
    val googlePayDelegate: GooglePayDelegate,
    val cardPaymentDelegate: ResumePaymentDelegate,
    private val exchanger: DataMediator,
    internal val paymentProcessInteractor: PaymentProcessingUseCase,
    private val nav: AppNavigator,
    private val navOrders: OrdersListAction,
    private val navCabinet: CabinetNavigator,
    private val navAuthorization: AuthNavigator,
    private val resManager: ResourceProvider,
    private val dmPreferences: AppPreferences,
    private val purchaseAnalytics: OrderReporter,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    internal val generalExceptionHandlerDelegate: ErrorReporter,
    internal val navOrderDetail: OrderDetailNavigator,
    feature: FeatureFlagManager,
) : BaseDelegate(), PaymentDelegate {

    /**
     * Set by attach and null before it, so every parentPage?. call in the callbacks does nothing
     * until a page is attached.
     */
    var parentPage: OrdersPageActions? = null
    var paymentStatus: OrderPaymentStatus? = null

    private val progressState = MutableStateFlow<PayData?>(null)

    /**
     * Run once when the page resumes (back from a payment screen), then dropped.
     */
    var onResumeAction: (() -> Unit)? = null

    /**
     * The payment wait item shown over the list while a payment is AWAITING; null hides it.
     */
    val uiModel = MutableStateFlow<PaymentWaitItem.State?>(null)

    /**
     * Hides the payment wait item.
     */
    fun resetPaymentState() {
        uiModel.value = null
    }
    /**
     * The feature parameter is not stored as a field; only these two delegated flag values use it.
     */
    private val webViewPaymentFlag by feature.lazyBooleanFlag(FeatureFlag.WebViewPayment)
    internal val goToOrderOnResumeErrorFlag by feature.lazyBooleanFlag(FeatureFlag.GoToOrderWhenResumeError)

    /**
     * Moves the page to RequestState.Idle through setIdle; before attach it does nothing.
     */
    internal fun resetPage() {
        parentPage?.setIdle()
    }

    /**
     * Uses only nav and resManager, so unlike the page callbacks it still shows the snackbar when
     * no page is attached.
     */
    internal fun showGeneralError() {
        nav.showSnackbarText(
            resManager.getString(R.string.general_toast_error),
            true
        )
    }

    /**
     * Must be balanced by unsubscribe, and the key string must match the one removed there, or the
     * card observer stays registered on the exchanger.
     */
    override fun subscribe() {
        googlePayDelegate.subscribeToResult()
        // Card payment result arrives through the exchanger under this key
        cardPaymentDelegate.exchanger.observeKey("CARD_PAY_RESULT_KEY", cardPaymentDelegate.paymentStateObserver)
    }

    override fun unsubscribe() {
        googlePayDelegate.unsubscribeFromResult()
        cardPaymentDelegate.exchanger.removeKey("CARD_PAY_RESULT_KEY")
    }

    /**
     * Calling attach again replaces parentPage and sets all callbacks again; the lambdas read
     * parentPage when they run, so they always act on the latest page.
     */
    override fun attach(parent: OrdersPageActions) {
        parentPage = parent

        // The request shows progress and a cancel returns to idle; success reloads the orders.
        googlePayDelegate.setPaymentCallbacks(
            onPaymentRequestStarted = { parentPage?.setProgress() },
            onErrorCallback = { showGeneralError() },
            onCancelledCallback = { resetPage() },
            onSuccessCallback = { _, _ -> parentPage?.reloadOrders() },
        )

        // Dolyame callbacks. Success reloads the page number kept in infinityLiveData; a dismissed
        // instalment opens the order's payment again.
        dolyamePayDelegate.setCallbacks(
            onPaymentRequestStarted = { resetPage() },
            onSuccess = { parentPage?.loadCurrentPage() },
            onDismiss = { transport -> navOrderDetail.showOrderTransport(transport) },
        )

        // In the card flow, success and resume return the page to idle and payedCallback reloads
        // the orders. The error and status handlers are built around this delegate instance.
        cardPaymentDelegate.setPaymentCallbacks(
            dolyamePayDelegate = dolyamePayDelegate,
            progressCallback = { parentPage?.setProgress() },
            successCallback = { resetPage() },
            paymentStatusErrorCallback = OnPaymentErrorHandler(this),
            payedCallback = { parentPage?.reloadOrders() },
            paymentStatusCallback = PaymentStatusSetter(this),
            resumedCallback = { resetPage() },
            resumeErrorCallback = this::onResumeError,
        )
    }

    /**
     * Neither argument is read: the page goes idle and the generic error snackbar is shown.
     */
    private fun onResumeError(error: Throwable, paymentOrderInfo: PaymentOrderInfoModel) {
        resetPage()
        showGeneralError()
    }
}
