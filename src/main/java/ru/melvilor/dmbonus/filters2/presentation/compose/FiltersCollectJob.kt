/*
 * Collects the filters map flow and has the view model update its state on every emission.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

internal suspend fun FiltersCollectJob(
    viewModel: FiltersViewModel
) = viewModel.filtersDelegate.filtersMapFlow.collect(
    FiltersMapCollector(
        viewModel = viewModel
    )
)
