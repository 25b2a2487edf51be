package ru.melvilor.dmbonus.cabinet.presentation.editaddress

internal class ScreenActionRefTwo(
    private val receiver: EditAddressViewModel
) : () -> Unit {
    /**
     * Calls refreshAddressValidation on the view model it holds.
     */
    override fun invoke() = receiver.refreshAddressValidation()
}
