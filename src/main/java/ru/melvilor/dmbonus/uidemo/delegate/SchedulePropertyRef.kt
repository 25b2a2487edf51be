package ru.melvilor.dmbonus.uidemo.delegate

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to schedule. A receiver or value of the wrong type fails the cast.
 */
class SchedulePropertyRef(receiver: Any?, owner: Class<out Any>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {

    override fun get(): Any? {
        return (receiver as UiDemoStoreItemDelegate).schedule
    }

    override fun set(value: Any?) {
        (receiver as UiDemoStoreItemDelegate).schedule = value as UiDemoStoreItemDelegate.Schedule
    }
}
