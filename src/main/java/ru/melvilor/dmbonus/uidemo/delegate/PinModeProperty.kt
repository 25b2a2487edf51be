/*
 * Binds PinItemDelegate.mode as a mutable property reference; set casts the value to PinDemoMode,
 * so rewriting it switches which pin toRecyclerItem builds.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PinModeProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get() = (receiver as PinItemDelegate).mode
    override fun set(value: Any?) {
        (receiver as PinItemDelegate).mode = value as PinItemDelegate.PinDemoMode
    }
}
