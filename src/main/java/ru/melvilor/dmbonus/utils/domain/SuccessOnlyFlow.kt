/*
 * Wraps an upstream flow so that each collection receives only its Result2.Success items, filtered
 * through SuccessOnlyCollector.
 */
package ru.melvilor.dmbonus.utils.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuccessOnlyFlow(private val upstream: Flow<Any?>) : Flow<Result2<Any?>> {
    override suspend fun collect(collector: FlowCollector<Result2<Any?>>) {
        upstream.collect(SuccessOnlyCollector(collector))
    }
}
