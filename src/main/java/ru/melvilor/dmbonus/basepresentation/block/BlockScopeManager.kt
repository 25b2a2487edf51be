/*
 * Binds blocks to a shared scope, saved state and listener. After each attach, it restarts one
 * collector over every block's state and calls onReady for each combined update.
 */
package ru.melvilor.dmbonus.basepresentation.block

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class BlockScopeManager(

    private val uuid: String,

    private val parentScope: CoroutineScope,

    private val savedStateHandle: SavedStateHandle,

    private val provider: BaseBlock.BlockListener,

) {

    internal val blocks = arrayListOf<BaseBlock<*, *>>()

    private var job: Job? = null

    fun attachBlocks(blocks: List<BaseBlock<*, *>>) {
        blocks.forEach {
            it.scope = parentScope
            it.savedStateHandle = savedStateHandle
            it.listener = provider
            // Blocks are appended without a duplicate check, so attaching one twice collects its
            // state twice.
            this.blocks += it
        }

        // Cancelling the old collector keeps only one running over the full list.
        job?.cancel()

        // With no blocks, no collector is started, and onReady is never called.
        if (this.blocks.isEmpty()) {
            return
        }

        // Each state is a StateFlow holding a value, so the combine emits once right away and then
        // again on any block's change.
        job = CombineFlows(
            *this.blocks.map { it.state }.toTypedArray()
        ).onEach {
            provider.onReady()
        }.launchIn(parentScope)
    }

}
