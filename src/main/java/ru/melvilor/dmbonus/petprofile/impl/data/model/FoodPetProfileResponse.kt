/*
 * Gson shape of one food entry within a pet type; every field is null when absent.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName

class FoodPetProfileResponse {
    data class Food(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("code") val code: String? = null,
    )
}
