/*
 * Describes one delivery variant, identified by key. It pairs a method and stock source with
 * optional prices, payment options, time intervals and a warehouse message.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartDeliveryVariantsModel(
    val key: String,
    val enabled: Boolean,
    val deliveryMethod: CartDeliveryType,
    val source: CartStockSourceType,
    val prices: CartPricesModel?,
    val payment: CartPaymentMethodsModel?,
    val entries: List<CartDeliveryEntriesModel>,
    val intervals: CartIntervalsModel?,
    val warehouseMessage: CartWarehouseMessageModel?,
)
