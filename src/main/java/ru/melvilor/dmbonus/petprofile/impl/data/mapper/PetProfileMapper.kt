package ru.melvilor.dmbonus.petprofile.impl.data.mapper

import ru.melvilor.dmbonus.data.image.SourceSelector
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetCompactModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetConstructorModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetGender
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType
import ru.melvilor.dmbonus.petprofile.api.domain.model.accrual.AccrualPetProfileModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.photo.PetPhotoModel
import ru.melvilor.dmbonus.petprofile.api.presentation.model.CreatePetProfileModel
import ru.melvilor.dmbonus.petprofile.impl.data.model.CreatePetProfileRequest
import ru.melvilor.dmbonus.petprofile.impl.data.model.ListPetProfileResponse
import ru.melvilor.dmbonus.petprofile.impl.data.model.PetVaccinationRequest
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.PetVaccinationAndProtectionModel
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.PetVaccinationCategoryModel
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationCategory

class PetProfileMapper(
    private val typeMapper: PetProfileTypeMapper,
    homesMapper : HomesMapper,
    foodMapper : FoodMapper,
    breedMapper : BreedMapper,
    healthConditionsMapper: HealthConditionsMapper,
    accrualMapper : AccrualMapper,
    imageSourceMapper : SourceSelector
) {

    fun toDomainList(list: List<ListPetProfileResponse.Pet>?): List<PetConstructorModel> {
        return list?.map { toDomain(it) } ?: emptyList()
    }

    companion object {
        /**
         * Builds the compact summaries kept by the pet list cache. A null list gives an empty
         * list, id and type code default to empty strings, and image stays null when there is no
         * thumbnail.
         */
        fun toPetSummaries(response: ListPetProfileResponse): List<PetCompactModel> {
            return response.list?.map { pet ->
                PetCompactModel(
                    petId = pet.id.orEmpty(),
                    petTypeCode = pet.type?.code.orEmpty(),
                    image = pet.image?.thumbnail,
                )
            } ?: emptyList()
        }

        /**
         * Copies the form model field by field. A null vaccination stays null rather than becoming
         * an empty list, so the request can tell no data apart from an empty set.
         */
        fun toCreateRequest(
            model: CreatePetProfileModel
        ): CreatePetProfileRequest {
            return CreatePetProfileRequest(
                name = model.name,
                gender = model.gender,
                birthday = model.birthday,
                typeCode = model.typeCode,
                breedCode = model.breedCode,
                neuter = model.neuter,
                imageId = model.imageId,
                homeCodes = model.homeCodes,
                foodCodes = model.foodCodes,
                healthConditionsCodes = model.healthConditionsCodes,
                vaccination = model.vaccination?.map {
                    PetVaccinationRequest(
                        code = it.code,
                        createDate = it.createDate,
                        nextDate = it.nextDate,
                        comment = it.comment
                    )
                },
                ordinalNumber = model.ordinalNumber
            )
        }
    }

    /**
     * Accepts a null pet and still returns a model filled with empty or default values.
     */
    fun toDomain(pet: ListPetProfileResponse.Pet?): PetConstructorModel {
        // The type is resolved first, because the gender rule below depends on type.code.
        val type = typeMapper.mapType(pet?.type)
        val breed = BreedMapper.toBreedDomain(pet?.breed)
        val home = HomesMapper.toHomeDomain(pet?.home)
        val food = FoodMapper.toFoodList(pet?.food)
        val healthCondition = HealthConditionsMapper.toHealthConditionList(pet?.healths)

        // Accrual stays null when the response has none. isActive is true only when state equals
        // exactly "ACTIVE", so any other value or a null state counts as inactive.
        val accrual = pet?.accrual?.let {
            AccrualPetProfileModel(
                text = it.bonusText.orEmpty(),
                isActive = it.state == "ACTIVE",
            )
        }

        // Gender applies only to dogs and cats. A dog whose gender code is null or matches no
        // PetGender entry gets MALE, while any other type, for example a bird, gets null.
        val isDogOrCat = type.code == PetType.DOG || type.code == PetType.CAT
        val gender = if (isDogOrCat){
            val genderCode = pet?.gender
            PetGender.entries.find { it.code == genderCode } ?: PetGender.MALE
        }  else null

        // The photo keeps the image id and uses the thumbnail as its URL, and stays null when the
        // response has no image.
        val image = pet?.image?.let {
            PetPhotoModel(
                id = it.id,
                url = it.thumbnail
            )
        }

        // Null text fields become empty strings and daysLeft goes through orZeroInt. needWarning
        // is true only for an explicit true, so null counts as false.
        val vaccinations = pet?.vaccination?.map { vaccination ->
            PetVaccinationAndProtectionModel(
                code = vaccination.code.orEmpty(),
                comment = vaccination.comment.orEmpty(),
                createDate = vaccination.createDate.orEmpty(),
                nextDate = vaccination.nextDate.orEmpty(),
                name = vaccination.name.orEmpty(),
                daysLeft = vaccination.daysLeft.orZeroInt(),
                needWarning = vaccination.needWarning == true,
                category = VaccinationCategory(
                    title = vaccination.category?.title.orEmpty(),
                    alias = vaccination.category?.alias.orEmpty(),
                )
            )
        }

        val vaccinationCategories = pet?.vaccinationCategories?.map { category ->
            val imageResponse = category.image
            // Uses the webp URL of the mobile source when SourceSelector returns one with a webp
            // value. Otherwise it falls back to the original URL, or to an empty string when both
            // are missing.
            val image = SourceSelector.selectMobileSource(imageResponse?.image)?.webp ?: imageResponse?.original.orEmpty()
            PetVaccinationCategoryModel(
                title = category.title.orEmpty(),
                category = category.category.orEmpty(),
                imageUrl = image,
                codes = category.codes ?: emptyList()
            )
        }

        // A null neuter counts as false, and null vaccination or category lists become empty
        // lists, so callers can iterate them without null checks.
        return PetConstructorModel(
            id = pet?.id.orEmpty(),
            name = pet?.name.orEmpty(),
            typeModel = type,
            breedModel = breed,
            gender = gender,
            ordinalNumber = pet?.ordinalNumber.orZeroInt(),
            homeModel = home,
            image = image,
            foodList = food,
            healthConditions = healthCondition,
            isCastrationOrSterilization = pet?.neuter == true,
            birthday = pet?.birthday.orEmpty(),
            accrual = accrual,
            vaccination = vaccinations ?: emptyList(),
            vaccinationCategories = vaccinationCategories ?: emptyList()
        )
    }
}
