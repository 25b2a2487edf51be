/*
 * Catalog of pet types, each bundling the form fields, food, home and health-condition options and
 * vaccination widgets for that type; TypeModel.EMPTY gives a blank value with no options.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model.type

import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType
import ru.melvilor.dmbonus.petprofile.api.domain.model.field.FieldModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.food.PetFood
import ru.melvilor.dmbonus.petprofile.api.domain.model.health.ConditionModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.home.HomeModel
import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationAndProtectionModel

data class TypesPetProfileModel(
    val types: List<TypeModel>
) {

    data class TypeModel(
        val id: String,
        val name: String,
        val code: PetType,
        val fields: List<FieldModel>,
        val food: List<PetFood>,
        val home: List<HomeModel>,
        val healthConditions: List<ConditionModel>,
        val vaccinationWidgetsList: List<VaccinationAndProtectionModel>
    ) {

        /**
         * True only for the DOG and CAT codes; OTHER, as in EMPTY, yields false.
         */
        fun isDogOrCat(): Boolean {
            return code == PetType.DOG || code == PetType.CAT
        }

        companion object {
            /**
             * Blank id and name with code OTHER and every list empty, so callers can iterate its
             * options without null checks.
             */
            val EMPTY = TypeModel(
                id = "",
                name = "",
                code = PetType.OTHER,
                fields = emptyList(),
                food = emptyList(),
                home = emptyList(),
                healthConditions = emptyList(),
                vaccinationWidgetsList = emptyList()
            )
        }
    }
}
