/*
 * Passes a year, month and day unchanged and in that order to onChooseVaccinationDateCalendar.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper

class IntTriplePresenterFunction(
    private val callbacks: PetVaccinationMapper.VaccinationEditingCallbacks
) : Function3<Int, Int, Int, Unit> {


    override fun invoke(year: Int, month: Int, day: Int) = callbacks.onChooseVaccinationDateCalendar(year, month, day)

}
