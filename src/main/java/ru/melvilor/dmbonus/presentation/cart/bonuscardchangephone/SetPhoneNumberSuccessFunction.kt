/*
 * Success callback that calls handleSetPhoneNumberForBonusCardSuccess with no arguments.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

class SetPhoneNumberSuccessFunction(
    private val viewModel: BonusCardChangePhoneViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.handleSetPhoneNumberForBonusCardSuccess()
    }
}
