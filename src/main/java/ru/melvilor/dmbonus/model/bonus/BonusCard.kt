package ru.melvilor.dmbonus.model.bonus

data class BonusCard(
        val number: String? = null,
        val activeBonus: Double,
        val checkoutBonus: Double,
        val preCalculatedBonus: Double,
        val maxPreCalculatedBonus: Double?,
        val status: String?
){

        companion object {
                /**
                 * Valid only when non-null and exactly 16 characters long; the characters
                 * themselves aren't checked.
                 */
                fun isValid(number: String?): Boolean {
                        return number != null && number.length == 16
                }
        }
}
