/*
 * Contract for loading a product's regular or offline delivery by product id, city id and purchase
 * location. Both methods return Any?, and the interactors cast the result with as?.
 */
package ru.melvilor.dmbonus.product.domain

import ru.melvilor.dmbonus.product.domain.model.ProductPurchaseLocation

interface ProductDeliveryRepository {
    /** Получить данные необходимые для построения различных айтемов */
    suspend fun getProductDelivery(productId: String, cityId: String, purchaseLocation: ProductPurchaseLocation): Any?

    suspend fun getProductDeliveryOffline(productId: String, cityId: String, purchaseLocation: ProductPurchaseLocation): Any?

}
