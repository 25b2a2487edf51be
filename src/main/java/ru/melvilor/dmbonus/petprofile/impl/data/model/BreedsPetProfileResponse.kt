/*
 * Gson response with a list of breeds and a meta block. The JSON key items fills list and typeCode
 * fills type, so renaming these properties leaves the wire format unchanged.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName

data class BreedsPetProfileResponse(
        @SerializedName("items") val list: List<Breed>? = null,
        @SerializedName("meta") val meta: MetaPetProfileResponse? = null
) {

    data class Breed(
            @SerializedName("id") val id: String? = null,
            @SerializedName("code") val code: String? = null,
            @SerializedName("name") val name: String? = null,
            @SerializedName("typeCode") val type: String? = null
    )
}
