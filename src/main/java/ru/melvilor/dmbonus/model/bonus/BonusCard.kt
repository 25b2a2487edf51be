/*
 * Parcelable bonus card state that holds bonus amounts as Double values, with a companion check on
 * the card number's length.
 */
package ru.melvilor.dmbonus.model.bonus

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BonusCard(
        val number: String? = null,
        val activeBonus: Double,
        val checkoutBonus: Double,
        val preCalculatedBonus: Double,
        val maxPreCalculatedBonus: Double?,
        val status: String?
) : Parcelable{

        companion object {
                /**
                 * Returns true only for a non-null number of exactly 16 characters, without
                 * checking which characters they are, so 16 letters pass while null, 15 or 17
                 * characters fail.
                 */
                fun isValid(number: String?): Boolean {
                        return number != null && number.length == 16
                }
        }
}
