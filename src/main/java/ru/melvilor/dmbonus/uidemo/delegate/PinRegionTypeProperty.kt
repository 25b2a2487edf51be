/*
 * Binds PinItemDelegate.regionType as a mutable property reference; set casts the value to
 * PinRegionItem.Type, so any other type throws ClassCastException.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl
import ru.melvilor.dmbonus.uikit.pin.region.PinRegionItem

class PinRegionTypeProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get() = (receiver as PinItemDelegate).regionType
    override fun set(value: Any?) {
        (receiver as PinItemDelegate).regionType = value as PinRegionItem.Type
    }
}
