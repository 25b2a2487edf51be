/*
 * Passes the date picker arguments it receives, unchanged, to onClickShowCalendar on the editing
 * callbacks.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper

import ru.melvilor.dmbonus.navigation.common.api.model.DatePickerArgs

class NavigationModelFunction(
    private val callbacks: PetVaccinationMapper.VaccinationEditingCallbacks
) : Function1<DatePickerArgs, Unit> {

    override fun invoke(datePickerArgs: DatePickerArgs) = callbacks.onClickShowCalendar(datePickerArgs)

}
