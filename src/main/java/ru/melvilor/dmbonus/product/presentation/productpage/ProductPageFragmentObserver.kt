/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each emitted value to it, and
 * exposes that function as its delegate so that equality and hashing follow the wrapped function.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ProductPageFragmentObserver<T>(private val function: (t: T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function.invoke(t)
    }

    // Adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.functionDelegate
    }

    override fun hashCode(): Int {
        // Hashing the delegate keeps equal adapters on the same hash code, as hash-based
        // collections require.
        return getFunctionDelegate().hashCode()
    }
}
