package ru.melvilor.dmbonus.mainpage.main

import kotlinx.coroutines.flow.FlowCollector

class CollectBannersFlow(
    private val viewModel: MainPageViewModel,
) {

    suspend operator fun invoke() {
        viewModel.promoBannersUseCase.itemsFlow.collect(NonEmptyListCollector(viewModel))
    }

    class NonEmptyListCollector(
        private val viewModel: MainPageViewModel,
    ) : FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            // Empty emissions are skipped, so an empty banner list never replaces items already
            // shown.
            if (value.isNotEmpty()) {
                viewModel.showItems(value)
            }
        }
    }
}
