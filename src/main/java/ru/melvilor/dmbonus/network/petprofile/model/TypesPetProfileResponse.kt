/*
 * Gson model of the "items" list of pet types, where each Type carries nullable lists of fields,
 * food and home entries from sibling models.
 */
package ru.melvilor.dmbonus.network.petprofile.model

import com.google.gson.annotations.SerializedName

data class TypesPetProfileResponse(@SerializedName("items") val list: List<Type>?) {
    /**
     * Here home is a list of Home entries, whereas ListPetProfileResponse.Pet holds a single Home.
     */
    data class Type(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("code") val code: String?,
        @SerializedName("fields") val fields: List<FieldsPetProfileResponse.Field>?,
        @SerializedName("food") val food: List<FoodPetProfileResponse.Food>?,
        @SerializedName("home") val home: List<HomesPetProfileResponse.Home>?
    )
}
