/*
 * Gson model that maps the JSON key cannot_write_off_all_bonuses to a private content object
 * declared as non-null.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response

import com.google.gson.annotations.SerializedName

class LoyaltyWriteBonusResponse(
    @SerializedName("cannot_write_off_all_bonuses")
    private val content: LoyaltyWriteBonusContentResponse,
)
