/*
 * Forwards values to a downstream collector, reading the delegate's needsReload flag anew on each
 * emit, so changing it takes effect during collection.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.utils.domain.Result2

class FilteringCollector<T>(private val downstream: FlowCollector<T>,
                            private val filter: CumulativeDiscountsDelegate) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Loading states are dropped while the flag is set
        if (filter.needsReload && value is Result2.Loading) {
            return
        }
        downstream.emit(value)
    }
}
