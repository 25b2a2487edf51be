package ru.melvilor.dmbonus.cabinet.presentation.editaddress

internal class ScreenActionRefOne(
    private val receiver: EditAddressViewModel
) : () -> Unit {
    /**
     * Calls refreshCityValidation on the view model it holds.
     */
    override fun invoke() = receiver.refreshCityValidation()
}
