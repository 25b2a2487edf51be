/*
 * Click handler for one favourite shop: it records a map-item analytics event for a shop opened
 * from the favourite-shops list, then opens that store's info screen with the favourite button
 * shown.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteshops

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.map.trackable.MapItemTrackable
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding

class OpenStoreInfoAction(
    private val viewModel: FavoriteShopsViewModel,
    private val store: Store,
) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.mapAnalytics.trackMapItem(
            MapItemTrackable(
                Analytics.EntityType.SHOP.value,
                Analytics.EntitySource.FAVORITE_SHOPS.value
            )
        )
        // updateKey joins the view model's uuid with the suffix FavoritesShops, so each view model
        // instance gets its own key.
        viewModel.shopsNavigation.showStoreInfo(
            shop = StoreInfoData(
                store = store,
                showFavShopButton = true
            ),
            binding = FavoriteBinding(
                showButton = true,
                updateKey = viewModel.uuid + "FavoritesShops",
                startPoint = StartPoint.CABINET
            )
        )
    }
}
