/*
 * Computes a value on the first read of a delegated property and caches it, using double-checked
 * locking over a volatile field. A dedicated marker instance stands for the empty state, so a null
 * result is cached like any other value.
 */
package ru.melvilor.dmbonus.utils

import kotlin.reflect.KProperty

class SynchronizedLazy<T>(val initializer: () -> T) {

    @Volatile
    var _value: Any? = UninitializedMarker.instance

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val currentValue = _value
        // Fast path with no lock once a value is stored; the check is by identity against the
        // marker.
        if (currentValue !== UninitializedMarker.instance) {
            @Suppress("UNCHECKED_CAST")
            return currentValue as T
        } else {
            synchronized(this) {
                val currentValueInTransaction = _value
                // Checks again under the lock, because another thread may have finished
                // initializing since the unlocked read. So the initializer completes at most once;
                // if it throws, the marker stays and the next read tries again.
                if (currentValueInTransaction !== UninitializedMarker.instance) {
                    @Suppress("UNCHECKED_CAST")
                    return currentValueInTransaction as T
                }
                val transactionValue = initializer()
                _value = transactionValue
                return transactionValue
            }
        }
    }

    /** Replaces the value, as a var delegate; the initializer is then not run. */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(this) { _value = value }
    }

    class UninitializedMarker {
        companion object {
            val instance = UninitializedMarker()
        }
    }
}
