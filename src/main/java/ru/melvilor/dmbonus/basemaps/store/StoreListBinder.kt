/*
 * List callback that ignores the list it is given, rebuilds the recycler items from the view
 * model's store filters delegate in multi-check mode, and binds them to the adapter.
 */
package ru.melvilor.dmbonus.basemaps.store

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem

class StoreListBinder(
    val screen: StoreSelectDeliveryController,
    val adapter: RecyclerAdapter,
) : (List<Any>) -> Unit {
    override fun invoke(state: List<Any>) {
        val items: List<RecyclerItem> = screen.viewModel.storesFiltersDelegate.buildStateItems(singleCheckableMode = false)
        adapter.bindState(items)
    }
}
