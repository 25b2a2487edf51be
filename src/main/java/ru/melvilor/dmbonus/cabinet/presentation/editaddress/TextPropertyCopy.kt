/*
 * Mutable property reference over the view model's addressInput: get returns the field and set
 * assigns it. A null or non-String value makes the cast throw.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class TextPropertyCopy(
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    sig: String,
    flags: Int
) : MutablePropertyReference0Impl(receiver, owner, name, sig, flags) {
    override fun get(): Any? = (receiver as EditAddressViewModel).addressInput
    override fun set(value: Any?) {
        (receiver as EditAddressViewModel).addressInput = value as String
    }
}
