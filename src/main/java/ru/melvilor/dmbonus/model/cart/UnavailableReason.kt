/*
 * Nested immutable records describing unavailability; every field has a default, so any part may
 * be absent.
 */
package ru.melvilor.dmbonus.model.cart

data class UnavailableReason(
    val method: String? = null,
    val reason: String? = null,
    val products: List<UnavailableReasonProduct> = emptyList(),
    val additionalReasonInfo: AdditionalReasonInfo? = null
) {
    data class UnavailableReasonProduct(val id: String? = null, val skuId: String? = null, val reason: String? = null)

    data class AdditionalReasonInfo(
        val maxCount: String? = null
    )
}
