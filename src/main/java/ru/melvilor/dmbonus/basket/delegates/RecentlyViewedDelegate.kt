package ru.melvilor.dmbonus.basket.delegates

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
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
import ru.melvilor.dmbonus.basket.mappers.recentlyviewedproducts.RecentlyViewedProductsMapper
import ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts.RecentlyViewedProducts
import ru.melvilor.dmbonus.domain.recentlyviewedproducts.RecentlyViewedProductsInteractor
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class RecentlyViewedDelegate(
    val goodsDelegate: ProductDelegateImpl,
    private val recentlyViewedProductsInteractor: RecentlyViewedProductsInteractor,
    private val recentlyViewedProductsMapper: RecentlyViewedProductsMapper,
    private val generalExceptionHandlerDelegate: ErrorReporter,
) : BaseDelegate(), BasketErrorContract, ScrollKeeper.Provider {

    private var loadJob: Job? = null

    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()
    /**
     * The error state's recycler gets its scroll keeper through this provider under a fixed id.
     */
    override fun scrollKeeperFor(id: String) : ScrollKeeper {
        return scrollKeeperProvider.scrollKeeperFor(id)
    }

    var closeCallback: (() -> Unit)? = null

    var recentlyViewedProducts: RecentlyViewedProducts = RecentlyViewedProducts.EMPTY

    private val stateFlow = MutableStateFlow<RecentlyViewedProductsItem.State?>(null)
    val stateFlowReadOnly: StateFlow<RecentlyViewedProductsItem.State?> = stateFlow.asStateFlow()
    val liveState = MutableLiveData<RecentlyViewedProductsItem.State?>()
    private var firstLoad = true
    private var analyticsPage: AnalyticsPage? = null

    fun setProductProvider(provider: ProductDelegateView) {
        goodsDelegate.attachProvider(provider)
    }

    /**
     * The load runs on the IO dispatcher. On success it stores the products and shows the list; on
     * failure it reports the error and then shows the error state.
     */
    suspend fun loadRecentlyViewed() {
        runCatching {
            withContext(Dispatchers.IO) {
                recentlyViewedProductsInteractor.loadProducts()
            }
        }.onFailure {
            generalExceptionHandlerDelegate.reportError(
                throwable = it,
                caller = CallerFinder.findCaller(),
                paramsShouldAppear = false,
                originExceptionShouldAppear = true,
            )
        }.onSuccess {
            recentlyViewedProducts = it
            updateState(false)
        }.onFailure {
            updateState(true)
        }
    }

    /**
     * There are three outcomes: the error state, null when there are no products, or the mapped
     * list state.
     */
    suspend fun updateState(error: Boolean) {
        val newState = if (error) {
            // Retry calls updateState(false), which rebuilds from the products already held and
            // does not call loadRecentlyViewed.
            RecentlyViewedProductsItem.State(
                id = "recently_viewed_products_list_error",
                recyclerState = RecyclerContainerItem.State(
                    id = "recently_viewed_products_recycler_error", scrollKeeperFor("recently_viewed_products_recycler_error"), false, false,
                    layoutType = RecyclerContainerItem.LayoutType.Linear(),
                    staticItems = listOf(
                        RequestState.Error(
                            height = 344,
                            backgroundRes = R.color.surface_secondary,
                            reload = { coroutineScope.launch { updateState(false) } },
                        )
                    ),
                    background = DpRectPresets.presetRect001,
                ),
                backgroundRes = R.color.surface_secondary,
                padding = DpRect(16.dp, 16.dp, 0.dp, 16.dp)
            )
        } else if (recentlyViewedProducts.products.isEmpty()) {
            // Null means no recently viewed section is produced.
            null
        } else {
            recentlyViewedProductsMapper.buildRecentlyViewedState(
                data = recentlyViewedProducts.products,
                goodsDelegate = goodsDelegate,
                true,
                padding = DpRect(16.dp, 16.dp, 0.dp, 16.dp),
                backgroundRes = R.color.surface_secondary,
                openProduct = this,
                isFirstLoad = firstLoad,
                analyticsPage = analyticsPage
            )
        }
        // The state is published to both the flow and the LiveData. postValue can be called off
        // the main thread but delivers asynchronously, so LiveData observers may see the state
        // after flow collectors.
        stateFlow.value = newState
        liveState.postValue(newState)
    }

    fun clearCloseCallback() {
        goodsDelegate.selectSize()
        closeCallback = null
    }

    /**
     * The product delegate is cleared together with this delegate.
     */
    override fun onCleared() {
        super.onCleared()
        goodsDelegate.clear()
    }

}
