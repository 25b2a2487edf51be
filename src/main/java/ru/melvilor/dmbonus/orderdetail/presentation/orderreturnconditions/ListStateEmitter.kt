package ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions

import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.FlowCollector

class ListStateEmitter(
    private val adapter: RecyclerAdapter,
) : FlowCollector<List<Any>> {

    /**
     * Hands every emitted list to adapter.bindState unchanged, in emission order.
     */
    override suspend fun emit(value: List<Any>) = adapter.bindState(value)
}
