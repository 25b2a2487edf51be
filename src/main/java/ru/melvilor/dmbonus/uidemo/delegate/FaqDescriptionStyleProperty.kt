/*
 * Exposes FaqItemDelegate.descriptionStyle as a mutable property reference: get reads it from the
 * receiver, and set writes it back after casting to TextStyleValue, so any other value type throws
 * ClassCastException.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl
import ru.melvilor.dmbonus.uikit.TextStyleValue

class FaqDescriptionStyleProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get() = (receiver as FaqItemDelegate).descriptionStyle
    override fun set(value: Any?) {
        (receiver as FaqItemDelegate).descriptionStyle = value as TextStyleValue
    }
}
