/*
 * Request body that nests a phone as bonusCard.profile.phone, and fromPhone builds that whole
 * nesting from one string.
 */
package ru.melvilor.dmbonus.model.transport.bonuscard

import com.google.gson.annotations.SerializedName

data class SetPhoneNumberRequest(
    @SerializedName("bonusCard")
    val bonusCard: BonusCard,
) {
    companion object {
        fun fromPhone(phone: String) =
            SetPhoneNumberRequest(BonusCard(Profile(phone)))
    }
}
