/*
 * Reacts to each Result2 of the blocks request. Loading marks the load status on a START load.
 * Success starts one async loader per block and merges their flows in pendingLoadJob. Error clears
 * the page and, for network failures, falls back to the banner flow. Because it reads and replaces
 * the view model's pendingLoadJob, blocksLoadJob and refreshJob, a new result stops work begun for
 * an earlier one.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basepresentation.findByUuid
import ru.melvilor.dmbonus.mainpage.main.delegates.BlockLoader
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.NetworkErrors

/**
 * Handles each Result2 of the blocks request for either a START or a REFRESH load.
 */
class ResultStateCollector<T>(
    private val viewModel: MainPageViewModel,
    private val action: MainPageViewModel.LoadMode,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Every emitted value must be a Result2; anything else makes this cast throw.
        when (val result = value as Result2<*>) {

            is Result2.Loading -> {
                // A REFRESH load leaves the load status as it is, so only the first load reports
                // LOADING.
                if (action == MainPageViewModel.LoadMode.START) {
                    viewModel.apmScenario = LoadStatus.LOADING
                }
            }

            is Result2.Success -> {
                viewModel.loadingState.value = false
                // Stops any earlier merge of block flows before pendingLoadJob is replaced below,
                // so an older merge does not keep publishing next to the new one.
                viewModel.pendingLoadJob?.cancel()
                viewModel.blocksLoadJob?.cancel()
                viewModel.refreshJob?.cancel()
                viewModel.userFeedbackDelegate.startPoll()
                val blocksData = result.data as BlocksData
                // Starts loading every block that has a loader, ordered by the block's position.
                val pendingBlocks = blocksData.blocks
                    .map { data: BlocksData.BlockData ->
                        val uuid = viewModel.dataToIdMapper.getBlockUuid(data)
                        // A block with no uuid, no matching delegate, or a delegate that is not a
                        // BlockLoader yields null and is dropped by filterNotNull; for three
                        // blocks where one lacks a uuid, two loads start.
                        uuid?.let {
                            viewModel.delegates.findByUuid(it)?.let { block ->
                                (block as? BlockLoader<BlocksData.BlockData>)?.let { blockLoader ->
                                    val blockLoads = data.order
                                    val loadDataDeferred = when (action) {
                                        // async starts each block's load at once in
                                        // viewModelScope, so blocks load in parallel while the
                                        // list is still being built; START runs a full load and
                                        // REFRESH a reload.
                                        MainPageViewModel.LoadMode.START -> viewModel.viewModelScope.async {
                                            MainPageBlockLoader(
                                                blocksDelegate = blockLoader,
                                                blockData = data,
                                                viewModel = viewModel,
                                            ).load()
                                        }

                                        MainPageViewModel.LoadMode.REFRESH -> viewModel.viewModelScope.async {
                                            BlockDataReloader(blockLoader, data).reload()
                                        }
                                    }
                                    MainPageViewModel.LoadRequest(blockLoads, loadDataDeferred)
                                }
                            }
                        }
                    }
                    .filterNotNull()
                    .sortedWith(ItemOrderComparator())
                    .map { it.loadDataDeferred }
                viewModel.pendingLoadJob = viewModel.viewModelScope.launch {
                    MergeBlockFlows(
                        pendingBlocks = pendingBlocks,
                        viewModel = viewModel
                    )()
                }
                // READY is set right after the merge is launched, before any block flow has
                // delivered data.
                viewModel.apmScenario = LoadStatus.READY
            }

            is Result2.Error -> {
                viewModel.loadingState.value = false
                viewModel.apmScenario = LoadStatus.CANCEL
                val exception = result.exception
                viewModel.reportBlocksError(exception)
                exception.printStackTrace()
                viewModel.pendingLoadJob?.cancel()
                viewModel.showItems(emptyList())
                viewModel.blocksLoadJob?.cancel()
                viewModel.refreshJob?.cancel()
                // Only the exception's cause is checked, and a null cause counts as not a network
                // error; a network error starts collecting banners in refreshJob so that they can
                // fill the emptied page.
                if (exception.cause?.let(NetworkErrors::isNetworkError) == true) {
                    viewModel.refreshJob = viewModel.viewModelScope.launch {
                        CollectBannersFlow(viewModel)()
                    }
                }
            }
        }
    }
}
