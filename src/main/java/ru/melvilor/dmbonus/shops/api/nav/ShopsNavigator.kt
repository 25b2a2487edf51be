/*
 * Declares the navigation actions of the shops feature: showing a placemark or the map, reacting
 * to the location button, a submitted search query and back, and opening store info. Every showMap
 * parameter has a default, so it can be called with no arguments; showStoreInfo needs only shop
 * and binding, the rest defaulting to null.
 */
package ru.melvilor.dmbonus.shops.api.nav

import ru.melvilor.dmbonus.domain.delivery.model.StoreDeliveryModel
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.model.store.MapFilter

interface ShopsNavigator {

    fun showPlaceMark(placeMarkData: PlaceMarkData)

    fun showMap(
        isNeedTransit: Boolean = false,
        searchText: String? = null,
        startPoint: StartPoint? = null,
        openedFromSearch: Boolean = false,
        tripSearch: MapFilter? = null,
    )

    fun onMyLocationClicked()

    fun onQuerySubmitted(query: String)

    fun showStoreInfo(
        shop: StoreInfoData,
        buyNowData: BuyNowData? = null,
        region: Region? = null,
        delivery: StoreDeliveryModel? = null,
        binding: FavoriteBinding,
    )

    fun onBackClicked()
}
