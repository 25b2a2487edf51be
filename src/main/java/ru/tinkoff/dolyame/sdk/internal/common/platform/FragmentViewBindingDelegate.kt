/*
 * Lazily binds a fragment's view and caches the binding for the view lifecycle. A cache miss binds
 * through the initializer and registers an observer that clears the cache on view destruction, so
 * a recreated view gets a fresh binding.
 */
package ru.tinkoff.dolyame.sdk.internal.common.platform

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class FragmentViewBindingDelegate<T : ViewBinding>(
    initializer: ViewBindingInitializer<T>
) : ReadOnlyProperty<Fragment, T> {

    // Holder for binding value
    internal var cachedBinding: T? = null

    private val initializer: ViewBindingInitializer<T> = initializer

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        cachedBinding?.let { return it }
        
        val viewLifecycleOwner = thisRef.viewLifecycleOwner
        val currentState = viewLifecycleOwner.lifecycle.currentState
        
        // A destroyed view lifecycle gets an uncached binding and no observer.
        if (currentState == Lifecycle.State.DESTROYED) {
            return initializer.invoke()
        }

        viewLifecycleOwner.lifecycle.addObserver(ViewBindingLifecycleObserver(this))

        cachedBinding = initializer.invoke()
        return cachedBinding!!
    }
}
