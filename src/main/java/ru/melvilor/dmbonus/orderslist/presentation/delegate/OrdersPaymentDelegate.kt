package ru.melvilor.dmbonus.orderslist.presentation.delegate

import coil.network.a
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
 * Connects the Google Pay, Dolyame and card payment delegates to the orders page. Their callbacks
 * act on whichever page was attached last.
 */
class OrdersPaymentDelegate(
    private val dolyamePayDelegate: DolyamePaymentDelegate,
    private val googlePayDelegate: GooglePayDelegate,
    private val cardPaymentDelegate: ResumePaymentDelegate,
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
     * Set by attach. Until then, page callbacks do nothing because of the safe calls, though
     * toasts are still shown.
     */
    internal var parentPage: OrdersPageActions? = null
    var paymentStatus: OrderPaymentStatus? = null
    private var networkObserver: a? = null

    private val progressState = MutableStateFlow<PayData?>(null)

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
    private val webViewPaymentFlag by feature.lazyBooleanFlag(FeatureFlag.WebViewPayment)
    internal val goToOrderOnResumeErrorFlag by feature.lazyBooleanFlag(FeatureFlag.GoToOrderWhenResumeError)

    /**
     * Returns the page from progress to idle. This does nothing before attach.
     */
    internal fun resetPage() {
        parentPage?.setIdle()
    }

    internal fun showGeneralError() {
        nav.showSnackbarText(
            resManager.getString(R.string.general_toast_error),
            true
        )
    }

    override fun subscribe() {
        googlePayDelegate.subscribeToResult()
        // Card payment result arrives through the exchanger under this key
        cardPaymentDelegate.exchanger.subscribe("CARD_PAY_RESULT_KEY", cardPaymentDelegate.cardPayResultListener)
    }

    override fun unsubscribe() {
        googlePayDelegate.unsubscribeFromResult()
        // This must stay identical to the key used in subscribe.
        cardPaymentDelegate.exchanger.unsubscribe("CARD_PAY_RESULT_KEY")
    }

    override fun attach(parent: OrdersPageActions) {
        parentPage = parent

        // A true progress flag shows progress and false returns to idle, so every payment attempt
        // ends with the page idle again.
        googlePayDelegate.setPaymentCallbacks(
            paymentInProgress = { inProgress: Boolean -> if (inProgress) parentPage?.setProgress() else resetPage() },
            onPaymentSuccess = { _, _ -> parentPage?.reloadOrders() },
            onPaymentError = { showGeneralError() },
            onUnprocessedException = { showGeneralError() }
        )

        // Dolyame callbacks. The refresh reloads the page number kept in infinityLiveData, and the
        // checkout navigation always passes true as its third argument.
        dolyamePayDelegate.setCallbacks(
            onRefreshPage = { parentPage?.loadCurrentPage() },
            openFamilyInfo = { navCabinet.familyInfo() },
            onTransportSelected = { amount, address ->
                navOrderDetail.navigateToCheckout(
                    amount,
                    address,
                    true
                )
            }
        )

        // Card payment outcomes either reset the page to idle, reload the current page or show a
        // generic toast.
        cardPaymentDelegate.setPaymentCallbacks(
            dolyamePayDelegate = dolyamePayDelegate,
            payInstalmentOnly = { parentPage?.reloadOrders() },
            setProgress = { parentPage?.setProgress() },
            onPaymentProcessingError = { showGeneralError() },
            onOpenDebugClick = { resetPage() },
            onPageStatusUpdated = { resetPage() },
            onToggleDebugClick = { parentPage?.reloadOrders() },
            onResumeError = this::onResumeError,
        )
    }

    /**
     * Progress is cleared before the toast so the page is not left stuck showing progress after a
     * failed resume.
     */
    private fun onResumeError(error: Throwable, paymentOrderInfo: PaymentOrderInfoModel) {
        resetPage()
        showGeneralError()
    }
}
