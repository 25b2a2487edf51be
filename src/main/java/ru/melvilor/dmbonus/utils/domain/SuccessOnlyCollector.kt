/*
 * Forwards only Result2.Success values downstream and drops everything else, including Error and
 * Loading.
 */
package ru.melvilor.dmbonus.utils.domain

import kotlinx.coroutines.flow.FlowCollector

class SuccessOnlyCollector(
    private val downstream: FlowCollector<Result2<Any?>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is Result2.Success<*>) {
            downstream.emit(value)
        }
    }
}
