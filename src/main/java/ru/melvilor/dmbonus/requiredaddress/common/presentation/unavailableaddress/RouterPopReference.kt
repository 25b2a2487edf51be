/*
 * A function object that, when invoked, calls pop on the given view model's nav.
 */
package ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress

class RouterPopReference(private val receiver: UnavailableAddressViewModel) : () -> Unit {
    override fun invoke() {
        receiver.nav.pop()
    }
}
