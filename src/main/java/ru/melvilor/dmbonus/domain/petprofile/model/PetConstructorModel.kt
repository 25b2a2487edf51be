/*
 * Parcelable draft of a pet profile that gathers the chosen type, breed, home and foods together
 * with the pet's name, birthday, gender and sterilization flag. The type code drives the two
 * helper checks, and EMPTY builds a default from the nested models' own EMPTY instances.
 */
package ru.melvilor.dmbonus.domain.petprofile.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.domain.petprofile.breed.model.BreedPetProfileModel.BreedModel
import ru.melvilor.dmbonus.domain.petprofile.food.model.FoodPetProfileModel.FoodModel
import ru.melvilor.dmbonus.domain.petprofile.homes.model.HomesPetProfileModel.HomeModel
import ru.melvilor.dmbonus.domain.petprofile.types.model.TypesPetProfileModel.TypeModel

@Parcelize
data class PetConstructorModel(
    val id: String,
    val name: String,
    val typeModel: TypeModel,
    val breedModel: BreedModel,
    val birthday: String,
    val gender: String,
    val ordinalNumber: Int,
    val homeModel: HomeModel,
    val foodModel: List<FoodModel>,
    val isCastrationOrSterilization: Boolean
) : Parcelable {

    /**
     * Exact, case-sensitive string match, so "dog" gives true and "Dog" gives false.
     */
    fun isDogOrCat(): Boolean {
        return typeModel.code == PetCodeModel.DOG.value || typeModel.code == PetCodeModel.CAT.value
    }

    /**
     * Both conditions must hold: a cat with birthday "" gives true, a fish with birthday "" gives
     * false, and a cat with any non-empty birthday gives false.
     */
    fun isBirthdayRequired(): Boolean {
        return birthday.isEmpty() && isDogOrCat()
    }

    companion object {
        val EMPTY = PetConstructorModel(
            id = "",
            name = "",
            typeModel = TypeModel.EMPTY,
            breedModel = BreedModel.EMPTY,
            birthday = "",
            gender = "",
            ordinalNumber = 0,
            homeModel = HomeModel.EMPTY,
            foodModel = listOf(),
            isCastrationOrSterilization = false
        )
    }
}
