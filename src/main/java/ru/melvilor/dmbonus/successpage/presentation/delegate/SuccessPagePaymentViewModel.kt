/*
 * Handles payment on the success page and reaches sibling delegates (card payment, dolyame, orders
 * load, progress) through presenter.viewModel.delegateHolder, so most calls do nothing until a
 * parent is attached. onStart subscribes the card payment result key and launches the payment
 * content load. onStop and onCleared remove that key and cancel the load. onParentAttached wires
 * the payment callbacks, which change isProcessing, resumeLoadState and paymentStatus. After each
 * change of resume progress, the progress delegate is refreshed and the parent listener is
 * notified. A failed resume either opens the order screen or shows an error snackbar and refreshes
 * the orders.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.order.OrderReporter
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basket.api.BasketActionsApi
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.basket.delegates.ResumePaymentDelegate
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.domain.orders.exception.ResumeBadRequestException
import ru.melvilor.dmbonus.domain.orders.needsPaymentRetry
import ru.melvilor.dmbonus.domain.payment.PaymentContentProvider
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.orderslist.api.OrdersListAction
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class SuccessPagePaymentViewModel(
    private val nav: AppNavigator,
    private val navOrders: OrdersListAction,
    private val navCabinet: CabinetNavigator,
    private val navOrderDetail: OrderDetailNavigator,
    private val navCart: BasketNavigator,
    private val navAuthorization: AuthNavigator,
    private val resManager: ResourceProvider,
    private val purchaseAnalytics: OrderReporter,
    internal val exchanger: DataMediator,
    private val errorHandlerDelegate: ErrorReporter,
    private val getPaymentContentInteractor: PaymentContentProvider,
    private val dmPreferences: AppPreferences,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    feature: FeatureFlagManager
) : SuccessPageBaseDelegate() {

    /**
     * Read through value only in onResumeError, where it decides between the order screen and the
     * snackbar.
     */
    private val goToOrderFlag = feature.lazyBooleanFlag(FeatureFlag.GoToOrderWhenResumeError)

    private var resumed = false
    /**
     * Starts as SUCCESS and is replaced by the status callback set in onParentAttached;
     * getPaymentWaitItems and isPaymentSuccess read it.
     */
    internal var paymentStatus = OrderPaymentStatus.SUCCESS
    val isProcessing = MutableStateFlow(false)
    /**
     * PROGRESS while a resume payment runs, and IDLE once it ends or fails.
     */
    internal var resumeLoadState = LoadState.IDLE
    internal var waitLoadState = LoadState.IDLE
    /**
     * Stays null until a load succeeds; a failed load sets it back to null.
     */
    internal var paymentContent: PaymentContent? = null
    /**
     * The running content load; onStart cancels the previous one before launching, so at most one
     * load runs.
     */
    private var loadJob: Job? = null

    /**
     * Null when there is no presenter, view model or holder; the lifecycle methods cast the result
     * to ResumePaymentDelegate.
     */
    internal fun getPaymentProcessor(): BasketActionsApi? {
        return presenter?.viewModel?.delegateHolder?.cardPaymentDelegate
    }

    internal fun getPaymentCallbacks() = presenter?.viewModel?.delegateHolder?.dolyamePayDelegate

    internal fun getOrderViewState() = presenter?.viewModel?.delegateHolder?.ordersLoadDelegate

    /**
     * Gives at most one item, and only while the status is AWAITING. For example, AWAITING with
     * progress PROGRESS gives one WAIT item; with IDLE it gives a TIMEOUT item; any other state or
     * a missing progress delegate gives an empty list.
     */
    fun getPaymentWaitItems(): List<RecyclerItem> {
        if (paymentStatus != OrderPaymentStatus.AWAITING) return emptyList()

        val loadState = presenter?.viewModel?.delegateHolder?.progressDelegate?.loadState ?: return emptyList()
        val stateType = when (loadState) {
            LoadState.IDLE -> PaymentWaitItem.Type.TIMEOUT
            LoadState.PROGRESS -> PaymentWaitItem.Type.WAIT
            else -> return emptyList()
        }
        return listOf(PaymentWaitItem.State(
            "PaymentWaitItem",
            type = stateType,
            toOrdersClick = ::gotoOrders
        ))
    }


    fun gotoOrders() {
        // The cart is closed first on both branches.
        navCart.close()

        if (isAuthorizedUseCase.execute()) {
            navOrders.execute()
        } else {
            // Unauthorized users get the profile and then the social sign-in entry, with MyOrders
            // as the reason.
            navCabinet.openProfile()
            navAuthorization.openSocialEntry(
                AuthSocialEntryPointArgument(
                    resManager.getString(R.string.auth_offer_text_new),
                    AuthorizationReason.MyOrders,
                )
            )
        }
    }

    /**
     * Stores the wait state, then refreshes the progress delegate and notifies the parent, like
     * updateLoadState in the mini cart delegate.
     */
    private fun setLoadState(newState: LoadState) {
        waitLoadState = newState
        presenter?.viewModel?.delegateHolder?.progressDelegate?.updateLoadState()
        parentListener?.onSuccess()
    }

    fun isPaymentSuccess(): Boolean {
        // If the orders delegate is missing, lastUnpaidOrderCause is null, so the status alone
        // decides.
        return paymentStatus == OrderPaymentStatus.SUCCESS
                && getOrderViewState()?.lastUnpaidOrderCause == null
    }

    internal suspend fun loadPaymentContent() {
        paymentContent = kotlin.runCatching {
            getPaymentContentInteractor.getPaymentContent()
        }.onFailure {
            // Cancellation is rethrown so that stopping the job is not reported as an error; every
            // other failure is reported and leaves the content null.
            if (it is CancellationException) throw it
            errorHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
        }.getOrNull()
    }

    private fun onResumeError(error: Throwable, orderInfoModel: PaymentOrderInfoModel) {
        // isCorporate holds the result of the authorization check.
        val isCorporate = isAuthorizedUseCase.execute()
        resumeLoadState = LoadState.IDLE
        presenter?.viewModel?.delegateHolder?.progressDelegate?.updateLoadState()
        parentListener?.onSuccess()
        // Opens the order screen only if the flag is on, the user is authorized and the error is a
        // ResumeBadRequestException; any other case shows the snackbar.
        if (goToOrderFlag.value && isCorporate && error is ResumeBadRequestException) {
            val failedOrders =
                getOrderViewState()?.getActiveUnpaidOrders()?.filter { it.needsPaymentRetry }
                    .orEmpty()
            // With no order needing a payment retry, the order screen still opens, with a null
            // guid and code.
            val order = failedOrders.firstOrNull()

            navCart.close()
            navCabinet.openBirthday()
            navOrderDetail.openOrderScreen(
                source = Analytics.OrderListSource.UNKNOWN,
                orderGUID = order?.guid,
                orderCode = order?.code,
            )
        } else {
            nav.showSnackbarText(
                resManager.getString(R.string.general_toast_error),
                true
            )
            getOrderViewState()?.refresh()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The cast reaches the delegate so that the result key is removed from the exchanger.
        getPaymentProcessor()?.let { dispatcher ->
            (dispatcher as ResumePaymentDelegate).apply {
                exchanger.removeKey("CARD_PAY_RESULT_KEY")
            }
        }
        loadJob?.cancel()
        loadJob = null
    }

    override fun onStart() {
        getPaymentProcessor()?.let { dispatcher ->
            (dispatcher as ResumePaymentDelegate).apply {
                // Card payment results reach the delegate's paymentStateObserver only between
                // onStart and onStop.
                exchanger.observeKey("CARD_PAY_RESULT_KEY", paymentStateObserver)
            }
        }
        loadJob?.cancel()
        loadJob = delegateScope.launch {
            loadPaymentContent()
        }
    }

    override fun onStop() {
        getPaymentProcessor()?.let { dispatcher ->
            (dispatcher as ResumePaymentDelegate).apply {
                exchanger.removeKey("CARD_PAY_RESULT_KEY")
            }
        }
        // Cancelling here also cancels the content load if it is still running.
        loadJob?.cancel()
        loadJob = null
    }

    /** The payment callbacks need the holder, so they are set once the page view model is attached. */
    override fun onParentAttached() {
        // Only a successful payment reports the order as done before the snackbar is shown.
        val showPaymentResult = { success: Boolean ->
                nav.showSnackbarText(
                    text = if (success) {
                        purchaseAnalytics.reportOrderDone()
                        resManager.getString(R.string.task_purchase_paymentsuccess)
                    } else {
                        resManager.getString(R.string.task_purchase_paymentfailed)
                    },
                    animated = false
                )
            }
        // The first callback records dolyame as the payment type; the other two show the success
        // or failure snackbar.
        getPaymentCallbacks()?.setCallbacks(
            {
                purchaseAnalytics.reportOrderPair("payment_type", "dolyame")
            },
            { showPaymentResult(true) },
            { showPaymentResult(false) }
        )

        val onProcessing = { processing: Boolean ->
                    isProcessing.value = processing
                }
        // Each change is followed by a refresh of the progress delegate and a call to
        // parentListener.onSuccess, so the page redraws its progress.
        val onResumeProgress = { processing: Boolean ->
                    resumeLoadState = if (processing) {
                        LoadState.PROGRESS
                    } else {
                        LoadState.IDLE
                    }
                    presenter?.viewModel?.delegateHolder?.progressDelegate?.updateLoadState()
                    parentListener?.onSuccess()
                }
        // Wired only when both the dolyame delegate and a ResumePaymentDelegate exist. Start sets
        // processing and resume progress; finish clears both; the third callback clears only
        // processing; the rest refresh the orders, store the status, set resumed, or pass errors
        // to onResumeError.
        getPaymentCallbacks()?.let { paymentCallbacks ->
            (getPaymentProcessor() as? ResumePaymentDelegate)?.setPaymentCallbacks(
                paymentCallbacks,
                { onProcessing(true); onResumeProgress(true) },
                { onProcessing(false); onResumeProgress(false) },
                { onProcessing(false) },
                {
                    getOrderViewState()?.refresh()
                },
                { status ->
                    paymentStatus = status
                },
                {
                    resumed = true
                },
                ::onResumeError
            )
        }
    }
}
