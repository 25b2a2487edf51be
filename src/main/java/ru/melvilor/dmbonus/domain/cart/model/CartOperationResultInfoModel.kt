/*
 * Carries addedGiftCartType and addedGiftCartToken from a cart operation, plus an error that may
 * be null.
 */
package ru.melvilor.dmbonus.domain.cart.model

data class CartOperationResultInfoModel(
    val addedGiftCartType: CartCertificateType,
    val addedGiftCartToken: String,
    val error: CartErrorModel?
)
