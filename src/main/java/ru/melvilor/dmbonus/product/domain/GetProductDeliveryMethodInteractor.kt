/*
 * Routes a product's delivery lookup to one of two interactors, regular or offline. Each receives
 * the product id, the purchase location and the city id, which goes in as its region argument.
 */
package ru.melvilor.dmbonus.product.domain

import ru.melvilor.dmbonus.domain.delivery.model.DeliveryCalculationModel
import ru.melvilor.dmbonus.product.domain.model.ProductPurchaseLocation

/**
 * Реализация интерактора для получения данных необходимых для построения различных айтемов
 */
class GetProductDeliveryMethodInteractor(
    private val getProductDeliveryInteractor: GetProductDeliveryInteractor,
    private val getProductDeliveryOfflineInteractor: GetProductDeliveryOfflineInteractor
) {

    /**
     * cityId is passed explicitly in the regionIso position, so the current-region default of
     * GetProductDeliveryInteractor is never used from here.
     */
    suspend fun loadProductDeliveryMethodModel(
        productId: String,
        cityId: String,
        productPurchaseLocation: ProductPurchaseLocation,
    ): DeliveryCalculationModel? = getProductDeliveryInteractor(productId, productPurchaseLocation, cityId)

    suspend fun loadProductDeliveryMethodModelOffline(
        productId: String,
        cityId: String,
        productPurchaseLocation: ProductPurchaseLocation,
    ): DeliveryCalculationModel? = getProductDeliveryOfflineInteractor(productId, productPurchaseLocation, cityId)
}
