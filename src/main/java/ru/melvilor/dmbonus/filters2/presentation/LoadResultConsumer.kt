/*
 * Stores a successful load: the first list becomes initialGoodsList and the second becomes
 * goodsList. Both request states return to Idle and the filter configuration is reapplied. When
 * refreshAfterLoad is set, applyAndClose runs last.
 */
package ru.melvilor.dmbonus.filters2.presentation

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class LoadResultConsumer(
    private val viewModel: FiltersSecondViewModel,
    private val refreshAfterLoad: Boolean
) : Consumer<Pair<GoodsList, GoodsList>> {
    override fun accept(it: Pair<GoodsList, GoodsList>) {
        viewModel.initialGoodsList = it.first
        viewModel.goodsList = it.second

        viewModel.goodsRequestState.value = RequestState.Idle
        viewModel.requestState.value = RequestState.Idle
        if (viewModel.initialGoodsList == null) {
            viewModel.initialGoodsList = viewModel.goodsList
        }

        viewModel.applyFiltersConfiguration()
        if (refreshAfterLoad) viewModel.applyAndClose()
    }
}
