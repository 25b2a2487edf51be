package ru.melvilor.dmbonus.model.delivery

import java.math.BigDecimal

/**
 * A store's delivery availability for the cart, as its map pin and store card show it.
 */
data class DeliveryAvailability(
    val minDeliveryThreshold: BigDecimal? = null,
    val items: List<ProductAvailability> = emptyList(),
    val title: String = "",
    val shortTitle: String = "",
    val type: Type,
) {

    sealed class Type {
        data class Full(val deliveryPrice: String) : Type()
        data class NotFull(val deliveryPrice: String) : Type()
        /** byThreshold: delivery is refused only because the cart is below the store's minimum sum. */
        data class NotAvailable(val byThreshold: Boolean) : Type()
    }

    data class ProductAvailability(
        val skuId: String,
        val imageUrl: String?,
        val quantity: Int,
        val maxQuantity: Int,
    ) {
        /** The goods preview's names: the units the store has, and those it lacks (the error list's maxQuantity). */
        val availableQuantity: Int get() = quantity
        val unavailableQuantity: Int get() = maxQuantity
    }
}
