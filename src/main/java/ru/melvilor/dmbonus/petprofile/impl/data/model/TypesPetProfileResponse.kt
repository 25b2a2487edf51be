/*
 * Gson shape of the pet types list, where the items array becomes list. Each Type carries its form
 * fields, foods, homes, health features and vaccinations. The JSON keys healthFeature and
 * vaccination land in healthConditions and vaccinationList. Every value is nullable, so a mapper
 * has to handle a missing list as well as a missing field.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName

data class TypesPetProfileResponse(@SerializedName("items") val list: List<Type>? = null) {

    /**
     * Element types differ: the food, home and healthFeature lists may hold null entries, while
     * fields and vaccination may not.
     */
    data class Type(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("code") val code: String? = null,
        @SerializedName("fields") val fields: List<Field>? = null,
        @SerializedName("food") val food: List<FoodPetProfileResponse.Food?>? = null,
        @SerializedName("home") val home: List<HomesPetProfileResponse.Home?>? = null,
        @SerializedName("healthFeature") val healthConditions: List<HealthConditionsPetProfileResponse.Conditions?>? = null,
        @SerializedName("vaccination") val vaccinationList: List<Vaccination>? = null,
    )

    /**
     * One form field of a pet type; required is null, not false, when the JSON leaves it out.
     */
    data class Field(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("code") val code: String? = null,
        @SerializedName("required") val required: Boolean? = null,
    )

    data class Vaccination(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("code") val code: String? = null,
        @SerializedName("ordinalNumber") val ordinalNumber: Int? = null,
        @SerializedName("fastTags") val fastTags: List<VaccinationFastTagResponse>? = null,
    )
}
