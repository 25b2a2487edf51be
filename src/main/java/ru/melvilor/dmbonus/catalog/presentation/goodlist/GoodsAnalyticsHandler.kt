/*
 * Handles a click on a goods item. It builds the delegate model, derives an unavailability reason
 * and passes both to the goods delegate with the page, labels and source label. When the goods
 * carry an impression content id, it then sends that id as analytics in the view model scope. The
 * handler is bound at construction to one view model, page and source.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.labels.GoodsLabelsMapper

internal class GoodsAnalyticsHandler(
	private val viewModel: BaseGoodsListViewModel,
	private val pageAnalytics: AnalyticsPage,
	private val sourceLabel: String
) : Function3<Goods, BaseGoodsListViewModel.ListingType, Int?, Unit> {

	override fun invoke(goods: Goods, used: BaseGoodsListViewModel.ListingType, position: Int?) {
		with(viewModel) {
			val productDelegateModel = productDelegateParamsMapper.map(goods)
			// When availability is null, the reason is UNDEFINED whatever the online and offline
			// flags say. Otherwise, online only gives INSTORE_UNAVAILABLE, offline only gives
			// STOCK_UNAVAILABLE, neither gives NOT_AVAILABLE, and both give UNDEFINED.
			val unavailableReason = if (goods.available == null) {
				Analytics.UnavailableReason2.UNDEFINED
			} else {
				val availableOnline = goods.availableOnline
				val availableOffline = goods.availableOffline
				when {
					!availableOnline && !availableOffline -> Analytics.UnavailableReason2.NOT_AVAILABLE
					availableOnline && !availableOffline -> Analytics.UnavailableReason2.INSTORE_UNAVAILABLE
					!availableOnline && availableOffline -> Analytics.UnavailableReason2.STOCK_UNAVAILABLE
					else -> Analytics.UnavailableReason2.UNDEFINED
				}
			}
			// The position is passed only for SEARCH listings; every other listing type sends
			// null. Null labels stay null, and labels the mapper turns into null are dropped.
			goodsDelegate.onGoodsClick(
				model = productDelegateModel,
				position = position.takeIf { used == BaseGoodsListViewModel.ListingType.SEARCH },
				unavailableReason = unavailableReason,
				data = GoodsDelegateAnalyticsData(
					analyticsPage = pageAnalytics,
				    labels = goods.labels?.mapNotNull { label ->
						GoodsLabelsMapper.mapGoodsLabelsToAnalyticsLabels(label)
					}
				),
				sourceLabel = sourceLabel,
			)

			// The send runs in a coroutine tied to viewModelScope, so it is cancelled when the
			// view model is cleared.
			val contentId = goods.impressionContentId
			if (contentId != null) {
				viewModelScope.launch {
					sendAnalytics(contentId)
				}
			}
		}
	}
}
