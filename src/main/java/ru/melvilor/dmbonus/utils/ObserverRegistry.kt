/*
 * Holds a process-wide, insertion-ordered set of Boolean callbacks; adding the same function
 * instance twice keeps one entry. register and unregister are aliases for addObserver and
 * removeObserver.
 */
package ru.melvilor.dmbonus.utils

object ObserverRegistry {
    val observers = LinkedHashSet<Function1<Boolean, Any?>>()
    var pendingValue: Boolean? = null

    fun addObserver(observer: Function1<Boolean, Any?>) {
        observers.add(observer)
    }

    fun removeObserver(observer: Function1<Boolean, Any?>) {
        observers.remove(observer)
    }

    fun register(observer: Function1<Boolean, Any?>) = addObserver(observer)

    fun unregister(observer: Function1<Boolean, Any?>) = removeObserver(observer)

}
