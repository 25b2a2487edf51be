/*
 * Opens store info for one store from the bottom sheet, as a no-argument action that sets the
 * receiving-methods bottom sheet as its start point and enables the favorite toggle.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding

internal class FavoriteShopAction(
    val viewModel: DeliverySelectionViewModel,
    val store: Store
) : Function0<Unit> {
    override fun invoke() {
        viewModel.navShops.showStoreInfo(
            storeInfoData = StoreInfoData(
                store = store,
                isFromBottomSheet = true
            ),
            favoriteBinding = FavoriteBinding(
                isFavoriteToggleEnabled = true,
                switchId = viewModel.uuid + SCREEN_FAVORITES_SHOPS,
                source = StartPoint.RECEIVING_METHODS_BOTTOM_SHEET
            )
        )
    }

    companion object {
        private const val SCREEN_FAVORITES_SHOPS = "FavoritesShops"
    }
}
