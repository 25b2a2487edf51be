/*
 * Works exactly like NavigationModelFunction: it passes the date picker arguments it receives,
 * unchanged, to onClickShowCalendar.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper

import ru.melvilor.dmbonus.navigation.common.api.model.DatePickerArgs

class NavigationModelHandlerFunction(
    private val callbacks: PetVaccinationMapper.VaccinationEditingCallbacks
) : Function1<DatePickerArgs, Unit> {

    override fun invoke(datePickerArgs: DatePickerArgs) = callbacks.onClickShowCalendar(datePickerArgs)

}
