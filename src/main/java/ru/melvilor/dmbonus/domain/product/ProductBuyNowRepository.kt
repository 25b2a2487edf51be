/*
 * Declares the product card's data contract: a plain setter and getter pair for the buy-now
 * selection, and suspend functions for loading options, submitting buy-now, the FAQ, courier
 * delivery info and promo items. Every member except the setter and getter is suspend, so those
 * calls need a coroutine.
 */
package ru.melvilor.dmbonus.domain.product

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.order.OrderFaqQuestion
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.model.product.CourierDeliveryInfo
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.model.product.delivery.LightWeightDelivery
import ru.melvilor.dmbonus.model.promo.PromoItemModel

/**
 * The product card's data: the product, its delivery options and promotions, the order FAQ, and
 * the buy-now selection kept in memory.
 */
interface ProductBuyNowRepository {

    /**
     * Takes a nullable value, so null can be stored as the selection.
     */
    fun setBuyNowData(buyNowData: BuyNowData?)
    fun getBuyNowData(): BuyNowData?
    suspend fun loadBuyNowOptions(productId: String, region: String, updateStores: Boolean, withStoresCount: Boolean, requiredAddressId: String?): Product

    /**
     * Store ids and address locations are both nullable, so either may be omitted from the
     * request.
     */
    suspend fun submitBuyNow(
        productId: String,
        regionIso: String,
        storeIds: List<String>?,
        addressLocations: List<String>?
    ): LightWeightDelivery

    suspend fun getFaqQuestions(): List<OrderFaqQuestion>

    suspend fun getDeliveryOptions(address: UserAddressModel?, deliveryOptionsHeader: String): CourierDeliveryInfo

    /**
     * Returns promo items for the given id rather than a product object.
     */
    suspend fun loadProductDetails(id: ProductUniqueId): List<PromoItemModel>
}
