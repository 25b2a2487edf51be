/*
 * Publishes a finished row list to the view model. Only RecyclerItem entries go to regionItems,
 * and the request state becomes either idle or an empty screen whose button calls loadInitial.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectregion

import com.melvilor.recycli.adapters.RecyclerItem
import io.reactivex.rxjava3.functions.Consumer

import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresserror.RequestStateButton

class RegionItemsConsumer(private val viewModel: SelectRegionViewModel) : Consumer<List<Any>> {
    override fun accept(regionRecyclerItems: List<Any>) {
        with(viewModel) {
            regionItems.value = regionRecyclerItems.filterIsInstance<RecyclerItem>()
            // Emptiness is checked on the unfiltered list, so a list holding only non-RecyclerItem
            // entries still counts as content.
            if (regionRecyclerItems.isEmpty()) {
                requestState.value = RequestState.Empty(
                    image = R.drawable.ic_empty_search,
                    button = RequestStateButton(onClick = viewModel::loadInitial)
                )
            } else {
                requestState.setIdle()
            }
        }
    }
}
