/*
 * Wraps a GoodsListHandler as a LiveData Observer that passes each emitted value to the handler.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListHandler

/**
 * Equality and hash come from the wrapped handler, so a fresh adapter around the same handler
 * compares equal to one already registered, which LiveData uses when matching observers.
 */
class GoodsObserverAdapter(private val function: GoodsListHandler) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && 
               other is FunctionAdapter && 
               functionDelegate == other.functionDelegate
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
