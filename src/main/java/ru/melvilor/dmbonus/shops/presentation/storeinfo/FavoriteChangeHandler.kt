/*
 * Implements a two-argument callback taking a store id and a favorite flag, and writes both into
 * the view model's shared state.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

import ru.melvilor.dmbonus.delegates.favorite.FavoriteShopDelegate

/**
 * Stores the new favorite state and refreshes the shown store with it.
 */
class FavoriteChangeHandler(
    private val host: StoreInfoViewModel
) : Function2<String?, Boolean, Unit> {

    override fun invoke(id: String?, isFavorite: Boolean) {
            host.isFavorite = isFavorite
            // If no store info is loaded yet, only the flag changes and nothing is redrawn;
            // otherwise the rebuilt store is saved to storeInfoData before showStoreInfo, so saved
            // and shown data match.
            host.storeInfoData?.let { metaData ->
                val updated = metaData.copy(
                    store = FavoriteShopDelegate.copyStoreWithFavorite(
                        metaData.store, id, isFavorite, ))
                host.storeInfoData = updated
                host.showStoreInfo(updated)
            }
    }
}
