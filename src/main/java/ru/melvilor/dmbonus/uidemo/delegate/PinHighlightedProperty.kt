package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Binds highlighted, which reaches the pickup pin as isFavorite rather than as a highlight flag.
 */
class PinHighlightedProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get() = (receiver as PinItemDelegate).highlighted
    override fun set(value: Any?) {
        (receiver as PinItemDelegate).highlighted = value as Boolean
    }
}
