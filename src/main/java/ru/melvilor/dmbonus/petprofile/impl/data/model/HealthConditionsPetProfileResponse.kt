/*
 * Gson shape of one health condition within a pet type; any key missing from the JSON,
 * originalNumber included, stays null.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName

class HealthConditionsPetProfileResponse {
    data class Conditions(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("code") val code: String? = null,
        @SerializedName("originalNumber") val originalNumber: Int? = null,
    )
}
