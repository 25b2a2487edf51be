/*
 * Passes a year, month and day unchanged and in that order to onChooseNextVaccinationDateCalendar.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper

class IntTripleUpdateFunction(
    private val callbacks: PetVaccinationMapper.VaccinationEditingCallbacks
) : Function3<Int, Int, Int, Unit> {

    override fun invoke(year: Int, month: Int, day: Int) = callbacks.onChooseNextVaccinationDateCalendar(year,month,day)

}
