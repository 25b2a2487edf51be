/*
 * Wraps a whole cart response. copyWith replaces only cart, delivery and entries, allErrors merges
 * the operation error into the error list, and freeDelivery derives a status from thresholds,
 * delivery availability and the total.
 */
package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal

data class CartRootModel(
    val cart: CartModel?,
    val delivery: CartDeliveryModel?,
    val cartHash: String,
    val promotions: List<CartPromotionsModel>,
    val entries: List<CartEntriesModel>,
    val prices: CartPricesModel?,
    val operationResultInfo: CartOperationResultInfoModel?,
    val errors: List<CartErrorModel>,
    val labels: List<CartDeliveryLabelsModel>,
    val expressInfo: CartExpressInfo?
) {

    /**
     * Each argument defaults to the current value, so callers override only the fields they name.
     */
    fun copyWith(
        cart: CartModel? = this.cart,
        delivery: CartDeliveryModel? = this.delivery,
        entries: List<CartEntriesModel> = this.entries
    ) =
        copy(
            cart = cart,
            delivery = delivery,
            entries = entries
        )

    /**
     * The operation error, when present, comes first; without one, only the cart errors remain.
     */
    fun allErrors(): List<CartErrorModel> = listOfNotNull(operationResultInfo?.error) + errors

    /**
     * Free delivery against the cart's free threshold (deliveryThresholds.free): null without
     * thresholds, DISABLED for a zero threshold, UNAVAILABLE when delivery is not available,
     * ACHIEVED once the total reaches it, AVAILABLE before.
     */
    val freeDelivery: CartFreeDeliveryModel?
        get() = cart?.deliveryThresholds?.free?.let { threshold ->
            val status = when {
                threshold <= BigDecimal.ZERO -> FreeDeliveryStatus.DISABLED
                // Checked before the total, so unavailable delivery never reports ACHIEVED, while
                // a null delivery falls through. With a threshold of 1000, a total of 1200 gives
                // ACHIEVED, and missing prices count as zero, giving AVAILABLE.
                delivery?.available == false -> FreeDeliveryStatus.UNAVAILABLE
                (prices?.total ?: BigDecimal.ZERO) >= threshold -> FreeDeliveryStatus.ACHIEVED
                else -> FreeDeliveryStatus.AVAILABLE
            }
            CartFreeDeliveryModel(status, threshold)
        }

}
