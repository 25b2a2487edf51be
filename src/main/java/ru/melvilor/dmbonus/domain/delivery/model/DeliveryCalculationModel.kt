/*
 * Holds a delivery calculation: the stores and the products it covers. Each store carries its
 * type, brand, coordinates, availability, per-store product quantities, costs and optional contact
 * details. The nested classes are plain classes without equals, so the outer data class's
 * generated equality compares their list elements by identity.
 */
package ru.melvilor.dmbonus.domain.delivery.model

import java.math.BigDecimal

data class DeliveryCalculationModel(
    val stores: List<DeliveryStore>,
    val products: List<DeliveryProduct>
) {
    class DeliveryProduct(
        val skuId: String,
        val imageUrl: String
    )
    /**
     * deliveryCost and deliveryMinThreshold are BigDecimal, so money values stay exact. note,
     * isCashless, phone and isVisible are the only nullable fields.
     */
    class DeliveryStore(
        val code: String,
        val title: String,
        val type: DeliveryPointType,
        val kind: ShopBrand,
        val latitude: Double,
        val longitude: Double,
        val isAvailable: Boolean,
        val isPickup: Boolean,
        val isExpress: Boolean,
        val isPaid: Boolean,
        val isActive: Boolean,
        val metro: List<MetroLine>,
        val availability: DeliveryAvailability,
        val products: List<ProductItem>,
        val collectedAt: String,
        val deliveryCost: BigDecimal,
        val deliveryMinThreshold: BigDecimal,
        val hasStock: Boolean,
        val address: String,
        val note: String?,
        val isCashless: Boolean?,
        val phone: String?,
        val isVisible: Boolean?
    )
    class MetroLine(
        val name: String,
        val lineColor: String
    )
    class ProductItem(
        val skuId: String,
        val quantity: Int,
        val minQuantity: Int
    )
}
