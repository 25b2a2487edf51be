/*
 * Holds a bonus payment amount, as a Double, together with a phone string.
 */
package ru.melvilor.dmbonus.model.basket

data class BonusPayment(
        val amount: Double,
        val phone: String
)
