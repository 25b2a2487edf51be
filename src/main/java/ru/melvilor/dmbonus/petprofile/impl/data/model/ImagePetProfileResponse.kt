/*
 * Gson shape of a pet image reference: its id and a thumbnail string, each nullable.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName

data class ImagePetProfileResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("thumbnail") val thumbnail: String? = null,
)
