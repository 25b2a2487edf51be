/*
 * Zero-argument callback that, when invoked, asks the required-address API to show delivery
 * methods.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.requiredaddress.api.RequiredAddressApi2

class RequiredAddressReference(
    private val receiver: RequiredAddressApi2
): Function0<Unit> {

    override fun invoke() {
        receiver.showDeliveryMethods()
    }
}
