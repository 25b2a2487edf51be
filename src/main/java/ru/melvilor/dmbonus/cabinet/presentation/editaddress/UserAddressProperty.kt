/*
 * Mutable property reference for the view model's userAddress. Get returns the field; set casts
 * the value to UserAddressModel and hands it to setChangedAddress instead of writing the field
 * directly.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import kotlin.jvm.internal.MutablePropertyReference0Impl
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

internal class UserAddressProperty(
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    sig: String,
    flags: Int
) : MutablePropertyReference0Impl(receiver, owner, name, sig, flags) {
    override fun get(): Any? = (receiver as EditAddressViewModel).userAddress
    override fun set(value: Any?) =
        (receiver as EditAddressViewModel).setChangedAddress(value as UserAddressModel)
}
