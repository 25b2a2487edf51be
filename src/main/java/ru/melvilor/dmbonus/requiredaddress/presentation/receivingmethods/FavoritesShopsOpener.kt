/*
 * Opens the store info screen for one store as a no-argument function object, so it can serve as a
 * plain callback. It passes the store with the favorite-shop button enabled, plus a favorite
 * binding whose update key is the view model's uuid with "FavoritesShops" appended and whose start
 * point is receiving methods.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding

internal class FavoritesShopsOpener(
    private val viewModel: ReceivingMethodsViewModel,
    private val store: Store,
) : () -> Unit {

    override fun invoke() {
        with(store) {
            viewModel.navShops.showStoreInfo(
                shop = StoreInfoData(
                    store = this,
                    showFavShopButton = true,
                ),
                binding = FavoriteBinding(
                    showButton = true,
                    updateKey = viewModel.uuid + "FavoritesShops",
                    startPoint = StartPoint.RECEIVING_METHODS,
                ),
            )
        }
    }
}
