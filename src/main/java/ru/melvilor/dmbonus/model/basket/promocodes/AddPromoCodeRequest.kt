/*
 * Holds a promo code to submit, plus a force flag that defaults to false.
 */
package ru.melvilor.dmbonus.model.basket.promocodes

class AddPromoCodeRequest(
        val promoCode: String,
        val force: Boolean = false
)
