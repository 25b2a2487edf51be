package ru.melvilor.dmbonus.basket.api

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateCallbacks
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem

/**
 * The recently viewed products block of a screen (catalog, cabinet, orders, product page, basket,
 * main page): it loads the products the user viewed last and hands the block's state to the screen.
 */
interface RecentlyViewedProductsDelegate {

    /** The block's state, null while there is nothing to show. */
    val stateFlowReadOnly: StateFlow<RecentlyViewedProductsItem.State?>

    /** The same state for screens that observe LiveData. */
    val liveState: LiveData<RecentlyViewedProductsItem.State?>

    /** The screen whose product actions (cart, favourites, sizes) the block's cards go through. */
    fun setProductProvider(provider: ProductDelegateCallbacks)

    /**
     * onDataChanged gets each new state; onDataLoading is the screen's load, run again from the
     * block's error state; analyticsPage names the screen in the cards' analytics.
     */
    fun startObservers(
        onDataChanged: (RecentlyViewedProductsItem.State?) -> Unit = {},
        onDataLoading: () -> Unit,
        analyticsPage: AnalyticsPage?
    )

    fun stopObservers()

    suspend fun loadRecentlyViewed()

    fun onCleared()
}
