/*
 * Collects the promo banners use case's item flow and hands each result's items to the view
 * model's showItems, skipping results whose item list is empty; invoke suspends for as long as
 * that flow keeps emitting.
 */
package ru.melvilor.dmbonus.mainpage.main

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageResult

class CollectBannersFlow(
    private val viewModel: MainPageViewModel,
) {

    suspend operator fun invoke() {
        viewModel.promoBannersUseCase.itemsFlow.collect(NonEmptyListCollector(viewModel))
    }

    class NonEmptyListCollector(
        private val viewModel: MainPageViewModel,
    ) : FlowCollector<MainPageResult> {
        override suspend fun emit(value: MainPageResult) {
            if (value.items.isNotEmpty()) {
                viewModel.showItems(value.items)
            }
        }
    }
}
