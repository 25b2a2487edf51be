/*
 * Holds the options sent with a basket request: bonus card, promo code, exclusions, filters,
 * delivery and address details, payment type and donation. Every field except isExpress is
 * nullable and defaults to null, so callers set only what they need; isExpress defaults to false.
 */
package ru.melvilor.dmbonus.model.basket

import ru.melvilor.dmbonus.model.basket.helper.FilterParam
import ru.melvilor.dmbonus.model.payment.PaymentType

data class BasketRequest(
        val bonusCardNumber: String? = null,
        val applyBonusCard: Boolean? = null,
        val exclude: List<String>? = null,
        val promoCode: String? = null,
        val filters: List<FilterParam>? = null,
        val warehouseCode: Int? = null,
        val deliveryCourierMethod: String? = null,
        val geoLat: Double? = null,
        val geoLon: Double? = null,
        val selected: String? = null,
        val streetCode: String? = null,
        val city: String? = null,
        val streetName: String? = null,
        val houseNumber: String? = null,
        val paymentType: PaymentType? = null,
        val donationAmount: Int? = null,
        val checkRelevance: Boolean? = null,
        val group: Boolean? = null,
        val hint: Boolean? = null,
        val isExpress: Boolean = false
) {
    /**
     * Only promoCode is set here; every other field keeps its default, so isExpress is false and
     * the rest are null.
     */
    companion object {
        /** The basket with the promo code applied. */
        fun forPromocode(promoCode: String) = BasketRequest(promoCode = promoCode)
    }
}
