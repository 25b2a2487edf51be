package ru.melvilor.dmbonus.domain.product

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.product.BuyNowData

/**
 * Loaders and submit return Any?, so callers cast results to the model they expect.
 */
interface ProductBuyNowRepository {

    /**
     * Accepts null, and the getter may return null.
     */
    fun setBuyNowData(buyNowData: BuyNowData?)
    fun getBuyNowData(): BuyNowData?
    suspend fun loadBuyNowOptions(productId: String, skuId: String, withSizes: Boolean, forceReload: Boolean, regionId: String?): Any?

    suspend fun submitBuyNow(
        productId: String,
        skuId: String,
        items: List<*>?,
        sizes: List<*>?
    ): Any?

    suspend fun loadInitialData(): Any?

    suspend fun loadForAddress(address: UserAddressModel?, id: String): Any?

    suspend fun loadProduct(productId: ProductUniqueId): Any?
}
