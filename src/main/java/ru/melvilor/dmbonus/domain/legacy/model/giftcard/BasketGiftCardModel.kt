/*
 * One gift card in a basket: its sum and applied sum, number, type, use flag, activation status
 * and optional validity dates.
 */
package ru.melvilor.dmbonus.domain.legacy.model.giftcard

data class BasketGiftCardModel(
    val token: String?,
    val appliedSum: Double,
    val cardNumber: String,
    val sum: Double,
    val type: GiftCardType,
    val use: Boolean,
    val validFromDate: String? = null,
    val activationStatus: BasketGiftCardActivationStatus,
    val validTo: String? = null
)
