/*
 * Error callback that passes the throwable unchanged to handleSetPhoneNumberForBonusCardError.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

class SetPhoneNumberErrorFunction(
    private val viewModel: BonusCardChangePhoneViewModel
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        viewModel.handleSetPhoneNumberForBonusCardError(p1)
    }
}
