/*
 * Holds the golden feature screen state as one flat list of recycler items gathered from six
 * blocks. The blocks are attached to the block manager during construction, and the view model
 * acts as their listener itself. The state begins as LOADING with no items. onReady replaces it
 * through ActionDispatcher kind 0 with a SUCCESS state that joins the blocks' current items.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate

import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.basepresentation.block.BaseBlockViewModel
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block.ContentItemsBlock
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block.CategoryFilterBlock
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block.CounterBlock
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block.EmptyStateBlock
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block.HeaderBlock
import ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.block.SelectionActionsBlock

internal class GoldenFeatureViewModel(
    savedStateHandle: SavedStateHandle,
    generalExceptionHandlerDelegate: ErrorReporter,
    val headerBlock: HeaderBlock,
    val filterBlock: CategoryFilterBlock,
    val counterBlock: CounterBlock,
    val productListBlock: ContentItemsBlock,
    val actionBlock: SelectionActionsBlock,
    val footerBlock: EmptyStateBlock
) : BaseBlockViewModel(savedStateHandle, generalExceptionHandlerDelegate), BaseBlock.BlockListener {

    companion object {
        private const val INITIAL_STATE = 0
    }

    /**
     * This order only sets attach order. ActionDispatcher reads the six named blocks directly, so
     * reordering this list does not reorder the screen.
     */
    val blocks: List<BaseBlock<*, List<RecyclerItem>>> =
        listOf(
            headerBlock,
            filterBlock,
            counterBlock,
            productListBlock,
            actionBlock,
            footerBlock
        )

    init {
        // Runs in init, so blocks are attached before start or onShow iterate blockManager.blocks.
        blockManager.attachBlocks(blocks)
    }

    /**
     * This starts every block in blockManager, including any not in blocks, as the base's start
     * does on each start.
     */
    override fun onShow() {
        for (block in blockManager.blocks) {
            block.onStart()
        }
    }

    override fun getInitialState(): UiState =
        UiState(uiStatus = LoadState2.LOADING, recyclerItems = emptyList())

    /**
     * The view model implements BaseBlock.BlockListener, so it returns itself.
     */
    override fun createListener(): BaseBlock.BlockListener {
        return this
    }

    /**
     * Each call builds a fresh state and ignores the previous one. A block with a null state adds
     * nothing, so if only the header and footer hold items, the list is the header items followed
     * by the footer items.
     */
    override fun onReady() = updateState<UiState> { ActionDispatcher(this, 0)(it) as UiState }

    override fun start() {
        // the base's start already starts each attached block (onStart), as onShow does.
        super.start()
    }

    class UiState(
        override val uiStatus: LoadState2,
        val recyclerItems: List<RecyclerItem>
    ) : UiStatusHolder() {

        /**
         * Compares status and items by value, so two rebuilds from unchanged blocks give equal
         * states.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UiState) return false
            if (uiStatus != other.uiStatus) return false
            if (recyclerItems != other.recyclerItems) return false

            return true
        }

        /**
         * Uses the same two fields as equals with a 31 multiplier, which keeps hashCode consistent
         * with equals.
         */
        override fun hashCode(): Int {
            var result = uiStatus.hashCode()
            result = 31 * result + recyclerItems.hashCode()
            return result
        }

        override fun toString(): String {
            return "UIState(uiStatus=$uiStatus, recyclerItems=$recyclerItems)"
        }
    }
}
