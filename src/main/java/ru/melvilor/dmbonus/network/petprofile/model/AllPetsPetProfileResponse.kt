/*
 * Gson model mapping the JSON pets array to list, each entry carrying only a nullable id and
 * display name.
 */
package ru.melvilor.dmbonus.network.petprofile.model

import com.google.gson.annotations.SerializedName

data class AllPetsPetProfileResponse(
    @SerializedName("pets")
    val list: List<PetResponse>?,
) {
    data class PetResponse(
        @SerializedName("id")
        val id: String?,
        @SerializedName("displayName")
        val displayName: String?
    )
}
