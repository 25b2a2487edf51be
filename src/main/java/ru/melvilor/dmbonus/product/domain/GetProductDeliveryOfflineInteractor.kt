package ru.melvilor.dmbonus.product.domain

import ru.melvilor.dmbonus.domain.delivery.model.DeliveryCalculationModel
import ru.melvilor.dmbonus.product.domain.model.ProductPurchaseLocation

/**
 * Реализация интерактора для получения данных необходимых для построения различных айтемов
 */
class GetProductDeliveryOfflineInteractor(
    private val productDeliveryRepository: ProductDeliveryRepository
) {

    /** The delivery of a product sold only offline (products/{skuId}/delivery/offline), per store of the region. */
    suspend operator fun invoke(
        productId: String,
        purchaseLocation: ProductPurchaseLocation,
        regionIso: String,
    ): DeliveryCalculationModel? =
        productDeliveryRepository.getProductDeliveryOffline(productId, regionIso, purchaseLocation) as? DeliveryCalculationModel
}
