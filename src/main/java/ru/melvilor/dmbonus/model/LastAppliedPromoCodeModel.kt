/*
 * Holds the last applied promo code. EMPTY has an empty code and isPersonal set to false.
 */
package ru.melvilor.dmbonus.model

data class LastAppliedPromoCodeModel(
    val code: String,
    @Deprecated("Не используется")
    val isPersonal: Boolean = false
) {
    companion object {
        val EMPTY = LastAppliedPromoCodeModel("", false)
    }
}
