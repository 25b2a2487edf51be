/*
 * Mutable property reference over FaqItemDelegate.kind; set casts the value to FaqItem.Kind, so a
 * value of another type fails with ClassCastException.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl
import ru.melvilor.dmbonus.uikit.faqitem.FaqItem

class FaqKindProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get() = (receiver as FaqItemDelegate).kind
    override fun set(value: Any?) {
        (receiver as FaqItemDelegate).kind = value as FaqItem.Kind
    }
}
