/*
 * Exposes the view model's addressInput as value; every get and set goes straight through to it.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

internal class AddressSearchProperty(private val receiver: EditAddressViewModel) {
    var value: String
        get() = receiver.addressInput
        set(value) {
            receiver.addressInput = value
        }
}
