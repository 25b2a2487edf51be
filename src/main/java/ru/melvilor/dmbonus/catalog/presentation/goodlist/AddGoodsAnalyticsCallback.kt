/*
 * Adapts the view model into a plain function value, forwarding every analytics event unchanged to
 * its filter-results analytics sender.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.GoodsListAddGoodsMapper

class AddGoodsAnalyticsCallback(
    private val viewModel: BaseGoodsListViewModel
) : (GoodsListAddGoodsMapper.AnalyticsEvent) -> Unit {

    override fun invoke(analyticsEvent: GoodsListAddGoodsMapper.AnalyticsEvent) {
        viewModel.sendViewFilterResultsAnalyticsEvent(analyticsEvent)
    }
}
