/*
 * Converts the nullable network description of a pet type into the domain TypeModel, replacing
 * missing strings and lists with empty ones. Type and field codes are looked up in the PetType and
 * PetProfileField enums. Food, home and health conditions go to their own mappers, while
 * vaccinations and their fast tags are built inline.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.mapper

import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType
import ru.melvilor.dmbonus.petprofile.api.domain.model.field.FieldModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.field.PetProfileField
import ru.melvilor.dmbonus.petprofile.api.domain.model.type.TypesPetProfileModel
import ru.melvilor.dmbonus.petprofile.impl.data.model.TypesPetProfileResponse
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationAndProtectionModel
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationFastTagModel

class PetProfileTypeMapper {

    /**
     * Accepts null and still returns a model: strings fall back to empty, collections to empty
     * lists, and a code with no matching PetType value becomes PetType.OTHER.
     */
    fun mapType(type: TypesPetProfileResponse.Type?) =
        TypesPetProfileModel.TypeModel(
            id = type?.id.orEmpty(),
            name = type?.name.orEmpty(),
            code = PetType.entries.find { it.value == type?.code } ?: PetType.OTHER,
            fields = type?.fields?.mapNotNull {
                // Fields whose code matches no PetProfileField are dropped by mapNotNull, and
                // isRequired is true only for an explicit true, so a null flag means optional.
                PetProfileField.entries.find { field -> field.value == it.code.orEmpty() }?.let { field ->
                    FieldModel(
                        id = it.id.orEmpty(),
                        name = it.name.orEmpty(),
                        code = field,
                        isRequired = it.required == true
                    )
                }
            } ?: emptyList(),
            food = FoodMapper.toFoodList(type?.food),
            home = type?.home?.map { HomesMapper.toHomeDomain(it) }.orEmpty(),
            healthConditions = HealthConditionsMapper.toHealthConditionList(type?.healthConditions),
            vaccinationWidgetsList = type?.vaccinationList?.map {
                // A vaccination with no fast tags gets an empty list, not null.
                VaccinationAndProtectionModel(
                    id = it.id.orEmpty(),
                    name = it.name.orEmpty(),
                    code = it.code.orEmpty(),
                    ordinalNumber = it.ordinalNumber.orZeroInt(),
                    fastTags = it.fastTags?.map { tag ->
                        VaccinationFastTagModel(
                            code = tag.code.orEmpty(),
                            name = tag.name.orEmpty()
                        )
                    }.orEmpty()
                )
            }.orEmpty()
        )
}
