/*
 * Mutable property reference over SearchItemDelegate.searchType; set casts the value to
 * SearchType, so other types throw ClassCastException.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SearchTypeProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get() = (receiver as SearchItemDelegate).searchType
    override fun set(value: Any?) {
        (receiver as SearchItemDelegate).searchType = value as SearchItemDelegate.SearchType
    }
}
