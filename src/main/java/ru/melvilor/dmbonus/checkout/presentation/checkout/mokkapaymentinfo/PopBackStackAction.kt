/*
 * A no-argument action that, when invoked, pops the current screen through the view model's
 * navigator.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo

internal class PopBackStackAction(private val receiver: MokkaPaymentInfoViewModel) : () -> Unit {
    override fun invoke() {
        receiver.navigator.pop()
    }
}
