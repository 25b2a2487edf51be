/*
 * Gson model of a vaccination fast tag whose code and name default to null.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName

data class VaccinationFastTagResponse(
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null,
)
