/*
 * Mutable property reference over PinItemDelegate.pickupKind; set casts the value to
 * PinPickupKind, so other types throw ClassCastException.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PinPickupKindProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get() = (receiver as PinItemDelegate).pickupKind
    override fun set(value: Any?) {
        (receiver as PinItemDelegate).pickupKind = value as PinItemDelegate.PinPickupKind
    }
}
