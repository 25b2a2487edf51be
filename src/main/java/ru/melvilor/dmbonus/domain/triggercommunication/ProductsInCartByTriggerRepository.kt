/*
 * Storage and analytics contract for products tied to triggers: it saves entities, loads them
 * keyed by product id, and removes them one by one or by a threshold.
 */
package ru.melvilor.dmbonus.domain.triggercommunication

import ru.melvilor.dmbonus.db.entity.triggercommunication.ProductInCartByTriggerEntity
import ru.melvilor.dmbonus.model.triggercommunication.TriggerAnalyticsPromoModel

/**
 * @suppress
 */
interface ProductsInCartByTriggerRepository {
    suspend fun saveProducts(products: List<ProductInCartByTriggerEntity>)
    /** Product id to the promo that put it in the cart. */
    suspend fun loadProductsInCart(): Map<String, TriggerAnalyticsPromoModel>
    suspend fun findProductsByTrigger(triggerId: String)
    suspend fun saveNotificationEvent()
    /**
     * Sends analytics for one user promo, using the same promo model that loadProductsInCart maps
     * products to.
     */
    suspend fun sendPromoAnalytics(userPromoId: String, model: TriggerAnalyticsPromoModel)
    suspend fun deleteProductsBefore(threshold: Long)
    suspend fun clearProduct(productId: String)
}
