package ru.melvilor.dmbonus.exchanger

import androidx.lifecycle.Observer

/**
 * Passes values between screens by string key (the screens' name for [DataMediator]). The other
 * verbs its callers use are the same four operations.
 */
interface Exchanger {
    fun put(key: String, value: Any?)
    /** The value stored under [key], left in place; null when there is none. */
    fun <T> get(key: String): T?
    fun <T> observe(key: String, observer: Observer<T>)
    /** Drops the value and every observer of [key]. */
    fun remove(key: String)

    fun send(key: String, value: Any?) = put(key, value)
    fun push(key: String, value: Any?) = put(key, value)
    fun <T> subscribe(key: String, observer: Observer<T>) = observe(key, observer)
    fun <T> register(key: String, observer: Observer<T>) = observe(key, observer)
    fun unsubscribe(key: String) = remove(key)
    fun unregister(key: String) = remove(key)
    fun clear(key: String) = remove(key)
}
