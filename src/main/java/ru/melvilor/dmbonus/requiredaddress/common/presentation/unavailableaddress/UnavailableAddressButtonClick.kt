/*
 * Ignores the button state it receives, stores true under the REQUIRED_ADDRESS_UNAVAILABLE_ADDRESS
 * key in the view model's exchanger, and only then pops its nav.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress

import ru.melvilor.dmbonus.uikit.button.ButtonItem

class UnavailableAddressButtonClick(private val viewModel: UnavailableAddressViewModel) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        viewModel.exchanger.setValueForKey(true, "REQUIRED_ADDRESS_UNAVAILABLE_ADDRESS")
        viewModel.nav.pop()
    }
}
