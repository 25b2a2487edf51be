/*
 * Fetches delivery details for one product in a region and delivery method, then maps the network
 * response to the domain delivery model. The method enum becomes a fixed string, and that string
 * is joined with the region into one filter string for the API call.
 */
package ru.melvilor.dmbonus.product.data

import ru.melvilor.dmbonus.data.delivery.DeliveryMapper
import ru.melvilor.dmbonus.domain.delivery.model.DeliveryInfo2
import ru.melvilor.dmbonus.network.products.ProductsApi
import ru.melvilor.dmbonus.product.domain.ProductDeliveryRepository
import ru.melvilor.dmbonus.product.domain.model.ProductDeliveryMethod
import javax.inject.Inject

class ProductDeliveryRepositoryImpl @Inject constructor(
    private val api: ProductsApi,
    private val mapper: DeliveryMapper
) : ProductDeliveryRepository {

    override suspend fun getDelivery(productCode: String, regionIso: String, deliveryMethod: ProductDeliveryMethod): DeliveryInfo2 {
        val method = when (deliveryMethod) {
            ProductDeliveryMethod.IN_STORE -> "IN_STORE"
            ProductDeliveryMethod.PICKUP_STORE -> "PICKUP_STORE"
            ProductDeliveryMethod.PICKUP_POINT -> "PICKUP_POINT"
        }
        // For region "77" and PICKUP_POINT the filter reads
        // "region.iso:77;deliveryMethod:PICKUP_POINT".
        val filters = "region.iso:$regionIso;deliveryMethod:$method"
        return api.getDelivery(
            productCode,
            filters
        ).let(mapper::map)
    }
}
