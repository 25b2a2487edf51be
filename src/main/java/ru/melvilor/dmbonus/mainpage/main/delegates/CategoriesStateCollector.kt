/*
 * Writes each emitted MainPageResult into the owner's zoozavrState, replacing the previous value
 * rather than merging with it.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector

internal class CategoriesStateCollector(private val owner: ZoozavrBlockDelegate) : FlowCollector<MainPageResult> {
    override suspend fun emit(value: MainPageResult) {
        owner.zoozavrState.value = value
    }
}
