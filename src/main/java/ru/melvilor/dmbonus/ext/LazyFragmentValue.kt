/*
 * Caches a fragment property value for the life of the fragment's view. The first read builds the
 * value with init. When a view lifecycle reaches ON_DESTROY, the cache is reset, so the first read
 * after a new view builds the value again.
 */
package ru.melvilor.dmbonus.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class LazyFragmentValue<T>(private val init: () -> T) : ReadOnlyProperty<Fragment, T>, LifecycleEventObserver {
    private var cachedValue: T? = null
    private var observing = false
    /**
     * A null result from init is not cached, so init runs again on every read.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = cachedValue ?: init().also {
        cachedValue = it
        // Registered once, when the first value is created. The fragment is the owner, so each view
        // lifecycle gets this observer.
        if (!observing) {
            observing = true
            thisRef.viewLifecycleOwnerLiveData.observe(thisRef) { owner -> owner?.attachToOnDestroy() }
        }
    }

    private fun LifecycleOwner.attachToOnDestroy() {
        lifecycle.addObserver(this@LazyFragmentValue)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            cachedValue = null
            source.lifecycle.removeObserver(this)
        }
    }
}
