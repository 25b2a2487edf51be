/*
 * Orders vaccination models by ordinalNumber, smallest first.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper

import ru.melvilor.dmbonus.zoo.petvaccinationeditor.api.domain.model.vaccination.VaccinationAndProtectionModel

internal class VaccinationOrderComparator : Comparator<VaccinationAndProtectionModel> {

    /**
     * Equal numbers compare as 0, so a stable sort such as sortedWith keeps their input order.
     */
    override fun compare(o1: VaccinationAndProtectionModel, o2: VaccinationAndProtectionModel): Int =
        compareValues(o1.ordinalNumber, o2.ordinalNumber)
}
