/*
 * Fetches a product's delivery options from the v4 products API, through either the online call or
 * the offline call, and maps the response with DeliveryMapper. Both calls build the same request
 * key, which joins the region ISO code with the purchase location.
 */
package ru.melvilor.dmbonus.product.data

import ru.melvilor.dmbonus.data.delivery.DeliveryMapper
import ru.melvilor.dmbonus.network.products.ProductsV4Api
import ru.melvilor.dmbonus.product.domain.ProductDeliveryRepository
import ru.melvilor.dmbonus.product.domain.model.ProductPurchaseLocation

internal class DeliveryRepository(
    private val apiV4: ProductsV4Api,
    private val mapper: DeliveryMapper,
) : ProductDeliveryRepository {

    override suspend fun getProductDelivery(productId: String, iso: String, productPurchaseLocation: ProductPurchaseLocation) =
        mapper.map(apiV4.getDelivery(productId, buildRequestKey(iso, productPurchaseLocation)))

    override suspend fun getProductDeliveryOffline(productId: String, iso: String, productPurchaseLocation: ProductPurchaseLocation) =
        mapper.map(apiV4.getDeliveryOffline(productId, buildRequestKey(iso, productPurchaseLocation)))

    private companion object {

        // For example, iso "RU" with PICKUP_POINT gives
        // "region.iso:RU;deliveryMethod:PICKUP_POINT". The when is an expression and must cover
        // every location, so a new enum value will not compile until it is mapped here.
        private fun buildRequestKey(iso: String, productPurchaseLocation: ProductPurchaseLocation): String {
            return "region.iso:${iso};deliveryMethod:${
                when (productPurchaseLocation) {
                    ProductPurchaseLocation.IN_STORE ->
                        "IN_STORE"
                    ProductPurchaseLocation.PICKUP_STORE ->
                        "PICKUP_STORE"
                    ProductPurchaseLocation.PICKUP_POINT ->
                        "PICKUP_POINT"
                }
            }"
        }
    }
}
