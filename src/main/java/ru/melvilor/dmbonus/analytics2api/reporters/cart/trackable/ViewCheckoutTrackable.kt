/*
 * Turns a checkout screen view into event parameters when the object is built, mapping each of the
 * 24 constructor values to a fixed snake_case key. Seven Boolean flags become 1, 0 or null before
 * storing; strings, ints and floats go in as they are. equals and hashCode compare the raw
 * constructor values one by one in declaration order, so two objects count as equal only if every
 * property matches. Because the parameters are filled in init, the object needs no call after
 * construction.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams
import ru.melvilor.dmbonus.ext.orZeroInt

class ViewCheckoutTrackable(
    val paymentMethods: String?,
    val deliveryMethods: String?,
    val orderNum: Int?,
    val daysBetween: String?,
    val uniqueItems: String?,
    val items: String?,
    val values: String?,
    val isFastPurchase: Boolean?,
    val suggestedDeliveryDate: String?,
    val deliveryPrice: String?,
    val region: String?,
    val orderAmt: Float?,
    val orderCollectionMethod: String?,
    val bonusAmt: Float?,
    val isCashAvailable: Boolean?,
    val isBonusCardApplied: Boolean?,
    val isPromocodeApplied: Boolean?,
    val bonusCardAction: String?,
    val notAvailableProductsAmount: Int?,
    val isFamilyBonusCardApplied: Boolean?,
    val isBonusCardAvailableForWriteOff: Boolean?,
    val halfCartDeliverySelection: String?,
    val decliningOrder: String?,
    val isCertificateApplied: Boolean?,
) : EventParams() {
    /**
     * The parameter keys are the event contract and often differ from the property names, so
     * renaming a property must not change its key string.
     */
    init {
        putIfNotEmpty(paymentMethods, "payment_methods", null)
        putIfNotEmpty(deliveryMethods, "delivery_methods", null)
        putIfNotEmpty(orderNum, "order_num", null)
        putIfNotEmpty(daysBetween, "days_between", null)
        putIfNotEmpty(uniqueItems, "unique_items", null)
        putIfNotEmpty(items, "items", null)
        putIfNotEmpty(values, "values", null)
        // Flags go out as numbers: true gives 1, false gives 0, and null stays null instead of
        // being turned into 0.
        putIfNotEmpty(isFastPurchase?.let { if (it) 1 else 0 }, "is_fast_purchase", null)
        putIfNotEmpty(suggestedDeliveryDate, "suggested_delivery_date", null)
        putIfNotEmpty(deliveryPrice, "delivery_price", null)
        // The property is region, but the key it is stored under is "delivery_region".
        putIfNotEmpty(region, "delivery_region", null)
        putIfNotEmpty(orderAmt, "order_amt", null)
        putIfNotEmpty(orderCollectionMethod, "order_collection_method", null)
        putIfNotEmpty(bonusAmt, "bonus_amt", null)
        // isCashAvailable is stored under "upon_receival_flg", a key unrelated to its name, using
        // the same 1/0/null mapping.
        putIfNotEmpty(isCashAvailable?.let { if (it) 1 else 0 }, "upon_receival_flg", null)
        putIfNotEmpty(isBonusCardApplied?.let { if (it) 1 else 0 }, "bonus_card_applied_flg", null)
        putIfNotEmpty(isPromocodeApplied?.let { if (it) 1 else 0 }, "promocode_applied_flg", null)
        putIfNotEmpty(bonusCardAction, "bonuses_card_action", null)
        // Unlike the other nullable values, this count goes through orZeroInt() before storing.
        // equals and hashCode still use the raw nullable property, not the value handed to
        // putIfNotEmpty.
        putIfNotEmpty(notAvailableProductsAmount.orZeroInt(), "products_not_available_amount", null)
        putIfNotEmpty(isFamilyBonusCardApplied?.let { if (it) 1 else 0 }, "family_bonus_card_applied_flg", null)
        putIfNotEmpty(isBonusCardAvailableForWriteOff?.let { if (it) 1 else 0 }, "bonuses_write_off_availability_flg", null)
        putIfNotEmpty(halfCartDeliverySelection, "half_cart_delivery_selection", null)
        putIfNotEmpty(decliningOrder, "declining_order", null)
        // The certificate flag is stored under "certificate_gift_card_applied_flg"; its key names
        // gift cards even though the property does not.
        putIfNotEmpty(isCertificateApplied?.let { if (it) 1 else 0 }, "certificate_gift_card_applied_flg", null)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewCheckoutTrackable) return false

        // Each comparison returns false at the first mismatch, so the order only affects speed,
        // not the result.
        if (paymentMethods != other.paymentMethods) return false
        if (deliveryMethods != other.deliveryMethods) return false
        if (orderNum != other.orderNum) return false
        if (daysBetween != other.daysBetween) return false
        if (uniqueItems != other.uniqueItems) return false
        if (items != other.items) return false
        if (values != other.values) return false
        if (isFastPurchase != other.isFastPurchase) return false
        if (suggestedDeliveryDate != other.suggestedDeliveryDate) return false
        if (deliveryPrice != other.deliveryPrice) return false
        if (region != other.region) return false
        // Boxed comparison, as a data class does for nullable floats
        if ((orderAmt as Any?) != other.orderAmt) return false
        if (orderCollectionMethod != other.orderCollectionMethod) return false
        if ((bonusAmt as Any?) != other.bonusAmt) return false
        if (isCashAvailable != other.isCashAvailable) return false
        if (isBonusCardApplied != other.isBonusCardApplied) return false
        if (isPromocodeApplied != other.isPromocodeApplied) return false
        if (bonusCardAction != other.bonusCardAction) return false
        // This compares the nullable value as passed in, so null and 0 are different here.
        if (notAvailableProductsAmount != other.notAvailableProductsAmount) return false
        if (isFamilyBonusCardApplied != other.isFamilyBonusCardApplied) return false
        if (isBonusCardAvailableForWriteOff != other.isBonusCardAvailableForWriteOff) return false
        if (halfCartDeliverySelection != other.halfCartDeliverySelection) return false
        if (decliningOrder != other.decliningOrder) return false
        if (isCertificateApplied != other.isCertificateApplied) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next hash, with null counting as 0; the Int
        // wraps on overflow. If only paymentMethods is set, the result is its hash times 31 to the
        // power 23.
        var result = paymentMethods?.hashCode() ?: 0
        result = 31 * result + (deliveryMethods?.hashCode() ?: 0)
        result = 31 * result + (orderNum?.hashCode() ?: 0)
        result = 31 * result + (daysBetween?.hashCode() ?: 0)
        result = 31 * result + (uniqueItems?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (values?.hashCode() ?: 0)
        result = 31 * result + (isFastPurchase?.hashCode() ?: 0)
        result = 31 * result + (suggestedDeliveryDate?.hashCode() ?: 0)
        result = 31 * result + (deliveryPrice?.hashCode() ?: 0)
        result = 31 * result + (region?.hashCode() ?: 0)
        result = 31 * result + (orderAmt?.hashCode() ?: 0)
        result = 31 * result + (orderCollectionMethod?.hashCode() ?: 0)
        result = 31 * result + (bonusAmt?.hashCode() ?: 0)
        result = 31 * result + (isCashAvailable?.hashCode() ?: 0)
        result = 31 * result + (isBonusCardApplied?.hashCode() ?: 0)
        result = 31 * result + (isPromocodeApplied?.hashCode() ?: 0)
        result = 31 * result + (bonusCardAction?.hashCode() ?: 0)
        result = 31 * result + (notAvailableProductsAmount?.hashCode() ?: 0)
        result = 31 * result + (isFamilyBonusCardApplied?.hashCode() ?: 0)
        result = 31 * result + (isBonusCardAvailableForWriteOff?.hashCode() ?: 0)
        result = 31 * result + (halfCartDeliverySelection?.hashCode() ?: 0)
        result = 31 * result + (decliningOrder?.hashCode() ?: 0)
        result = 31 * result + (isCertificateApplied?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Lists all 24 values in declaration order, printing nulls as "null"; it shows the raw
        // properties, not the converted parameters.
        return "ViewCheckoutTrackable(" +
            "paymentMethods=$paymentMethods, " +
            "deliveryMethods=$deliveryMethods, " +
            "orderNum=$orderNum, " +
            "daysBetween=$daysBetween, " +
            "uniqueItems=$uniqueItems, " +
            "items=$items, " +
            "values=$values, " +
            "isFastPurchase=$isFastPurchase, " +
            "suggestedDeliveryDate=$suggestedDeliveryDate, " +
            "deliveryPrice=$deliveryPrice, " +
            "region=$region, " +
            "orderAmt=$orderAmt, " +
            "orderCollectionMethod=$orderCollectionMethod, " +
            "bonusAmt=$bonusAmt, " +
            "isCashAvailable=$isCashAvailable, " +
            "isBonusCardApplied=$isBonusCardApplied, " +
            "isPromocodeApplied=$isPromocodeApplied, " +
            "bonusCardAction=$bonusCardAction, " +
            "notAvailableProductsAmount=$notAvailableProductsAmount, " +
            "isFamilyBonusCardApplied=$isFamilyBonusCardApplied, " +
            "isBonusCardAvailableForWriteOff=$isBonusCardAvailableForWriteOff, " +
            "halfCartDeliverySelection=$halfCartDeliverySelection, " +
            "decliningOrder=$decliningOrder, " +
            "isCertificateApplied=$isCertificateApplied"+")"
    }
}
