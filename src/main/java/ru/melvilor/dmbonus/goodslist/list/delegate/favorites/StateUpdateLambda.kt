/*
 * Stores a received recently viewed products state as the delegate's headerItem before calling
 * onSuccess on the parent listener, if one is set.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.favorites

import ru.melvilor.dmbonus.ui.recentlyviewedproducts.RecentlyViewedProductsItem

internal class StateUpdateLambda(
    private val delegate: FavoritesDelegate,
) : suspend (RecentlyViewedProductsItem.State) -> Unit {
    override suspend fun invoke(state: RecentlyViewedProductsItem.State) {
        with(delegate) {
            headerItem = state
            parentListener?.onSuccess()
        }
    }
}
