package ru.melvilor.dmbonus.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Holds a lazily created value and drops it when the fragment's view lifecycle is destroyed.
class AutoClean<T : Any>(
    private val initializer: () -> T
) : ReadOnlyProperty<Fragment, T>, LifecycleEventObserver
{
    private var value: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        value ?: initializer().also {
            value = it
            // Registered only when a value is created, once per view lifecycle; throws when the
            // fragment has no view.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
        }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Cleared so the next access recreates it for the next view.
            value = null
            source.lifecycle.removeObserver(this)
        }
    }
}

/** A fragment's list adapter, created on first use and dropped with the fragment's view. */
fun <T : Any> adapterDelegate(initializer: () -> T): AutoClean<T> = AutoClean(initializer)
