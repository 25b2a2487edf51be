/*
 * Writes each emitted value, cast to MainPageResult, into owner.resultFlow; a value of any other
 * type throws ClassCastException.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector

class StateFlowCollector<T>(
    val owner: PromoCodesBlockDelegate
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        owner.resultFlow.value = value as MainPageResult
    }
}
