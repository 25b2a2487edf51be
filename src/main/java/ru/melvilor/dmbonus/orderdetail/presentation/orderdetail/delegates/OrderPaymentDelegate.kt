/*
 * Connects three payment delegates (Google Pay, Dolyame and card) to the order detail screen. bind
 * stores the parent and registers callback objects that call back into this class to reload,
 * report errors or finish a card payment. onShow and onHide are a pair: onShow reads the checkout
 * card-pay marker, subscribes to Google Pay results and observes the card result key; onHide
 * undoes both subscriptions. bind has to come first, because parentView is null until then and
 * every parent call is null-safe, so earlier calls silently do nothing.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.delegates.ResumePaymentDelegate
import ru.melvilor.dmbonus.basket.delegates.dolyame.DolyamePaymentDelegate
import ru.melvilor.dmbonus.basket.delegates.googlepay.GooglePayDelegate
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.domain.payment.PaymentProcessingUseCase
import ru.melvilor.dmbonus.analytics2api.reporters.order.OrderReporter
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus
import ru.melvilor.dmbonus.model.domain.payment.WaitCardPaymentException
import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.orderslist.api.OrdersListAction
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.delegate.lazyFast
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * оплата заказа: Google Pay, Долями и карта
 */
class OrderPaymentDelegate(
    val dolyamePayDelegate: DolyamePaymentDelegate,
    val googlePayDelegate: GooglePayDelegate,
    val cardPaymentDelegate: ResumePaymentDelegate,
    val exchanger: DataMediator,
    val ordersInteractor: OrdersUseCase,
    val paymentProcessInteractor: PaymentProcessingUseCase,
    val nav: AppNavigator,
    val navOrders: OrdersListAction,
    val navCabinet: CabinetNavigator,
    val navAuthorization: AuthNavigator,
    val feature: FeatureFlagManager,
    val resManager: ResourceProvider,
    val dmPreferences: AppPreferences,
    val purchaseAnalytics: OrderReporter,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val generalExceptionHandlerDelegate: ErrorReporter,
): BaseDelegate(), OrderDetailDelegate {

    /**
     * Set only in bind; all uses go through ?., so the parent-dependent calls made before bind
     * have no effect.
     */
    var parentView: OrderDetailActions? = null

    /**
     * Only set by the card callback in bind, and only while the web view payment flag is off.
     */
    var stateHolder: CardPayResultAction? = null
    /**
     * Reset to null by onCardPayed.
     */
    var paymentStatus: OrderPaymentStatus? = null
    var isCardPayPending = false
    /**
     * Becomes true in onShow once the checkout marker says the card payment was opened; nothing
     * shown resets it.
     */
    var isCardPayOpened = false

    /** The web view payment flag, read once. */
    val cardPayLazy = lazyFast { feature.isEnabled(FeatureFlag.WebViewPayment) }

    /**
     * Holds the last payment error; onCardPayed clears it. errorStateFlow is the read-only view of
     * the same value.
     */
    val errorFlow = MutableStateFlow<Throwable?>(null)
    val errorStateFlow = errorFlow.asStateFlow()

    /**
     * When true, onPaymentError skips its own status check and snackbar, and just reloads.
     */
    val goToOrderOnResumeError = feature.lazyBooleanFlag(FeatureFlag.GoToOrderWhenResumeError)

    override fun bind(parent: OrderDetailActions) {
        this.parentView = parent

        // The last callback ignores both of its arguments and always reloads the parent.
        googlePayDelegate.setPaymentCallbacks(
            OrderDetailLoadAction(this),
            TransportSelectedConsumer(this),
            OrderTransportReloadHandler(this),
            { _, _ -> parentView?.reload() }
        )
        dolyamePayDelegate.setCallbacks(ReloadAction(this), OrderTransportRetryHandler(this), OrderTransportClickHandler(this))
        cardPaymentDelegate.setPaymentCallbacks(
            dolyamePayDelegate,
            OrderDetailLoadAction(this),
            PaymentStatusAction(this),
            ::onPaymentError,
            ::onCardPayed,
            PaymentStatusConsumer(this),
            // Without the web view payment, the card result is posted on the next resume.
            { if (!cardPayLazy.value) stateHolder = CardPayResultAction(this) },
            { error, _ -> onPaymentError(error) }
        )
    }

    override fun onShow() {
        // A missing value, null or false all count as not opened; only a stored true enables the
        // branch.
        val opened = (exchanger.consumeValue("CHECKOUT_CARD_PAY_OPEN_KEY") as Boolean?) == true
        if (opened) {
            isCardPayOpened = true
            // The order id reaches the card delegate only when the whole chain is non-null;
            // otherwise that delegate keeps the orderId it had.
            parentView?.viewModel?.delegateHolder?.argumentsDelegate?.orderId?.let { orderId ->
                cardPaymentDelegate.orderId = orderId
            }
        }

        googlePayDelegate.subscribeToResult()

        // Uses the same key that onHide removes, so skipping onHide leaves this observer
        // registered.
        cardPaymentDelegate.exchanger.observeKey("CARD_PAY_RESULT_KEY", cardPaymentDelegate.paymentStateObserver)
    }

    override fun onHide() {
        googlePayDelegate.unsubscribeFromResult()
        cardPaymentDelegate.exchanger.removeKey("CARD_PAY_RESULT_KEY")
    }

    /**
     * With the flag off, a WaitCardPaymentException carrying InstorePlusDeliveryFailed reloads
     * without a snackbar, and any other error shows the general snackbar. Every path first sets
     * the loader idle and ends with a reload.
     */
    fun onPaymentError(t: Throwable) {
        hideProgress()

        if (!goToOrderOnResumeError.value) {
            if (t is WaitCardPaymentException && t.paymentStatus == PaymentStatus.InstorePlusDeliveryFailed) {
                parentView?.reload()
            } else {
                showGeneralError()
            }
        }

        parentView?.reload()
    }

    /**
     * A card payment went through: an authorized user goes to their orders. The payment status
     * and the error are reset either way.
     */
    private fun onCardPayed() {
        // Navigation happens only for an authorized user; the resets below run in both cases.
        if (isAuthorizedUseCase.execute()) {
            navCabinet.openOrders()
        }
        paymentStatus = null
        errorFlow.value = null
    }

    fun hideProgress() {
        // Goes through the parent's view model, so it does nothing before bind.
        parentView?.viewModel?.loaderStateDelegate?.setIdle()
    }

    fun showProgress() {
        parentView?.viewModel?.loaderStateDelegate?.setProgress()
    }

    fun showGeneralError() {
        // The text is the general error string resource, shown through the app navigator's
        // snackbar.
        val text = resManager.getString(R.string.general_toast_error)
        nav.showSnackbarText(text, true)
    }
}
