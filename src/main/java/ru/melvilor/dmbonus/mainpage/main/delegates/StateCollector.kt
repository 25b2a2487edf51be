package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector

// Stores every emitted result as the delegate's current categories state.
internal class StateCollector(
    private val delegate: CategoriesBlockDelegate,
) : FlowCollector<MainPageResult> {

    /**
     * Each value replaces the previous one, so the last emission wins.
     */
    override suspend fun emit(value: MainPageResult) { delegate.categoriesState.value = value }
}
