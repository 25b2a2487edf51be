/*
 * Turns a cart view into event parameters once, at construction: the two BigDecimal amounts become
 * doubles and each product is reduced to its own params. equals, hashCode and toString work over
 * the five constructor values, not over the stored parameters.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable

import java.math.BigDecimal
import ru.melvilor.dmbonus.analytics2api.base.EventParams

class ViewCartTrackable(
    val value: BigDecimal?,
    val currency: String?,
    val quantity: Int?,
    val orderDiscountValue: BigDecimal?,
    val products: List<ViewCartProductTrackable>?
) : EventParams() {

    init {
        // The third argument is null for every key here; each value reaches putIfNotEmpty already
        // nullable, so a missing amount is passed on as null.
        putIfNotEmpty(value?.toDouble(), "value", null)
        putIfNotEmpty(currency, "currency", null)
        putIfNotEmpty(quantity, "quantity", null)
        putIfNotEmpty(orderDiscountValue?.toDouble(), "order_discount_value", null)
        // Only each product's params list goes into the event under "product_params", not the
        // product objects.
        putIfNotEmpty(products?.map { it.params }, "product_params", null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewCartTrackable) return false

        // BigDecimal equality counts scale: 1.0 and 1.00 are unequal here even though both give
        // the same double in the parameters.
        if (value != other.value) return false
        if (currency != other.currency) return false
        if (quantity != other.quantity) return false
        if (orderDiscountValue != other.orderDiscountValue) return false
        if (products != other.products) return false

        return true
    }

    override fun hashCode(): Int {
        // Same BigDecimal, so hashCode is scale-sensitive too, which keeps it consistent with
        // equals.
        var result = value?.hashCode() ?: 0
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (orderDiscountValue?.hashCode() ?: 0)
        result = 31 * result + (products?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ViewCartTrackable(" +
            "value=$value, " +
            "currency=$currency, " +
            "quantity=$quantity, " +
            "orderDiscountValue=$orderDiscountValue, " +
            "products=$products" +
            ")"
    }
}
