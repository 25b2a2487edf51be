/*
 * Binds FaqItemDelegate.selected as a mutable property reference; get reads from the cast
 * receiver, and set requires a Boolean value.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl

class FaqSelectedProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get() = (receiver as FaqItemDelegate).selected
    override fun set(value: Any?) {
        (receiver as FaqItemDelegate).selected = value as Boolean
    }
}
