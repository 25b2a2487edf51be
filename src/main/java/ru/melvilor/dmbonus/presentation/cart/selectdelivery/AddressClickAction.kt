/*
 * Wraps a click on one address as a no-argument callback that hands that address to the delegate's
 * addressClick.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import ru.melvilor.dmbonus.model.commons.Address

class AddressClickAction(
    private val delegate: CourierSelectAddressDelegate,
    private val address: Address
) : () -> Unit {
    override fun invoke() = delegate.addressClick(address)
}
