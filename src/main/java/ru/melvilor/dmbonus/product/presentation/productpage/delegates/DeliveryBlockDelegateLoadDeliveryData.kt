/*
 * Loads either the user's addresses or the favorite shops, picked by the flag, and only when that
 * load reports success goes on to load the lightweight delivery data for the product.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

internal suspend fun DeliveryBlockDelegate.loadDeliveryData(
    isNeedToLoadAddress: Boolean,
    productId: String
) {
    if (isNeedToLoadAddress) {
        loadUserAddresses()
    } else {
        loadFavoriteShops()
    }.onSuccess {
        loadLightWeightDelivery(productId)
    }
}
