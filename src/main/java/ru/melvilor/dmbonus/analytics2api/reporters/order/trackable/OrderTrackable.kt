/*
 * Gathers an order's amounts, identifiers and flags into event parameters once, at construction,
 * under keys prefixed with tr_. Boolean inputs become 1 or 0; the two nullable flags handled last
 * are sent only when set. Because this is a plain class and not a data class, equals, hashCode and
 * toString are written by hand. Each of them must name every property, including the fixed
 * affiliation.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.order.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

/**
 * Trackable object with order information
 */

class OrderTrackable(
    val orderId: String? = null,
    val groupId: String? = null,
    val total: Double? = null,
    val discountTotal: Double? = null,
    val shipping: Double? = null,
    val bonus: Double? = null,
    val donation: Double? = null,
    val coupon: String? = null,
    val payment: String? = null,
    val currency: String? = null,
    val isFastPurchase: Boolean? = null,
    val orderNumber: Int? = null,
    val allTogether: Boolean? = null,
    val hasPersonalPromoCode: Boolean? = null,
    val isFirstPurchase: Boolean = false,
    val isBuyNow: Boolean = false,
    val isSuperExpressDelivery: Boolean = false,
    val shippingTier: String? = null
) : EventParams() {

    /**
     * Fixed to online for every instance. Kotlin runs property initializers and init blocks in
     * textual order, so this line must stay above init, which reads the value.
     */
    val affiliation: String = "online"

    init {
        putIfNotEmpty(key = "tr_orderid", value = orderId)
        putIfNotEmpty(key = "tr_groupid", value = groupId)
        putIfNotEmpty(key = "tr_affiliation", value = affiliation)
        // total and discount are clamped at zero before they are put: -5.0 is sent as 0.0, 12.5
        // stays 12.5, and null stays null. Shipping, bonus and donation are passed through
        // unclamped.
        putIfNotEmpty(key = "tr_total", value = total?.coerceAtLeast(0.0))
        putIfNotEmpty(key = "tr_discount", value = discountTotal?.coerceAtLeast(0.0))
        putIfNotEmpty(key = "tr_shipping", value = shipping)
        putIfNotEmpty(key = "tr_bonus", value = bonus)
        putIfNotEmpty(key = "tr_donation", value = donation)
        putIfNotEmpty(key = "tr_coupon", value = coupon)
        putIfNotEmpty(key = "tr_payment", value = payment)
        putIfNotEmpty(key = "tr_currency", value = currency)
        // isFastPurchase is nullable, but null counts as false here, so both null and false give 0
        // and only true gives 1. The key is therefore always handed a number.
        putIfNotEmpty(key = "tr_is_fast_purchase", value = if (isFastPurchase == true) 1 else 0)
        putIfNotEmpty(key = "tr_order_number", value = orderNumber)
        // These three flags are non-null and default to false, so each maps directly to 1 for true
        // and 0 for false.
        putIfNotEmpty(key = "tr_is_first", value = if (isFirstPurchase) 1 else 0)
        putIfNotEmpty(key = "tr_is_buy_now", value = if (isBuyNow) 1 else 0)
        putIfNotEmpty(key = "tr_super_express_delivery", value = if (isSuperExpressDelivery) 1 else 0)
        putIfNotEmpty(key = "tr_shipping_tier", value = shippingTier)
        // Unlike isFastPurchase, these two nullable flags reach putIfNotEmpty only when set: null
        // skips the call, true gives 1 and false gives 0.
        allTogether?.let { putIfNotEmpty(key = "tr_all_together", value = if (it) 1 else 0) }
        hasPersonalPromoCode?.let { putIfNotEmpty(key = "tr_has_order_personal_coupon", value = if (it) 1 else 0) }
    }

    /**
     * Compares every constructor property plus affiliation, one by one, returning false at the
     * first difference. Values held by EventParams are not compared. A new property must be added
     * here and in hashCode, or equal objects could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OrderTrackable) return false

        if (orderId != other.orderId) return false
        if (groupId != other.groupId) return false
        if (affiliation != other.affiliation) return false
        if (total != other.total) return false
        if (discountTotal != other.discountTotal) return false
        if (shipping != other.shipping) return false
        if (bonus != other.bonus) return false
        if (donation != other.donation) return false
        if (coupon != other.coupon) return false
        if (payment != other.payment) return false
        if (currency != other.currency) return false
        if (isFastPurchase != other.isFastPurchase) return false
        if (orderNumber != other.orderNumber) return false
        if (allTogether != other.allTogether) return false
        if (hasPersonalPromoCode != other.hasPersonalPromoCode) return false
        if (isFirstPurchase != other.isFirstPurchase) return false
        if (isBuyNow != other.isBuyNow) return false
        if (isSuperExpressDelivery != other.isSuperExpressDelivery) return false
        if (shippingTier != other.shippingTier) return false

        return true
    }

    /**
     * Folds each property's hash in the same order as equals, multiplying the running result by 31
     * at each step and using 0 for a null. For example, an orderId hash of 7 and a null groupId
     * give 31 * 7 + 0 = 217 after two steps.
     */
    override fun hashCode(): Int {
        var result = orderId?.hashCode() ?: 0
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + affiliation.hashCode()
        result = 31 * result + (total?.hashCode() ?: 0)
        result = 31 * result + (discountTotal?.hashCode() ?: 0)
        result = 31 * result + (shipping?.hashCode() ?: 0)
        result = 31 * result + (bonus?.hashCode() ?: 0)
        result = 31 * result + (donation?.hashCode() ?: 0)
        result = 31 * result + (coupon?.hashCode() ?: 0)
        result = 31 * result + (payment?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (isFastPurchase?.hashCode() ?: 0)
        result = 31 * result + (orderNumber?.hashCode() ?: 0)
        result = 31 * result + (allTogether?.hashCode() ?: 0)
        result = 31 * result + (hasPersonalPromoCode?.hashCode() ?: 0)
        result = 31 * result + isFirstPurchase.hashCode()
        result = 31 * result + isBuyNow.hashCode()
        result = 31 * result + isSuperExpressDelivery.hashCode()
        result = 31 * result + (shippingTier?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, including affiliation, but not the values held by EventParams. Keep
     * it in step with the constructor when properties change.
     */
    override fun toString(): String {
        return "OrderTrackable(" +
                "orderId=$orderId, " +
                "groupId=$groupId, " +
                "affiliation=$affiliation, " +
                "total=$total, " +
                "discountTotal=$discountTotal, " +
                "shipping=$shipping, " +
                "bonus=$bonus, " +
                "donation=$donation, " +
                "coupon=$coupon, " +
                "payment=$payment, " +
                "currency=$currency, " +
                "isFastPurchase=$isFastPurchase, " +
                "orderNumber=$orderNumber, " +
                "allTogether=$allTogether, " +
                "hasPersonalPromoCode=$hasPersonalPromoCode, " +
                "isFirstPurchase=$isFirstPurchase, " +
                "isBuyNow=$isBuyNow, " +
                "isSuperExpressDelivery=$isSuperExpressDelivery, " +
                "shippingTier=$shippingTier" +
                ")"
    }
}
