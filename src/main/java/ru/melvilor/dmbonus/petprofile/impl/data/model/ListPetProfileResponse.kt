/*
 * Describes for Gson the JSON body of a pet list response: a top-level object with a "pets" array
 * and a "meta" object, and nested types for each pet and for the bonus text. Pet fields reuse item
 * types from sibling response models.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName

/**
 * Both top-level keys are nullable, so callers must handle a response where the pet array or the
 * meta block is absent.
 */
data class ListPetProfileResponse(
    @SerializedName("pets")
    val list: List<Pet>? = null,
    @SerializedName("meta")
    val meta: Meta? = null
) {

    /**
     * Two properties differ from their JSON keys: healths reads "healthFeature" and
     * vaccinationCategories reads "vaccinationLinksInfo". The birthday and gender values stay as
     * raw strings.
     */
    data class Pet(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("type")
        val type: TypesPetProfileResponse.Type? = null,
        @SerializedName("birthday")
        val birthday: String?= null,
        @SerializedName("breed")
        val breed: BreedsPetProfileResponse.Breed? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("gender")
        val gender: String?= null,
        @SerializedName("home")
        val home: HomesPetProfileResponse.Home? = null,
        @SerializedName("food")
        val food: List<FoodPetProfileResponse.Food>? = null,
        @SerializedName("ordinalNumber")
        val ordinalNumber: Int?= null,
        @SerializedName("neuter")
        val neuter: Boolean?= null,
        @SerializedName("image")
        val image: ImagePetProfileResponse? = null,
        @SerializedName("healthFeature")
        val healths: List<HealthConditionsPetProfileResponse.Conditions>? = null,
        @SerializedName("vaccination")
        val vaccination: List<PetVaccinationAndProtectionItemResponse>? = null,
        @SerializedName("vaccinationLinksInfo")
        val vaccinationCategories: List<PetVaccinationCategoryResponse>? = null,
        @SerializedName("accrual")
        val accrual: AccrualPetProfileResponse? = null
    )

    /**
     * Unlike Pet, Meta and BonusInfo have no default values, so code that builds them directly
     * must pass every argument.
     */
    data class Meta(
        @SerializedName("bonusInfo")
        val bonusInfo: BonusInfo?
    )

    data class BonusInfo(
        @SerializedName("title")
        val title: String?,
        @SerializedName("description")
        val description: String?,
    )
}
