/*
 * Sorts vaccination models by ordinalNumber, smallest first, in the same order as
 * VaccinationOrderComparator.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper

import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationAndProtectionModel

internal class VaccinationPositionComparator : Comparator<VaccinationAndProtectionModel> {
    /**
     * Ties return 0, so under a stable sort, models with equal numbers stay in the order they came
     * in.
     */
    override fun compare(o1: VaccinationAndProtectionModel, o2: VaccinationAndProtectionModel): Int =
        compareValues(o1.ordinalNumber, o2.ordinalNumber)
}
