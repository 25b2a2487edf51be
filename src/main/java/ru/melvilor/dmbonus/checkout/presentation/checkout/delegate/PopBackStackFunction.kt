/*
 * Pops the navigation stack held by CheckoutButtonDelegate when invoked.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

class PopBackStackFunction(
    private val receiver: CheckoutButtonDelegate
) : () -> Unit {
    override fun invoke() {
        receiver.nav.pop()
    }
}
