/*
 * Adapts a collector of nullable values to take Result2 values, passing each result's
 * getDataOrNull downstream.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

internal class MappingCollector<T>(private val downstream: FlowCollector<T?>) : FlowCollector<Result2<T>> {
    override suspend fun emit(value: Result2<T>) = downstream.emit(value.getDataOrNull())
}
