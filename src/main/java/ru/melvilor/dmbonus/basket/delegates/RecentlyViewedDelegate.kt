/*
 * Loads recently viewed products and reduces them to one UI state: the mapper-built product list,
 * an error block with retry, or null when the list is empty. loadRecentlyViewed fetches on
 * Dispatchers.IO, stores the result and calls updateState. updateState publishes the same value
 * through a StateFlow, a LiveData and the onDataChanged callback. Screens register callbacks with
 * startObservers or setupErrorState before loading and drop them with stopObservers. Product
 * rendering goes through goodsDelegate, which is cleared in onCleared.
 */
package ru.melvilor.dmbonus.basket.delegates

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.api.BasketErrorContract
import ru.melvilor.dmbonus.basket.api.RecentlyViewedProductsDelegate
import ru.melvilor.dmbonus.basket.mappers.recentlyviewedproducts.RecentlyViewedProductsMapper
import ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts.RecentlyViewedProducts
import ru.melvilor.dmbonus.domain.recentlyviewedproducts.RecentlyViewedProductsInteractor
import ru.melvilor.dmbonus.productdelegate.GoodsDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class RecentlyViewedDelegate(
    val goodsDelegate: GoodsDelegateImpl,
    private val recentlyViewedProductsInteractor: RecentlyViewedProductsInteractor,
    private val recentlyViewedProductsMapper: RecentlyViewedProductsMapper,
    private val generalExceptionHandlerDelegate: ErrorReporter,
) : BaseDelegate(), RecentlyViewedProductsDelegate, BasketErrorContract, ScrollKeeper.Provider {

    private var loadJob: Job? = null

    /**
     * One provider supplies every scroll keeper by id; the error state asks for one under its own
     * recycler id.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    override fun scrollKeeperFor(id: String) : ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }

    var closeCallback: (() -> Unit)? = null

    /**
     * Starts as EMPTY, so updateState(false) before a successful load publishes null. It is
     * replaced only when a load succeeds.
     */
    var recentlyViewedProducts: RecentlyViewedProducts = RecentlyViewedProducts.EMPTY

    private val stateFlow = MutableStateFlow<RecentlyViewedProductsItem.State?>(null)
    override val stateFlowReadOnly: StateFlow<RecentlyViewedProductsItem.State?> = stateFlow.asStateFlow()
    override val liveState = MutableLiveData<RecentlyViewedProductsItem.State?>()
    private var firstLoad = true
    private var analyticsPage: AnalyticsPage? = null
    private var onDataChanged: ((RecentlyViewedProductsItem.State?) -> Unit)? = null
    private var onDataLoading: (() -> Unit)? = null

    override fun setProductProvider(provider: ProductDelegateCallbacks) {
        goodsDelegate.register(provider)
    }

    /** A screen that is itself the product delegate's view (cart, orders list) attaches it directly. */
    fun setProductProvider(provider: ProductDelegateView) {
        goodsDelegate.productDelegate.attachProvider(provider)
    }

    /**
     * Only stores the callbacks and the page; nothing is published until updateState runs. The
     * page is passed to the mapper on each later rebuild.
     */
    override fun startObservers(
        onDataChanged: (RecentlyViewedProductsItem.State?) -> Unit,
        onDataLoading: () -> Unit,
        analyticsPage: AnalyticsPage?
    ) {
        this.onDataChanged = onDataChanged
        this.onDataLoading = onDataLoading
        this.analyticsPage = analyticsPage
    }

    override fun setupErrorState(
        showProgressAction: (() -> Unit)?,
        errorReloadAction: () -> Unit,
        showProgress: Boolean,
        analyticsPage: AnalyticsPage,
        setOnErrorActionOrder: Boolean
    ) {
        // Routes errorReloadAction into onDataLoading, so the error state's retry calls it instead
        // of rebuilding from held products.
        startObservers(onDataLoading = errorReloadAction, analyticsPage = analyticsPage)
    }

    /**
     * analyticsPage is kept. Later updates still reach stateFlow and liveState but no callback,
     * and retry falls back to rebuilding from held data.
     */
    override fun stopObservers() {
        onDataChanged = null
        onDataLoading = null
    }

    override suspend fun loadRecentlyViewed() {
        // runCatching also catches the CancellationException thrown by withContext. The first
        // onFailure rethrows it, so cancellation propagates and no later handler runs. Any other
        // failure is reported, leaves recentlyViewedProducts unchanged and ends in the error
        // state.
        runCatching {
            withContext(Dispatchers.IO) {
                recentlyViewedProductsInteractor.loadProducts()
            }
        }.onFailure {
            if (it is CancellationException) throw it
            generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
        }.onSuccess {
            recentlyViewedProducts = it
            updateState(false)
        }.onFailure {
            updateState(true)
        }
    }

    suspend fun updateState(error: Boolean) {
        // Error takes priority over data. With no error, an empty product list yields null;
        // otherwise the mapper builds the list from the product ids, with goodsDelegate's product
        // delegate rendering and this object handling clicks.
        val newState = if (error) {
            // Retry runs the screen's load given to startObservers; without one it rebuilds from
            // the products already held.
            RecentlyViewedProductsItem.State(
                id = "recently_viewed_products_list_error",
                productsContainerState = RecyclerContainerItem.State(
                    id = "recently_viewed_products_recycler_error", scrollKeeperFor("recently_viewed_products_recycler_error"), false, false,
                    layoutType = RecyclerContainerItem.LayoutType.Linear(),
                    recyclerState = listOf(
                        RequestState.Error(
                            height = 344,
                            background = R.color.surface_secondary,
                            reloadClicked = { onDataLoading?.invoke() ?: coroutineScope.launch { updateState(false) } },
                        )
                    ),
                    dmPadding = DpRectPresets.presetRect001,
                ),
                containerBackgroundColor = R.color.surface_secondary,
                containerDmPadding = DpRect(16.dp, 16.dp, 0.dp, 16.dp)
            )
        } else if (recentlyViewedProducts.products.isEmpty()) {
            null
        } else {
            recentlyViewedProductsMapper.buildRecentlyViewedState(
                listIds = recentlyViewedProducts.products,
                delegate = goodsDelegate.productDelegate,
                checkIsFavourite = true,
                rect = DpRect(16.dp, 16.dp, 0.dp, 16.dp),
                backgroundRes = R.color.surface_secondary,
                clickDelegate = this,
                isGrid = false,
                analyticsPage = analyticsPage
            )
        }
        // All three outputs get the same value. postValue hands the LiveData update to the main
        // thread, so its observers see it later, while the StateFlow and the callback see it at
        // once.
        stateFlow.value = newState
        liveState.postValue(newState)
        onDataChanged?.invoke(newState)
    }

    fun clearCloseCallback() {
        // The product delegate's selectSize runs before the callback is dropped.
        goodsDelegate.productDelegate.selectSize()
        closeCallback = null
    }

    /**
     * Base cleanup runs first, then goodsDelegate, which received the providers passed to
     * setProductProvider, is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        goodsDelegate.clear()
    }

}
