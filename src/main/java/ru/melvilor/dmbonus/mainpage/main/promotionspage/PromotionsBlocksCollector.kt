/*
 * Receives block-list results and pushes each state into the promotions view model. On success,
 * each block with a known uuid is turned into a keyed flow of page results. The loading flag is
 * then cleared, and any earlier load job is replaced by one that combines those flows in key order
 * and merges each combined emission into the page. A loading state shows a progress placeholder
 * only on a first load, and an error shows the view model's current error state.
 */
package ru.melvilor.dmbonus.mainpage.main.promotionspage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.mainpage.main.delegates.LoadState2
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageResult
import ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsViewModel.LoadMode
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.domain.Result2

class PromotionsBlocksCollector(
    private val viewModel: PromotionsViewModel,
    private val loadType: LoadMode
) : FlowCollector<Result2<BlocksData>> {

    override suspend fun emit(value: Result2<BlocksData>) {
        handleBlocks(value)
    }

    private suspend fun handleBlocks(result: Result2<BlocksData>) {
        when (result) {

            is Result2.Success -> {
                val steps = mutableListOf<Pair<Int, Flow<MainPageResult?>?>>()

                // Blocks without a uuid, or whose page the view model cannot resolve, add no step.
                result.data.blocks.forEach { blockData ->
                    viewModel.blockUuids.getBlockUuid(blockData)?.let { uuid ->
                        viewModel.resolveBlockPage(uuid, blockData, loadType)?.let { steps += it }
                    }
                }

                viewModel.loadingState.value = false

                // Cancelling first stops an older combine from merging stale block results over
                // the new ones.
                viewModel.loadJob?.cancel()
                viewModel.loadJob = viewModel.viewModelScope.launch {
                    // Sorting by key fixes the array order that combine hands back, e.g. keys 2,
                    // 0, 1 give results in order 0, 1, 2; null flows are dropped only after
                    // sorting.
                    val sources =
                            steps.sortedWith(PairFirstComparator())
                                    .map { it.second }
                                    .filterNotNull()
                                    .toTypedArray()
                    // With no block flows left, an empty result array is merged so the page is
                    // still updated.
                    if (sources.isEmpty()) viewModel.mergeDelegateBlocks(emptyArray<MainPageResult?>())
                    // Each emission merges the latest results of all block flows into the page
                    combine(*sources) { delegateArray ->
                        viewModel.mergeDelegateBlocks(delegateArray)
                    }.collect()
                }
            }


            is Result2.Loading -> {
                // A refresh keeps the current content on screen instead of replacing it with a
                // progress placeholder.
                if (loadType == LoadMode.START) {
                    viewModel.mergeDelegateBlocks(
                            arrayOf(
                                    MainPageResult(
                                            listOf(RequestState.Progress()),
                                            LoadState2.LOADING)
                            )
                    )
                }
            }


            is Result2.Error -> {
                result.exception.printStackTrace()
                // The page becomes a single error entry holding whatever errorState holds at this
                // moment.
                viewModel.mergeDelegateBlocks(
                        arrayOf(
                                MainPageResult(
                                        listOf(viewModel.errorState.value),
                                        LoadState2.ERROR)
                        )
                )
            }

        }
    }


}
