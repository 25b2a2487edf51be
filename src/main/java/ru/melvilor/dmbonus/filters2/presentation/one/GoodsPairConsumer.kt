/*
 * Stores a loaded pair of initial and filtered goods lists on the view model, returns the request
 * state to idle and rebuilds the filter rows. With refresh, it also reapplies the filters.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class GoodsPairConsumer(
    private val viewModel: FiltersSecondOneViewModel,
    private val replace: Boolean,
    private val refresh: Boolean
) : Consumer<Pair<GoodsList, GoodsList>> {
    override fun accept(t: Pair<GoodsList, GoodsList>) {
        viewModel.initialGoodsList = t.first
        // With replace, the new list's other fields are taken but the current items stay, or
        // become an empty list if there were none.
        viewModel.goodsList = if (replace) {
            t.second.copy(items = viewModel.goodsList?.items ?: ArrayList())
        } else {
            t.second
        }
        viewModel.requestState.value = RequestState.Idle
        if (viewModel.initialGoodsList == null) {
            viewModel.initialGoodsList = viewModel.goodsList
        }
        viewModel.buildFilterItems()
        if (refresh) viewModel.applyFilters()
    }
}
