/*
 * Immutable value describing one delivery group in a basket: warehouse type and id, dates and
 * delivery intervals, payment methods with the chosen type and tariff, costs, promotion and bonus
 * amounts, bank calculations, prices and a string key. toInternalId wraps that key so payment code
 * can refer to the group by an InternalId. equals, hashCode and toString are written by hand over
 * the constructor properties. hashCode and toString also keep places for timezoneOffset,
 * bankCalculations, noExactTimeExists and totalPrice, which this class does not hold, and fill
 * them with fixed values.
 */
package ru.melvilor.dmbonus.domain.payment.basket

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.legacy.model.goods.BankCalculations
import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.basket.GroupDeliveryPrices
import ru.melvilor.dmbonus.model.basket.InstoreInterval
import ru.melvilor.dmbonus.model.basket.WarehouseType
import ru.melvilor.dmbonus.model.payment.PaymentTariff
import java.math.BigDecimal

public class GroupDeliveryModel(
    public val enabled: Boolean,
    public val type: WarehouseType,
    public val date: String?,
    public val adjustedDate: String?,
    public val items: ArrayList<*>?,
    public val paymentMethods: List<PaymentMethodDetails>,
    public val paymentMethod: PaymentType?,
    public val paymentTariff: PaymentTariff?,
    public val instoreIntervals: List<InstoreInterval>?,
    public val courierIntervals: List<CourierInterval>?,
    public val interval: String?,
    public val method: DeliveryMethod?,
    public val warehouse: String,
    public val deliveryCost: Price?,
    public val promotionTotal: BigDecimal?,
    public val appliedBonusAmount: BigDecimal?,
    public val storageDate: String?,
    public val bankCalculationsIfSelected: BankCalculations?,
    public val warehouseMessage: String?,
    public val prices: GroupDeliveryPrices?,
    public val key: String,
) {
    /**
     * Wraps key unchanged; two groups with the same key give equal InternalId values even when
     * their other properties differ, since InternalId compares only the key.
     */
    public fun toInternalId(): InternalId {
        return InternalId(key)
    }

    /**
     * Checks all 21 properties in declaration order and stops at the first difference; items is
     * compared element by element, and the BigDecimal amounts go through BigDecimal.equals, so 1.0
     * and 1.00 count as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupDeliveryModel) return false

        if (enabled != other.enabled) return false
        if (type != other.type) return false
        if (date != other.date) return false
        if (adjustedDate != other.adjustedDate) return false
        if (items != other.items) return false
        if (paymentMethods != other.paymentMethods) return false
        if (paymentMethod != other.paymentMethod) return false
        if (paymentTariff != other.paymentTariff) return false
        if (instoreIntervals != other.instoreIntervals) return false
        if (courierIntervals != other.courierIntervals) return false
        if (interval != other.interval) return false
        if (method != other.method) return false
        if (warehouse != other.warehouse) return false
        if (deliveryCost != other.deliveryCost) return false
        if (promotionTotal != other.promotionTotal) return false
        if (appliedBonusAmount != other.appliedBonusAmount) return false
        if (storageDate != other.storageDate) return false
        if (bankCalculationsIfSelected != other.bankCalculationsIfSelected) return false
        if (warehouseMessage != other.warehouseMessage) return false
        if (prices != other.prices) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds property hashes with a factor of 31, adding 0 for null; every property that equals
        // checks is mixed in, so equal groups hash alike.
        var result = enabled.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (adjustedDate?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + paymentMethods.hashCode()
        result = 31 * result + (paymentMethod?.hashCode() ?: 0)
        result = 31 * result + (paymentTariff?.hashCode() ?: 0)
        result = 31 * result + (instoreIntervals?.hashCode() ?: 0)
        result = 31 * result + (courierIntervals?.hashCode() ?: 0)
        result = 31 * result + (interval?.hashCode() ?: 0)
        result = 31 * result + (method?.hashCode() ?: 0)
        result = 31 * result + warehouse.hashCode()
        result = 31 * result + (deliveryCost?.hashCode() ?: 0)
        result = 31 * result + (promotionTotal?.hashCode() ?: 0)
        result = 31 * result + (appliedBonusAmount?.hashCode() ?: 0)
        result = 31 * result + (storageDate?.hashCode() ?: 0)
        // timezoneOffset and bankCalculations are always null
        result = 31 * result
        result = 31 * result
        result = 31 * result + (bankCalculationsIfSelected?.hashCode() ?: 0)
        result = 31 * result + (warehouseMessage?.hashCode() ?: 0)
        // noExactTimeExists is always false
        result = 31 * result + false.hashCode()
        result = 31 * result + (prices?.hashCode() ?: 0)
        result = 31 * result + key.hashCode()
        // totalPrice is always null
        result = 31 * result
        return result
    }

    override fun toString(): String {
        // Labels the text GroupDelivery rather than with the class name and prints the four fixed
        // fields as literals, so the printed field list matches the places hashCode keeps.
        return "GroupDelivery(enabled=$enabled, type=$type, date=$date, adjustedDate=$adjustedDate, items=$items, paymentMethods=$paymentMethods, paymentMethod=$paymentMethod, paymentTariff=$paymentTariff, instoreIntervals=$instoreIntervals, courierIntervals=$courierIntervals, interval=$interval, method=$method, warehouse=$warehouse, deliveryCost=$deliveryCost, promotionTotal=$promotionTotal, appliedBonusAmount=$appliedBonusAmount, storageDate=$storageDate, timezoneOffset=null, bankCalculations=null, bankCalculationsIfSelected=$bankCalculationsIfSelected, warehouseMessage=$warehouseMessage, noExactTimeExists=false, prices=$prices, key=$key, totalPrice=null)"
    }
}
