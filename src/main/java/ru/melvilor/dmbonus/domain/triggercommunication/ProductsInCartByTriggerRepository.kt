package ru.melvilor.dmbonus.domain.triggercommunication

import ru.melvilor.dmbonus.model.triggercommunication.TriggerAnalyticsPromoModel

/**
 * @suppress
 */
interface ProductsInCartByTriggerRepository {
    suspend fun saveProducts(products: List<*>)
    suspend fun loadProductsInCart()
    /**
     * Returns nothing, so a lookup by triggerId yields no value to the caller.
     */
    suspend fun findProductsByTrigger(triggerId: String)
    suspend fun saveNotificationEvent()
    suspend fun sendPromoAnalytics(userPromoId: String, model: TriggerAnalyticsPromoModel)
    suspend fun deleteProductsBefore(threshold: Long)
    suspend fun clearProduct(productId: String)
}
