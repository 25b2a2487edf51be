/*
 * Describes one store's delivery offer: its availability, date, cost and optional minimum
 * threshold. Equality is hand-written over exactly these four fields.
 */
package ru.melvilor.dmbonus.domain.delivery.model

import java.math.BigDecimal

class StoreDeliveryModel(
    val availability: DeliveryAvailability,
    val date: String,
    val cost: BigDecimal,
    val deliveryMinThreshold: BigDecimal?
) {
    fun isAllToday(): Boolean = availability == DeliveryAvailability.ALL_TODAY

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreDeliveryModel) return false

        if (availability != other.availability) return false
        if (date != other.date) return false
        // BigDecimal.equals respects scale, so costs 1.0 and 1.00 make two models unequal.
        // hashCode stays consistent with this because BigDecimal.hashCode also depends on scale.
        if (cost != other.cost) return false
        return deliveryMinThreshold == other.deliveryMinThreshold
    }

    /**
     * Every field compared in equals feeds the hash, so equal models always hash alike. The extra
     * bare multiply by 31 only shifts the running value.
     */
    override fun hashCode(): Int {
        var result = availability.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + cost.hashCode()
        // stockVolume is always null
        result = 31 * result
        result = 31 * result + (deliveryMinThreshold?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "StoreDeliveryModel(availability=$availability, date=$date, cost=$cost, stockVolume=null, deliveryMinThreshold=$deliveryMinThreshold)"
}
