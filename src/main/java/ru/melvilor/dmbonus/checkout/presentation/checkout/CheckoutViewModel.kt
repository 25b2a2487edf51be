/*
 * Drives the checkout screen by wiring the delegates in CheckoutDelegates to itself and to each
 * other, then re-requesting the checkout as state changes. The init block gives each parent-aware
 * delegate a shared CheckoutDelegateListener and registers the screen-controller delegates with
 * the base class. It then collects the submit delegate's load states and the authorization flow,
 * and asks for a first update. start() reads the navigation arguments, clears or keeps the cached
 * payments depending on skipStateReset, resets product and selector state and requests the
 * checkout with callbacks that set apmState. updateState() triggers the submit delegate only once
 * the load delegate holds a payment basket.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthorizedFlowUseCase
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.BaseViewModelAction
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.checkout.api.StringResultListener
import ru.melvilor.dmbonus.checkout.domain.CheckoutPaymentsProvider
import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState
import ru.melvilor.dmbonus.checkout.model.RequestStateModel
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutDelegates
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutParentAware
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.DelegatesProvider
import ru.melvilor.dmbonus.domain.instoreplus.model.InstorePlusNavigationModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ScreenController.ScreenListener
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.CollectionRestarter

class CheckoutViewModel(
    val exchanger: Exchanger,
    @JvmField val delegateHolder: CheckoutDelegates,
    private val authObserveStateUseCase: AuthorizedFlowUseCase,
    private val cachedGroupDeliveriesInteractor: CheckoutPaymentsProvider,
    internal val anotherStoreSelectedNotifier: StringResultListener,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(savedStateHandle), ScreenListener, ScrollKeeper.Provider {

    private val scrollKeepers = ScrollKeeper.SimpleProvider()
    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeepers.scrollKeeperFor(id)

    /**
     * These aliases point at delegateHolder members whose names differ from theirs, for example
     * confirmDelegate is the load delegate, so check the right-hand side before using one.
     */
    @JvmField internal val checkoutFlows = delegateHolder.submitDelegate
    internal val paymentDelegate = delegateHolder.paymentDelegate
    internal val confirmDelegate = delegateHolder.loadDelegate
    internal val flowDelegate = delegateHolder.donationsDelegate
    internal val scrollDelegate = delegateHolder.viewDataDelegate

    val confirmBuyNowObserver = ConfirmBuyNowObserver(this, 0)
    val hintObserver = HintObserver(this)
    val deliveryModeObserver = DeliveryModeObserver(this)

    /**
     * The scope is wrapped in lazy, so viewModelScope is not read while this field is initialised.
     */
    internal val loadState = CollectionRestarter(lazy { viewModelScope })

    /**
     * start() sets this to NONE and then LOADING, and DelegateCallback moves it to READY or CANCEL
     * when the checkout request finishes.
     */
    var apmState = LoadStatus.NONE

    /**
     * Set through CheckoutDelegateListener; start() reads it once, keeps the cached payments for
     * that start and clears it, so the following start clears them again.
     */
    var skipStateReset = false

    /**
     * Last authorization flag seen by SelectionFlagCollector; it is null until the first emission,
     * so the first value never counts as a change.
     */
    var lastEmittedFlag: Boolean? = null

    var pendingResultCode: Int? = null

    /**
     * The window's soft input mode before the screen set its own (up to Q), restored on stop.
     */
    var changeSoftInputMode: Int? = null

    init {
        val tempDelegates = delegateHolder.delegates

        val listener = CheckoutDelegateListener(this)
        // Only delegates that implement CheckoutParentAware get the shared listener; the rest
        // are skipped.
        tempDelegates.forEach {
            (it as? CheckoutParentAware)?.onCheckoutAttached(listener)
        }

        // The base class gets the delegates that are ScreenControllers themselves, plus the nested
        // delegates of every DelegatesProvider flattened into the same list.
        val associates = ArrayList<ScreenController>()
        associates.addAll(tempDelegates.filterIsInstance<ScreenController>())
        associates.addAll((tempDelegates.mapNotNull { (it as? DelegatesProvider)?.provideDelegates() }).flatten())
        super.initDelegates(*associates.toTypedArray())

        // The promo-codes delegate reports back through BasketActionsProvider, which maps its
        // basket-view callbacks onto this view model.
        delegateHolder.promoCodesDelegate.view = BasketActionsProvider(this)

        launchCollector()

        // This first update does nothing until the load delegate has a payment basket (see
        // isDataResolved).
        updateState()

        // Re-requests the checkout when the authorization state changes
        authObserveStateUseCase.authorizedFlow()
            .onEach { SelectionFlagCollector(this@CheckoutViewModel).collect(it) }
            .catch { ValueFunctionRef(this, it) }
            .launchIn(viewModelScope)

        // The delivery state is seeded with whether the current option is selected only when the
        // delivery delegate has a parent whose in-store-plus delegate is disabled; with no parent,
        // or with in-store-plus enabled, it is left alone.
        val deliveryDelegate = delegateHolder.viewDataDelegate
        val isSelected = deliveryDelegate.options.current.isSelected
        val holder = deliveryDelegate.parent?.viewModel?.delegateHolder
        if (holder != null && !holder.instorePlusDelegate.isEnabled()) {
            deliveryDelegate.deliveryState.update(isSelected)
        }
        delegateHolder.promoCodesDelegate.isInCheckout = true
    }

    /**
     * Each load state emitted by the submit delegate triggers updateState(); the collection runs
     * until viewModelScope is cancelled.
     */
    private fun launchCollector() {
        viewModelScope.launch {
            checkoutFlows.loadStateFlow.collect(LoadStateCollector(this@CheckoutViewModel))
        }
    }

    /**
     * Content progress is published before the request, so the screen shows progress while the
     * checkout is fetched again; called without an argument, the error state is AddressError.
     */
    fun resetState(checkoutFailedThroughDelivery: CheckoutErrorState = CheckoutErrorState.AddressError) {
        delegateHolder.loadDelegate.publishState(RequestStateModel.ContentProgressState.DEFAULT)
        requestState(checkoutFailedThroughDelivery)
    }

    fun requestState(checkoutFailedThroughDelivery: CheckoutErrorState) {
        // This request carries no view-model action and no result callback, so apmState is not
        // changed; ReloadFunction is passed so that a reload calls updateState().
        delegateHolder.loadDelegate.updateCheckout(checkoutFailedThroughDelivery, null, ReloadFunction(this), null)
    }

    /**
     * The check runs inside a coroutine, so callers return at once; without a payment basket the
     * call is dropped, not queued, so early calls from init or the collectors have no effect.
     */
    fun updateState() {
        viewModelScope.launch {
            if (isDataResolved()) {
                checkoutFlows.update()
            }
        }
    }

    /**
     * The checkout's data is resolved once the load delegate holds a loaded checkout model.
     */
    private fun isDataResolved(): Boolean = confirmDelegate.paymentBasket != null

    override fun onSuccess() {
        updateState()
    }

    override fun reload() {
    }

    /**
     * The products delegate is cleared and the submit job cancelled before the base class clears.
     */
    override fun onCleared() {
        delegateHolder.run {
            checkoutProductsDelegate.onCleared()
            submitDelegate.job.cancel(null)
        }
        super.onCleared()
    }

    override fun start(arguments: Bundle, bundle: Bundle?) {
        super.start(arguments, bundle)
        delegateHolder.run {
            // A missing in-store-plus entry gives null here, and missing boolean keys read as
            // false; the buy-now value is also pushed into the cart checkout repository.
            argumentsDelegate.instorePlusNavigation = BundleCompat.getParcelable(
                arguments,
                "BASKET_CHECKOUT_INSTORE_PLUS_ARGS",
                InstorePlusNavigationModel::class.java
            )
            argumentsDelegate.isBuyNow = arguments.getBoolean("BASKET_CHECKOUT_BUY_NOW")
            argumentsDelegate.isFastCart = arguments.getBoolean("BASKET_CHECKOUT_IS_FAST_CART")
            argumentsDelegate.cartCheckoutInteractor.cartCheckoutRepository.setBuyNow(argumentsDelegate.isBuyNow)
            apmState = LoadStatus.NONE
            // In-store-plus counts as already set up only when it is enabled and the parent view
            // model also has in-store-plus navigation arguments; in every other case the
            // repository is told it is not selected.
            val alreadySetupInstorePlus = instorePlusDelegate.isEnabled() &&
                instorePlusDelegate.parent?.viewModel?.delegateHolder?.argumentsDelegate?.instorePlusNavigation != null
            instorePlusDelegate.instorePlusInteractor.repository.setInstorePlusSelected(alreadySetupInstorePlus)

            if (skipStateReset) {
                skipStateReset = false
            } else {
                cachedGroupDeliveriesInteractor.basketUserInputRepository.payments = null
            }

            // The update is launched before the progress, product and selector resets below, and
            // it only acts if a payment basket is already held.
            this@CheckoutViewModel.updateState()
            loadDelegate.publishState(RequestStateModel.ProgressState.DEFAULT)
            checkoutProductsDelegate.productsByCategory.clear()
            checkoutProductsDelegate.selectedCategoryAlias = null
            checkoutProductsDelegate.rebuildItems()
            if (viewDataDelegate.isStarted) {
                viewDataDelegate.selector.reset()
            }
            apmState = LoadStatus.LOADING
            // Unlike requestState(), this request starts from UnknownError and carries a
            // BaseViewModelAction and a DelegateCallback, which later sets apmState.
            loadDelegate.updateCheckout(
                CheckoutErrorState.UnknownError(),
                BaseViewModelAction(this@CheckoutViewModel, 1),
                ReloadFunction(this@CheckoutViewModel),
                DelegateCallback(this@CheckoutViewModel)
            )
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
