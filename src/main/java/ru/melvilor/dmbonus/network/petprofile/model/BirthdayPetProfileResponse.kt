/*
 * Gson model for birthday accrual records, one per resources entry and linked to a pet by petId.
 * petId and amount use BigDecimal, so they parse without floating-point rounding, while every date
 * stays a raw string for callers to parse.
 */
package ru.melvilor.dmbonus.network.petprofile.model

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

class BirthdayPetProfileResponse(
    @SerializedName("resources")
    val resources: List<ResourcesResponse>?
) {
    class ResourcesResponse(
        @SerializedName("petId")
        val petId: BigDecimal? = null,
        @SerializedName("loyaltyCardNumber")
        val loyaltyCardNumber: String? = null,
        @SerializedName("accrualDate")
        val accrualDate: String? = null,
        @SerializedName("birthday")
        val birthday: String? = null,
        @SerializedName("expirationDate")
        val expirationDate: String? = null,
        @SerializedName("amount")
        val amount: BigDecimal? = null
    )
}
