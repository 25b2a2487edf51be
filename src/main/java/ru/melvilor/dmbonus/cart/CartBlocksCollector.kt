/*
 * Collects cart ViewBlocks into the view model's blocks map, keyed by block id, and acts only once
 * the map holds blockCount entries. After the first load, a cart still in progress leads to
 * updateState(false), and otherwise a new updateViewBlocks coroutine is started in viewModelScope.
 * During the first load, only the floating button state and the checkout button rows of
 * recyclerItems are replaced, and only for a cart with entries.
 */
package ru.melvilor.dmbonus.cart

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class CartBlocksCollector<T>(private val viewModel: CartListViewModel) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        with ((value as CartListViewModel.ViewBlock)) {
            // A repeated id overwrites its earlier items, so the map size counts distinct ids, not
            // emissions.
            viewModel.blocks[id] = block
            // Only react once every block has delivered its items
            if (viewModel.blocks.size == viewModel.blockCount) {
                if (!viewModel.firstLoad) {
                    if (viewModel.cartProductsDelegate.loadState is RequestState.Progress) {
                        viewModel.updateState(false)
                    } else {
                        // Restart the view blocks update, dropping a pending one
                        viewModel.updateViewBlocksJob?.cancel()
                        viewModel.updateViewBlocksJob = viewModel.viewModelScope.launch {
                            viewModel.updateViewBlocks()
                        }
                    }
                } else {
                    viewModel.cart?.also { cart ->
                        if (!cart.entries.isNullOrEmpty()) {
                            // If this block exists but has no items, the state becomes null.
                            viewModel.blocks["FLOATING_BUTTON_BLOCK"]?.also { blockItems ->
                                viewModel.stateMutableStateFlow.value = blockItems.firstOrNull()
                            }
                            // Each CheckoutButtonItem.State is swapped for the first BUTTON_BLOCK
                            // item, and if that block is missing or empty the old item stays; a
                            // null list stays null.
                            viewModel.recyclerItems.value = viewModel.recyclerItems.value?.map { blockItem ->
                                if (blockItem is CheckoutButtonItem.State) {
                                    viewModel.blocks["BUTTON_BLOCK"]?.also { blockItems ->
                                        blockItems.firstOrNull()?.also { item -> return@map item }
                                    }
                                }
                                blockItem
                            }
                        }
                    }
                }
            }
        }
    }
}
