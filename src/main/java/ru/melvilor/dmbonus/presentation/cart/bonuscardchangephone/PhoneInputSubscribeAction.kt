/*
 * Starts the phone-input timer through the view model's safeSubscribe, pairing the timerDisposable
 * holder with the subscription that fills it.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone

class PhoneInputSubscribeAction(
    private val viewModel: BonusCardChangePhoneViewModel
) : () -> Unit {

    override fun invoke() {

        viewModel.safeSubscribe(
            PhoneInputTimerDisposableProperty(viewModel),
            PhoneInputTimerSubscription(viewModel)
        )
    }
}
