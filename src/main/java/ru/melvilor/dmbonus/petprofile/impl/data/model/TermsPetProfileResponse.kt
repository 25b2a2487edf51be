/*
 * Gson shape of the pet profile terms; the Kotlin names amount, days and percent read the keys
 * bonusAmount, validityDays and payPercent.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName

class TermsPetProfileResponse(
    @SerializedName("bonusAmount") val amount: Int? = null,
    @SerializedName("validityDays") val days: Int? = null,
    @SerializedName("payPercent") val percent: Int? = null,
    @SerializedName("link") val link: String? = null,
)
