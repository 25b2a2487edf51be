/*
 * Connects a shared recently-viewed-products delegate to the cart screen. start registers an
 * error-reload action and copies the shared delegate's state flow into a local one inside
 * delegateScope, so no state appears before start runs. renderCart stores the latest cart, and
 * reloadIfEmpty reads it: products load only once a rendered cart has no entries.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basket.delegates.RecentlyViewedDelegate
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem

class CartRecentlyViewedDelegate(
    internal val recentlyViewedProductsDelegate: RecentlyViewedDelegate
) : CartBaseDelegate() {

    private var cart : CartRootModel? = null
    private val recentlyViewedState = MutableStateFlow<RecentlyViewedProductsItem.State?>(null)
    internal val recentlyViewedStateFlow = recentlyViewedState.asStateFlow()

    internal suspend fun reloadIfEmpty() {
        val cart = cart
        // A null cart or null entries list compares as not true, so nothing loads before the first
        // render.
        if (cart?.entries?.isEmpty() == true) {
            recentlyViewedProductsDelegate.loadRecentlyViewed()
        }
    }

    /**
     * Wraps the suspend call in delegateScope so it fits the plain function type expected for
     * errorReloadAction.
     */
    private fun reload() {
        delegateScope.launch {
            reloadIfEmpty()
        }
    }

    override fun onStop() {
        recentlyViewedProductsDelegate.clearCloseCallback()
    }

    override fun renderCart(
        cart: CartRootModel,
        isLoading: RequestState,
        showContentLoader: Boolean,
        initialItems: List<CartEntriesModel>
    ) {
        this.cart = cart
        // Assigning the flow's own current value emits nothing, because MutableStateFlow skips
        // values equal to the current one.
        recentlyViewedState.value = recentlyViewedStateFlow.value
    }

    override fun start() {
        recentlyViewedProductsDelegate.setupErrorState(errorReloadAction = ::reload, analyticsPage = AnalyticsPage.CART)
        delegateScope.launch {
            recentlyViewedProductsDelegate.stateFlowReadOnly.collect {
                recentlyViewedState.value = it
            }
        }
    }

}
