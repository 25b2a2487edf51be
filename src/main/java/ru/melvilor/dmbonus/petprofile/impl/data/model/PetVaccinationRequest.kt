/*
 * Gson body of one vaccination entry: the vaccination code, the creation and next dates as
 * strings, and a free comment.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName

data class PetVaccinationRequest(
    @SerializedName("code") val code: String? = null,
    @SerializedName("createDate") val createDate: String? = null,
    @SerializedName("nextDate") val nextDate: String? = null,
    @SerializedName("comment") val comment: String? = null,
)
