/*
 * Mutable property reference over userAddress. Get reads the view model's field, and set passes
 * the value, which must be a UserAddressModel, to setChangedAddress, so updates take the view
 * model's change path.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import kotlin.jvm.internal.MutablePropertyReference0Impl
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

internal class UserAddressModelPropertyAlt(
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
