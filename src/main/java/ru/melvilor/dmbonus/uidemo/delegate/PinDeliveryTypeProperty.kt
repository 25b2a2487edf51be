/*
 * Binds PinItemDelegate.deliveryType as a mutable property reference; set casts the incoming value
 * to PinDeliveryItem.Type, so other types throw ClassCastException.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl
import ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItem

class PinDeliveryTypeProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get() = (receiver as PinItemDelegate).deliveryType
    override fun set(value: Any?) {
        (receiver as PinItemDelegate).deliveryType = value as PinDeliveryItem.Type
    }
}
