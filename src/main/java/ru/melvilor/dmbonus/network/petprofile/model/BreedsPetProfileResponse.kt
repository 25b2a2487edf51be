/*
 * Gson model for one page of breeds returned by getBreeds: items map to list and meta holds the
 * MetaPetProfileResponse block, while the JSON key typeCode is exposed as type.
 */
package ru.melvilor.dmbonus.network.petprofile.model

import com.google.gson.annotations.SerializedName

data class BreedsPetProfileResponse(
    @SerializedName("items")
    val list: List<Breed>?,
    @SerializedName("meta")
    val meta: MetaPetProfileResponse?
) {
    data class Breed(
        @SerializedName("id")
        val id: String?,
        @SerializedName("code")
        val code: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("typeCode")
        val type: String?
    )
}
