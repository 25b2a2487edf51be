/*
 * Adapts a plain lambda into a FlowCollector of RequestState, and emit calls the lambda directly
 * with each value.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class RequestStateCollector(private val func:(RequestState)->Unit):FlowCollector<RequestState>{
    override suspend fun emit(value:RequestState){
        func(value)
    }
}
