/*
 * Mutable property reference over the view model's userAddress. Reads return the field, while
 * writes go through setChangedAddress, so the view model's change handling runs instead of a plain
 * assignment, and the value must be a UserAddressModel.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import kotlin.jvm.internal.MutablePropertyReference0Impl
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

internal class UserAddressModelProperty(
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
