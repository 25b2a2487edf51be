/*
 * Acts as a mutable property reference bound to an EditAddressViewModel: reading returns its
 * userAddress, and writing goes through setChangedAddress instead of a plain field assignment.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import kotlin.jvm.internal.MutablePropertyReference0Impl
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

class AddressModelProperty : MutablePropertyReference0Impl {

    constructor(
        receiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int
    ) : super(receiver, owner, name, signature, flags) {
    }

    override fun get(): Any? {
        return (receiver as EditAddressViewModel).userAddress
    }

    /**
     * The casts fail at runtime if the receiver is not an EditAddressViewModel or the value is not
     * a non-null UserAddressModel.
     */
    override fun set(value: Any?) {
        (receiver as EditAddressViewModel).setChangedAddress(value as UserAddressModel)
    }

}
