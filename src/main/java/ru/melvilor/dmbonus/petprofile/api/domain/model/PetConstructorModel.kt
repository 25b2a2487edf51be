/*
 * Holds one pet's whole profile as an immutable value. It gathers type, breed, home, food, health,
 * photo, accrual and vaccination models from other packages into one object. EMPTY gives a blank
 * instance to start from.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model

import ru.melvilor.dmbonus.petprofile.api.domain.model.accrual.AccrualPetProfileModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.breed.BreedPetProfileModel.BreedModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.food.PetFood
import ru.melvilor.dmbonus.petprofile.api.domain.model.health.ConditionModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.home.HomeModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.photo.PetPhotoModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.type.TypesPetProfileModel.TypeModel
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.PetVaccinationAndProtectionModel
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.PetVaccinationCategoryModel

/**
 * Only gender, image and accrual are nullable. Every other field is non-null, so a missing value
 * shows up as an empty string, zero, an empty list or a nested EMPTY. The birthday is kept as a
 * raw string and is not parsed.
 */
data class PetConstructorModel(
    val id: String,
    val name: String,
    val typeModel: TypeModel,
    val breedModel: BreedModel,
    val birthday: String,
    val gender: PetGender?,
    val ordinalNumber: Int,
    val homeModel: HomeModel,
    val foodList: List<PetFood>,
    val healthConditions: List<ConditionModel>,
    val isCastrationOrSterilization: Boolean,
    val image: PetPhotoModel?,
    val accrual: AccrualPetProfileModel?,
    val vaccination: List<PetVaccinationAndProtectionModel>,
    val vaccinationCategories: List<PetVaccinationCategoryModel>,
) {
    companion object {
        /**
         * The blank instance uses empty strings, ordinal 0, empty lists, a null gender, image and
         * accrual, and the EMPTY objects of type, breed and home. Data class equality compares
         * every field, so a copy with any field changed no longer equals EMPTY.
         */
        val EMPTY = PetConstructorModel(
            id = "",
            name = "",
            typeModel = TypeModel.EMPTY,
            breedModel = BreedModel.EMPTY,
            birthday = "",
            gender = null,
            ordinalNumber = 0,
            homeModel = HomeModel.EMPTY,
            foodList = emptyList(),
            healthConditions = emptyList(),
            isCastrationOrSterilization = false,
            image = null,
            accrual = null,
            vaccination = emptyList(),
            vaccinationCategories = emptyList()
        )
    }
}
