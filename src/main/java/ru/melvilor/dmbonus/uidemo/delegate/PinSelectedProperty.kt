/*
 * Mutable property reference over PinItemDelegate.selected; get reads from the cast receiver, and
 * set requires a Boolean value.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PinSelectedProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get() = (receiver as PinItemDelegate).selected
    override fun set(value: Any?) {
        (receiver as PinItemDelegate).selected = value as Boolean
    }
}
