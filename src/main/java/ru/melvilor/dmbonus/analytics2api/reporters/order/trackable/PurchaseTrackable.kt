/*
 * Copies an order's params under their own keys and nests each product's params map, in list
 * order, under product_params.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.order.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class PurchaseTrackable(
    val orderData: OrderTrackable?,
    val productsList: List<PurchaseProductTrackable>?
) : EventParams() {
    init {
        orderData?.params?.forEach { (key, value) -> putIfNotEmpty( value, key) }
        putIfNotEmpty(productsList?.map { it.params }, "product_params")
    }
}
