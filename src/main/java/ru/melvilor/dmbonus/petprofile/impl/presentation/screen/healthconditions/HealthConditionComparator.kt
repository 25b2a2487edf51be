/*
 * Orders condition models ascending by originalNumber through compareValues, which ranks a null
 * value before any non-null one.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.healthconditions

import ru.melvilor.dmbonus.petprofile.api.domain.model.health.ConditionModel

class HealthConditionComparator : Comparator<ConditionModel> {

    override fun compare(o1: ConditionModel, o2: ConditionModel): Int = compareValues(
        o1.originalNumber,
        o2.originalNumber
    )
}
