/*
 * Rebuilds the store-info state from a saved Bundle and from session stores, then starts the
 * availability load and shows the store. Store data and the favorite binding come from the bundle.
 * Buy-now data, region and delivery come from the sessions. Whether goods exist decides
 * isStoreInfoNew.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.model.basket.StoreInfoData
import ru.melvilor.dmbonus.model.favorites.FavoriteBinding

internal suspend fun StoreInfoViewModel.restoreState(bundle: Bundle?) {
    // restore saved state
    storeInfoData = bundle?.let { BundleCompat.getParcelable(it, "SHOP_DATA_KEY", StoreInfoData::class.java) }
    favoriteBinding = bundle?.let {
        BundleCompat.getParcelable(it, "START_POINT_FAV_SHOP_KEY", FavoriteBinding::class.java)
    }

    // get start-point data
    buyNowData = buyNowSession.get()
    region = regionSession.get()
    storeDelivery = deliverySession.get()

    goods = buyNowData?.goods
    secondaryGoods = buyNowData?.sizeGoods
    val loadedGoods = goods
    if (loadedGoods != null) {
        isStoreInfoNew = true

        // Buy-now state is updated here and again after priceValue takes the delivery threshold,
        // when there is one.
        updateBuyNowState()
        // Availability loads in its own coroutine, and only when a store id was restored, so this
        // function does not wait for it.
        storeInfoData?.store?.id?.let { viewModelScope.launch { loadGoodsAvailability(it) } }
        storeDelivery?.deliveryMinThreshold?.let {
            priceValue = it
            updateBuyNowState()
        }

        productUniqueId = (secondaryGoods ?: loadedGoods).goodsUniqueId()
    } else {
        isStoreInfoNew = false
    }

    // isFavorite is taken from the restored store before the store is shown.
    storeInfoData?.let {
        isFavorite = it.store.favorite
        showStoreInfo(it)
    }
}
