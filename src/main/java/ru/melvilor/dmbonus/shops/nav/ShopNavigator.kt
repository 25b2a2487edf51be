/*
 * Implements the shop navigation calls by packing arguments into a Bundle and passing it, with a
 * global action id, to the NavigationHost. Small values go straight into the bundle. showStoreInfo
 * instead moves its optional objects into the SessionDataManager under a freshly generated scope
 * key and puts only that key in the bundle, so the destination screen reads them back through the
 * same key. The bundle key strings are the contract with the receiving fragments and must match on
 * both sides.
 */
package ru.melvilor.dmbonus.shops.nav

import android.os.Bundle
import ru.melvilor.dmbonus.basemaps.api.BaseMapFilter
import ru.melvilor.dmbonus.domain.delivery.model.StoreDeliveryModel
import ru.melvilor.dmbonus.model.StartPoint
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.model.store.MapFilter
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager
import ru.melvilor.dmbonus.sessiondatamanager.api.generateScopeKey
import ru.melvilor.dmbonus.sessiondatamanager.api.putScopeKey
import ru.melvilor.dmbonus.shops.api.nav.PlaceMarkData
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.zoo.R

class ShopNavigator(
    private val navigatorDelegate: NavigationHost,
    private val sessionDataManager: SessionDataManager,
) : ShopsNavigator {

    override fun showStoreInfo(
        storeData: StoreInfoData,
        buyNowData: BuyNowData?,
        region: Region?,
        storeDelivery: StoreDeliveryModel?,
        favoriteBinding: FavoriteBinding,
    ) {
        // A new scope key per call keeps the session entries of two opened store screens apart.
        // The key goes into the bundle before navigating so the target can find its entries.
        val scopeKey = generateScopeKey()
        val bundle = Bundle().apply {
            putScopeKey(scopeKey)
            putParcelable("SHOP_DATA_KEY", storeData)
            putParcelable("START_POINT_FAV_SHOP_KEY", favoriteBinding)
        }
        // Null optional arguments are skipped, so no entry is written for them under this scope
        // key.
        buyNowData?.let { sessionDataManager.store(SessionDataKey(scopeKey, "BUY_NOW_DATA_KEY"), it) }
        region?.let { sessionDataManager.store(SessionDataKey(scopeKey, "BASKET_REGION_KEY"), it) }
        storeDelivery?.let { sessionDataManager.store(SessionDataKey(scopeKey, "STORE_DELIVERY_KEY"), it) }
        navigatorDelegate.navigate(R.id.action_global_shop_info, bundle)
    }

    override fun showMap(addingFavShop: Boolean, forIdState: String?, startPoint: StartPoint?, showAllShops: Boolean, filter: MapFilter?) {
        // Any filter that is not a BaseMapFilter becomes null here and is written to the bundle as
        // a null serializable.
        val f = filter as? BaseMapFilter
        val bundle: Bundle? = Bundle().apply {
            putBoolean("ADDING_FAV_SHOP_KEY", addingFavShop)
            putString("FOR_ID_STATE_KEY", forIdState)
            // Only the name of startPoint is passed, or null when startPoint is null.
            putString("START_POINT_FAV_SHOP_KEY", startPoint?.name)
            putBoolean("SHOW_ALL_SHOPS", showAllShops)
            putSerializable("MAP_STORE_FILTER", f)
        }
        navigatorDelegate.navigate(R.id.action_global_shop_list, bundle)
    }

    override fun showPlaceMark(placeMarkData: PlaceMarkData) {
        val bundle = Bundle()
        bundle.putParcelable("PLACE_MARK_KEY", placeMarkData)
        navigatorDelegate.navigate(R.id.action_global_shop_map, bundle)
    }

    /**
     * Opens the same store info destination as showStoreInfo, but the bundle carries only a store
     * code and no scope key.
     */
    override fun onQuerySubmitted(storeId: String) {
        val bundle = Bundle()
        bundle.putString("STORE_CODE", storeId)
        navigatorDelegate.navigate(R.id.action_global_shop_info, bundle)
    }

    override fun onBackClicked() {
        navigatorDelegate.navigate(R.id.action_global_favorite_poses)
    }

    override fun onMyLocationClicked() {
        navigatorDelegate.navigate(R.id.action_global_favorite_shops)
    }
}
