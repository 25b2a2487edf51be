/*
 * Rx mapping function: while holding the view model's lock it computes POS attributes from the
 * incoming stores, then wraps each store in a StoreContainer, keeping order and count.
 */
package ru.melvilor.dmbonus.product.presentation.poslist

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.ui.storesmap.StoreContainer

class StoreContainerMapper(val viewModel: PosListViewModel) : Function<List<Store>, List<StoreContainer>> {
    override fun apply(posList: List<Store>): List<StoreContainer> {
        synchronized (viewModel.lock) {
            viewModel.posServicesDelegate.computePosAttrs(posList)
        }
        return posList.map { StoreContainer(it) }
    }
}
