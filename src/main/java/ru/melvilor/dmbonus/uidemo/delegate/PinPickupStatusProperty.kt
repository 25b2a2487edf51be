/*
 * Exposes PinItemDelegate.pickupStatus as a mutable property reference; both accessors cast
 * receiver to PinItemDelegate, and set requires a PinPickupItem.Status.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl
import ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItem

class PinPickupStatusProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get() = (receiver as PinItemDelegate).pickupStatus
    override fun set(value: Any?) {
        (receiver as PinItemDelegate).pickupStatus = value as PinPickupItem.Status
    }
}
