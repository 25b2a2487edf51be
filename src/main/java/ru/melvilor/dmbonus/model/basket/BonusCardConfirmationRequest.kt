/*
 * Wraps a BonusCardConfirmation so Gson writes and reads it under the JSON key "bonus_card".
 */
package ru.melvilor.dmbonus.model.basket

import com.google.gson.annotations.SerializedName

data class BonusCardConfirmationRequest(
    @SerializedName("bonus_card")
    val bonusCard: BonusCardConfirmation
)
