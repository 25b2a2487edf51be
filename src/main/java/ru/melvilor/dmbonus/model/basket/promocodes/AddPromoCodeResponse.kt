/*
 * Holds an optional error code, the current promo code list and extra error details; any of them
 * may be null.
 */
package ru.melvilor.dmbonus.model.basket.promocodes

class AddPromoCodeResponse(
        val applicationErrorCode: String? = null,
        val actualPromoCodes: List<String>? = null,
        val errorAdditionalInfo: Map<String, String>? = null
)
