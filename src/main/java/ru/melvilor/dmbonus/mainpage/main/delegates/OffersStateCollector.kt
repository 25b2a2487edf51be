package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector

/**
 * Stores every emitted state in the delegate's result flow.
 */
class OffersStateCollector(
    private val delegate: OffersAndDiscountsDelegate
) : FlowCollector<MainPageResult> {
    override suspend fun emit(value: MainPageResult) {
        // Each emission overwrites the previous state, so only the latest one is kept.
        delegate.resultFlow.value = value
    }
}
