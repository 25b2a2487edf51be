/*
 * Decides whether a basket total, plus the checkout bonus when the bonus card is applied, reaches
 * the delivery threshold.
 */
package ru.melvilor.dmbonus.presentation.cart.promocodeinput

object PromocodeUtils {

    fun validateTotalPrice(
        totalPrice: Double?,
        checkoutBonus: Double?,
        applyBonusCard: Boolean,
        threshold: Double?,
    ): Boolean {
        // A missing threshold always passes.
        return if (threshold == null) {
            true
        } else {
            threshold.toDouble()
            val bonus = if (applyBonusCard && checkoutBonus != null) checkoutBonus else 0.0
            (totalPrice ?: 0.0) + bonus >= threshold
        }
    }
}
