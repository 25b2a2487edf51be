/*
 * A bound mutable property reference whose get and set read and write the price2 property of the
 * UiDemoStoreItemDelegate held as receiver.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl

class Price2PropertyRef(receiver: Any?, owner: Class<out Any>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {

    override fun get(): Any? {
        return (receiver as UiDemoStoreItemDelegate).price2
    }

    /**
     * A receiver or value of any other type fails its cast with ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as UiDemoStoreItemDelegate).price2 = value as UiDemoStoreItemDelegate.Price2
    }
}
