/*
 * Converts the health condition entries of a pet response into domain ConditionModel objects
 * through a companion function that needs no instance.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.mapper

import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.petprofile.api.domain.model.health.ConditionModel
import ru.melvilor.dmbonus.petprofile.impl.data.model.HealthConditionsPetProfileResponse

class HealthConditionsMapper {
    companion object {

        /**
         * A null list returns an empty list, and each null element still produces a model with
         * empty id, name and code. originalNumber goes through orZeroInt instead of falling back
         * to an empty string.
         */
        internal fun toHealthConditionList(list: List<HealthConditionsPetProfileResponse.Conditions?>?): List<ConditionModel> {
            return list?.map {
                ConditionModel(
                    id = it?.id ?: "",
                    name = it?.name ?: "",
                    code = it?.code ?: "",
                    originalNumber = it?.originalNumber.orZeroInt()
                )
            } ?: emptyList()
        }
    }

}
