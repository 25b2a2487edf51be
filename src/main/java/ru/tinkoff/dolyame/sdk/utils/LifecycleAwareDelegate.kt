/*
 * Lazily creates and caches a property value for a Fragment-bound object, tied to the lifecycle of
 * the owner that a subclass returns from getLifecycleOwner. A read that caches also registers an
 * observer that clears the cache on destroy, so the next read builds a new value.
 */
package ru.tinkoff.dolyame.sdk.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class LifecycleAwareDelegate<T : Fragment, V>(private val init: () -> V) :
        ReadOnlyProperty<T, V> {

    private var cachedValue: V? = null

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        cachedValue?.let { return it }
        val lifecycleOwner = getLifecycleOwner(thisRef)
        val lifecycle = lifecycleOwner.lifecycle
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            // The cached value lives until the owner is destroyed
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    cachedValue = null
                }
            })
            return init().also { cachedValue = it }
        } else {
            // An owner that is already destroyed sends no onDestroy, so nothing would clear a
            // cached value; here the value is built fresh on every read instead.
            return init()
        }
    }

    abstract fun getLifecycleOwner(token: T): LifecycleOwner
}
