/*
 * Mutable property reference over the view model's cityInput: reads return the field and writes
 * assign it. A null or non-String value makes the cast throw.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class TextProperty(
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    sig: String,
    flags: Int
) : MutablePropertyReference0Impl(receiver, owner, name, sig, flags) {
    override fun get(): Any? = (receiver as EditAddressViewModel).cityInput
    override fun set(value: Any?) {
        (receiver as EditAddressViewModel).cityInput = value as String
    }
}
