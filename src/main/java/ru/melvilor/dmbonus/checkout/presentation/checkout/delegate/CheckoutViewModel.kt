/*
 * Loads checkout data for the checkout screen and exposes the result as a RequestStateModel state
 * flow. updateCheckout marks the main, cart and delivery blocks as in progress according to the
 * reason and redraws through the given ReloadFunction. It then cancels any running update and
 * launches runCheckoutUpdate, which loads the basket, the checkout model and payment content and
 * then publishes an idle or error state. onCheckoutAttached must run before any update, because
 * the update reads arguments and the payment delegate through the parent screen.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.checkout.domain.CartCheckoutErrorReporter
import ru.melvilor.dmbonus.checkout.domain.CheckoutDependencies
import ru.melvilor.dmbonus.checkout.domain.CheckoutDependencies2
import ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler
import ru.melvilor.dmbonus.checkout.domain.CheckoutLoadLambda
import ru.melvilor.dmbonus.checkout.domain.checkoutLoadLambda2
import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState
import ru.melvilor.dmbonus.checkout.model.RequestStateModel
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.checkout.presentation.checkout.ReloadFunction
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountInteractor
import ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.basket.LastAppliedPromoCodeStore
import ru.melvilor.dmbonus.domain.basket.model.BasketLoyaltyCardsModel
import ru.melvilor.dmbonus.domain.payment.PaymentContentProvider
import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentInfo
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.domain.payment.model.PaymentContent
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.fullscreenerror.api.FullscreenErrorApi
import ru.melvilor.dmbonus.mainpage.api.MainPageNavigation
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.navigation.common.argsmapper.ErrorSnackbarArgsFactory
import ru.melvilor.dmbonus.uimapper.networkerrors.NetworkErrorStateMapper
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.CancellationException

class CheckoutViewModel(
    featureFlags: FeatureFlagManager,
    private val navigator: AppNavigator,
    private val mainPageNavigator: MainPageNavigation,
    private val fullScreenErrorNavigator: FullscreenErrorApi,
    private val snackbarArgsMapper: ErrorSnackbarArgsFactory,
    internal val resourceManager: ResourceProvider,
    private val deliveryInteractor: DeliveryProvider,
    internal val basketLoyaltyCardInteractor: BasketLoyaltyCardInteractor,

    private val generalExceptionHandler: CheckoutExceptionHandler,
    internal val deepDiscountInteractor: DeepDiscountInteractor,
    private val loyaltyCardInteractor: BasketLoyaltyCardInteractor,
    private val basketPromoInteractor: LastAppliedPromoCodeStore,

    private val getPaymentContentInteractor: PaymentContentProvider,
    private val networkErrorsMapper: NetworkErrorStateMapper,
    private val getCartCheckoutUseCase: CheckoutDependencies,
    private val getInstorePlusOmsCheckoutUseCase: CheckoutDependencies2,
    private val sendCartOrderConfirmationEventUseCase: CartCheckoutErrorReporter,
) : BaseDelegate(),
    CheckoutParentAware {

    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
        parentScreen = parent
    }

    /**
     * Resolved lazily on first read and passed to the cart checkout load.
     */
    private val preferQuickPayFlag by featureFlags.lazyBooleanFlag(FeatureFlag.PreferQuickPay)

    /**
     * Starts idle; publishState sets its value, and collectors of state always see the latest one.
     */
    internal val mutableState = MutableStateFlow<RequestStateModel>(RequestStateModel.IdleState.DEFAULT)
    internal val state: StateFlow<RequestStateModel> = mutableState.asStateFlow()
    fun publishState(newState: RequestStateModel) {
        mutableState.value = newState
    }

    /**
     * lateinit, so reading it before onCheckoutAttached throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var parentScreen: CheckoutDelegateListener
    /**
     * Holds the reason of the latest updateCheckout call; starts as the empty-basket error.
     */
    internal var updateReason: CheckoutErrorState = CheckoutErrorState.EmptyBasketError
    internal var paymentContent: PaymentContent? = null

    internal var mainLoadState = LoadState.IDLE
    /**
     * Readable from outside, but only this class changes it.
     */
    var cartLoadState = LoadState.IDLE
        private set
    internal var deliveryLoadState = LoadState.IDLE

    private var updateJob: Job? = null

    internal var basket: BasketLoyaltyCardsModel? = null
    @JvmField internal var paymentBasket: CheckoutModel? = null

    internal suspend fun loadBasket() {
        // The load runs on the IO dispatcher; on failure basket keeps its previous value and
        // nothing is reported.
        runCatching {
            withContext(Dispatchers.IO) {
                loadBasketData()
            }
        }
            .onSuccess {
                basket = it
            }
    }

    /**
     * The user's loyalty cards with the saved bonus card (SingleAwaitCoroutine).
     */
    private suspend fun loadBasketData(): BasketLoyaltyCardsModel = SingleAwaitCoroutine(this).run()

    /**
     * Cancellation is rethrown so the coroutine still stops; any other error is reported and gives
     * null.
     */
    internal suspend fun loadPaymentContent(): PaymentContent? = try {
            getPaymentContentInteractor.getPaymentContent()
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        generalExceptionHandler.reportError(t, CallerFinder.findCaller(), false, true)
        null
    }

    fun updateCheckout(
        updateReason: CheckoutErrorState,
        function: (() -> Unit)?,
        updateState: ReloadFunction,
        callback: ResultCallback?
    ) {
        this.updateReason = updateReason
        mainLoadState = LoadState.PROGRESS

        // Only some reasons put the cart and delivery blocks into progress as well
        if (updateReason is CheckoutErrorState.GenericError
            && updateReason !is CheckoutErrorState.OfflineError
            && updateReason !is CheckoutErrorState.CancelledError
        ) {
            // A GenericError that is neither offline nor cancelled puts the cart block into
            // progress; an OfflineError leaves the cart block as it was.
            cartLoadState = LoadState.PROGRESS
        }

        if (updateReason is CheckoutErrorState.ValidationError) {
            // Only a ValidationError moves the delivery block into progress.
            deliveryLoadState = LoadState.PROGRESS
        }

        // Runs before the launch, so the progress states show at once.
        updateState()

        // Only the newest update publishes a result. A cancelled run still passes the cancellation
        // to its callback, then rethrows without publishing an error.
        updateJob?.cancel()
        updateJob = getDelegateScope().launch {
            runCheckoutUpdate(updateReason, callback, function, updateState)
        }
    }

    /**
     * Loads the checkout (the in-store-plus order when the screen was opened with one, else the
     * cart's checkout, from the stored cart unless the screen is starting) and the payment content.
     * On success the blocks leave progress, the content shows and function runs; on failure the
     * error is reported and the screen shows the mapped network error or the general error with a
     * retry of this same update. The callback hears either outcome; updateState runs at the end.
     */
    private suspend fun runCheckoutUpdate(
        updateReason: CheckoutErrorState,
        callback: ResultCallback?,
        function: (() -> Unit)?,
        updateState: ReloadFunction
    ) {
        val arguments = parentScreen.viewModel.delegateHolder.argumentsDelegate
        // An in-store-plus order counts only when its orderId is non-empty; otherwise the cart
        // checkout loads.
        val instorePlus = arguments.instorePlusNavigation?.takeIf { it.orderId.isNotEmpty() }
        try {
            // loadBasket swallows its own failures, so they never reach the catch below.
            loadBasket()
            val loaded = if (instorePlus != null) {
                getInstorePlusOmsCheckoutUseCase.checkoutLoadLambda2(instorePlus.guid, instorePlus.orderId)
            } else {
                // The first argument is false only when the reason is UnknownError.
                CheckoutLoadLambda(
                    updateReason !is CheckoutErrorState.UnknownError,
                    getCartCheckoutUseCase,
                    arguments.isBuyNow,
                    preferQuickPayFlag
                ).invoke()
            }
            // The model and payment info are stored before loadedThrowable is checked, so a result
            // that carries an error still updates them.
            paymentBasket = loaded.checkoutModel
            // The payment delegate gets goods as id and quantity, plus one group per delivery
            // group; a null groupDelivery gives no groups.
            parentScreen.viewModel.delegateHolder.paymentDelegate.paymentInfo = with(loaded.checkoutModel) {
                BasketPaymentInfo(
                    items.map { BasketPaymentInfo.Goods(it.id, it.quantity) },
                    groupDelivery.orEmpty().map {
                        BasketPaymentInfo.DeliveryGroup(it.paymentMethod, it.method, it.interval, it.courierIntervals, it.instoreIntervals)
                    },
                )
            }
            // A payment content failure leaves paymentContent null instead of failing the update.
            paymentContent = loadPaymentContent()
            // A throwable carried by the result is thrown only after payment content has loaded,
            // and it sends the run to the error path.
            loaded.loadedThrowable?.let { throw it }
            mainLoadState = LoadState.IDLE
            cartLoadState = LoadState.IDLE
            deliveryLoadState = LoadState.IDLE
            publishState(RequestStateModel.IdleState.DEFAULT)
            // The callback hears of success before function runs.
            callback?.onSuccess()
            function?.invoke()
        } catch (e: Throwable) {
            // The callback hears every failure, cancellation included, before the rethrow below.
            callback?.onError(e)
            // Rethrowing skips the error state and the final updateState.
            if (e is CancellationException) throw e
            // Only the main block turns to error; cart and delivery keep whatever state they had.
            mainLoadState = LoadState.ERROR
            generalExceptionHandler.reportError(e, CallerFinder.findCaller(), false, false)
            sendCartOrderConfirmationEventUseCase.reportError(e, instorePlus != null)
            // Retry repeats the update with the same reason, function, updateState and callback.
            val retry = { updateCheckout(updateReason, function, updateState, callback) }
            // When the mapper returns null, the general error text is shown with the same retry.
            val errorState = networkErrorsMapper.mapError(e, R.color.surface_secondary, mainPageNavigator::showMainScreen, retry)
                ?: RequestState.Error(message = resourceManager.getString(R.string.general_error), reloadClicked = retry)
            publishState(RequestStateModel.ErrorState(errorState))
        }
        // Runs after success and after any failure other than cancellation, so the screen redraws
        // with the final load states.
        updateState()
    }

    /**
     * Lets a caller of updateCheckout hear the outcome; onError also receives
     * CancellationException.
     */
    interface ResultCallback {
        fun onSuccess()

        fun onError(error: Throwable)
    }
}
