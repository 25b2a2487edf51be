/*
 * Binds FaqItemDelegate.expanded as a mutable property reference; both accessors cast receiver to
 * FaqItemDelegate, and set casts the incoming value to Boolean.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl

class FaqExpandedProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get() = (receiver as FaqItemDelegate).expanded
    override fun set(value: Any?) {
        (receiver as FaqItemDelegate).expanded = value as Boolean
    }
}
