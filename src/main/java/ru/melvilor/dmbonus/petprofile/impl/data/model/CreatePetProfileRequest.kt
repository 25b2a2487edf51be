/*
 * Gson request body for creating a pet profile, in which only the type code is required and every
 * other value may be null.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys: breedCode is sent as breed, homeCodes as
 * home (a single string despite its name) and healthConditionsCodes as healthFeature.
 */
data class CreatePetProfileRequest(
        @SerializedName("name") val name: String? = null,
        @SerializedName("gender") val gender: String? = null,
        @SerializedName("birthday") val birthday: String? = null,
        @SerializedName("type") val typeCode: String,
        @SerializedName("breed") val breedCode: String? = null,
        @SerializedName("home") val homeCodes: String? = null,
        @SerializedName("food") val foodCodes: List<String>? = null,
        @SerializedName("ordinalNumber") val ordinalNumber: Int? = null,
        @SerializedName("healthFeature") val healthConditionsCodes: List<String>? = null,
        @SerializedName("neuter") val neuter: Boolean? = null,
        @SerializedName("imageId") val imageId: String? = null,
        @SerializedName("vaccination") val vaccination: List<PetVaccinationRequest>? = null,
)
