/*
 * Builds the next filters state from stateProvider's current value. It puts selected blocks first,
 * then the optional extra block, then all other blocks.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import ru.melvilor.dmbonus.ext.addNonNull

class FiltersStateBuilder(val stateProvider:  () -> FiltersUiState, val items: List<FilterBlock>, val extraItem: FilterBlock?): (FiltersUiState) -> FiltersUiState {
    override fun invoke(state: FiltersUiState): FiltersUiState {
        val existing = stateProvider()
        val mutableFilterBlocks = mutableListOf<FilterBlock>()
        // partition keeps the original order within each group. For example, [A, Sel1, B, Sel2]
        // with extra X gives [Sel1, Sel2, X, A, B].
        val (selectedBlocks, others) = items.partition { it is FilterBlock.SelectedBlock }
        mutableFilterBlocks.addAll(selectedBlocks)
        // A null extraItem adds nothing.
        mutableFilterBlocks.addNonNull(extraItem)
        mutableFilterBlocks.addAll(others)

        return existing.copy(
            filterBlocks = mutableFilterBlocks.toList()
        )
    }
}
