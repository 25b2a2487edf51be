/*
 * Binds PinItemDelegate.shopCondition as a mutable property reference; set casts the value to
 * PinPickupItem.Kind.Shop.Condition, so any other type throws ClassCastException.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl
import ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItem

class PinShopConditionProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get() = (receiver as PinItemDelegate).shopCondition
    override fun set(value: Any?) {
        (receiver as PinItemDelegate).shopCondition = value as PinPickupItem.Kind.Shop.Condition
    }
}
