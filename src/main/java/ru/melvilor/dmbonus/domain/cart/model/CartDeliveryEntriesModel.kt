/*
 * Holds one delivery entry with optional product and prices.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartDeliveryEntriesModel(
    val product: CartProductModel?,
    val quantity: Int,
    val prices: CartProductPricesModel?,
    val lastStock: Boolean
) {

    /**
     * Returns a copy that differs only in quantity.
     */
    fun withQuantity(quantity: Int): CartDeliveryEntriesModel = copy(quantity = quantity)

}
