/*
 * Binds each block state it receives from a flow straight to the block view, serving as the
 * collector that the block observer creates for every collection.
 */
package ru.melvilor.dmbonus.filters2.presentation.filtercategory

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItemView

internal class FilterCategoryBlockEmitter(
    private val blockView: FilterCategoryBlockItemView
) : FlowCollector<FilterCategoryBlockItem.State> {

    override suspend fun emit(value: FilterCategoryBlockItem.State) {
        blockView.bindState(value)
    }
}
