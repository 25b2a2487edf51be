package ru.melvilor.dmbonus.domain.cart.model.submit

/**
 * Pairs a partnerId with its mccCode, both held as strings.
 */
data class CartSubmitPartnerDataModel(
    val mccCode: String,
    val partnerId: String
)
