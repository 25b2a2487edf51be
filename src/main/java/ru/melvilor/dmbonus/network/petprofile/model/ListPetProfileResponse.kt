/*
 * Gson model of a pet list reply: the JSON key "pets" maps to list, and each Pet nests Type,
 * Breed, Home and Food objects taken from the sibling response models.
 */
package ru.melvilor.dmbonus.network.petprofile.model

import com.google.gson.annotations.SerializedName

data class ListPetProfileResponse(@SerializedName("pets") val list: List<Pet>?) {
    /**
     * Every property is nullable, so a key missing from the JSON leaves that property null;
     * birthday and gender stay raw strings here.
     */
    data class Pet(
        @SerializedName("id") val id: String?,
        @SerializedName("type") val type: TypesPetProfileResponse.Type?,
        @SerializedName("birthday") val birthday: String?,
        @SerializedName("breed") val breed: BreedsPetProfileResponse.Breed?,
        @SerializedName("name") val name: String?,
        @SerializedName("gender") val gender: String?,
        @SerializedName("home") val home: HomesPetProfileResponse.Home?,
        @SerializedName("food") val food: List<FoodPetProfileResponse.Food>?,
        @SerializedName("ordinalNumber") val ordinalNumber: Int?,
        @SerializedName("neuter") val neuter: Boolean?
    )
}
