package ru.melvilor.dmbonus.mainpage.main

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class MergeBlockFlows(
    private val pendingBlocks: List<Deferred<Flow<Any?>?>>,
    private val viewModel: MainPageViewModel,
) {

    // Waits for every block's flow, then collects them all combined.
    suspend operator fun invoke() {
        val flows = pendingBlocks.awaitAll().filterNotNull().toList().toTypedArray()
        // combine over no flows emits nothing, so an empty page is published here instead.
        if (flows.isEmpty()) viewModel.combineBlocksFlows(emptyArray())
        // combine emits only after every flow has emitted at least once, so one silent block holds
        // back the whole page.
        combine(*flows, transform = viewModel::combineBlocksFlows).collect()
    }
}
