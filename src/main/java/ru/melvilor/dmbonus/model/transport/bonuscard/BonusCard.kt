/*
 * Gson body that wraps a profile under the "profile" key.
 */
package ru.melvilor.dmbonus.model.transport.bonuscard

import com.google.gson.annotations.SerializedName

data class BonusCard(
    @SerializedName("profile")
    val profile: Profile
)
