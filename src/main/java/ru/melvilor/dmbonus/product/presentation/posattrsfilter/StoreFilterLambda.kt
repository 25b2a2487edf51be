/*
 * Filters a store list with PosAttrsFilter.matchesStore and sets the matches, in input order, as
 * the view model's shownStores, replacing the previous list; an empty input gives an empty list.
 */
package ru.melvilor.dmbonus.product.presentation.posattrsfilter

import ru.melvilor.dmbonus.basket.api.model.PosAttrsFilter
import ru.melvilor.dmbonus.domain.legacy.model.store.Store

class StoreFilterLambda(private val viewModel: PosAttrsFilterViewModel) : (PosAttrsFilter, List<Store>) -> Unit {

    override fun invoke(attrsFilter: PosAttrsFilter, posList: List<Store>) {
        val totalList = arrayListOf<Store>()
        posList.forEach { store ->
            if (attrsFilter.matchesStore(store)) {
                totalList.add(store)
            }
        }
        viewModel.shownStores = totalList
    }

}
