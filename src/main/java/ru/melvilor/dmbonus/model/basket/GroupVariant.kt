/*
 * Gson-mapped store variant of a basket group, carrying availability, items, delivery cost and
 * threshold, payment modes and dates, with helpers that answer payment and availability checks.
 */
package ru.melvilor.dmbonus.model.basket

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.model.payment.PaymentType

data class GroupVariant(
        @SerializedName("id") val storeId: String,
        val availability: GroupVariantAvailability,
        @SerializedName("items") val items: List<ProductAvailability>? = null,
        @SerializedName("delivery_cost") val deliveryCost: Price,
        @SerializedName("instore_date") val instoreDate: String? = null,
        @SerializedName("payment_modes") val paymentTypes: List<PaymentType>,
        val quantity: Int,
        @SerializedName("delivery_min_threshold") val deliveryMinThreshold: Price? = null,
        @SerializedName("collection_datetime") val collectionDateTime: String? = null
) {
    fun hasPaymentType(type: PaymentType): Boolean {
        // Gson can leave this non-null property null when the key is missing, so a nullable copy
        // yields false rather than failing.
        val types: List<PaymentType>? = paymentTypes
        return types?.contains(type) == true
    }

    /**
     * Only exact matches count, so PARTIAL or NONE_BY_THRESHOLD make both checks false.
     */
    fun isAll() = availability == GroupVariantAvailability.ALL
    fun isToday() = availability == GroupVariantAvailability.TODAY
}
