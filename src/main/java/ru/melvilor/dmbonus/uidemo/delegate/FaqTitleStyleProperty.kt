/*
 * Exposes FaqItemDelegate.titleStyle as a mutable property reference; set casts the value to
 * TextStyleValue, so any other type throws ClassCastException.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl
import ru.melvilor.dmbonus.uikit.TextStyleValue

class FaqTitleStyleProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get() = (receiver as FaqItemDelegate).titleStyle
    override fun set(value: Any?) {
        (receiver as FaqItemDelegate).titleStyle = value as TextStyleValue
    }
}
