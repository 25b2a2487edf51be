/*
 * Flow collector that ignores the emitted map, even when it is null, and only calls updateState on
 * the view model.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import kotlinx.coroutines.flow.FlowCollector

internal class FiltersMapCollector(
    private val viewModel: FiltersViewModel
) : FlowCollector<Map<*, *>?> {

    override suspend fun emit(value: Map<*, *>?) {
        viewModel.updateState()
    }
}
