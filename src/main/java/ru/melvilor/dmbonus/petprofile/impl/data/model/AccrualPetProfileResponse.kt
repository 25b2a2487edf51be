/*
 * Gson response carrying an accrual state and bonus text, both nullable.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName

class AccrualPetProfileResponse(
        @SerializedName("state") val state: String?,
        @SerializedName("bonusText") val bonusText: String?
)
