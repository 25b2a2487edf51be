package ru.melvilor.dmbonus.product.domain

import ru.melvilor.dmbonus.domain.delivery.model.DeliveryCalculationModel
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.product.domain.model.ProductPurchaseLocation

/**
 * Реализация интерактора для получения данных необходимых для построения различных айтемов
 */
class GetProductDeliveryInteractor(
    private val productDeliveryRepository: ProductDeliveryRepository,
    private val locationRepository: LocationRepository,
) {

    /** The product's delivery per store (products/{skuId}/delivery), in the current region unless one is given. */
    suspend operator fun invoke(
        productId: String,
        purchaseLocation: ProductPurchaseLocation,
        regionIso: String = locationRepository.getRegion().iso,
    ): DeliveryCalculationModel? =
        productDeliveryRepository.getProductDelivery(productId, regionIso, purchaseLocation) as? DeliveryCalculationModel
}
