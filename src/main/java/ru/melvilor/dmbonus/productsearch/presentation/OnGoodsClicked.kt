package ru.melvilor.dmbonus.productsearch.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.boosting.BoostingType
import ru.melvilor.dmbonus.analytics2api.reporters.product.trackable.ProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.search.trackable.SearchSuggestTrackable
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.productdelegate.actiondelegates.getAnalyticsCategory

class OnGoodsClicked(
    private val receiver: ProductSearchViewModel
) : (String?, Goods, Int, Analytics.SuggestionType2) -> Unit {

    override fun invoke(
        query: String?,
        goods: Goods,
        position: Int,
        suggestType: Analytics.SuggestionType2
    ) {
        // The background search is launched without waiting. Tracking and navigation below run
        // whether or not query is present.
        if (!query.isNullOrEmpty()) {
            receiver.viewModelScope.launch {
                receiver.searchInBackground(query)
            }
        }

        receiver.searchAnalytics.onSearchSuggestClicked(SearchSuggestTrackable(position, suggestType.text))
        val saleOld = goods.prices?.old?.toDouble().orZero()
        val sale = goods.prices?.sale?.toDouble().orZero()
        // A positive old price is the full price. Otherwise the sale price is used and the
        // discount is zero. For example, old 1200 and sale 900 give price 1200 and discount 300.
        // Old 0 and sale 900 give price 900 and discount 0.
        val price = if (saleOld > 0) {
            saleOld
        } else {
            sale
        }
        val priceDiscount = price - sale
        val from = Analytics.ProductViewFrom.Search()
        receiver.productAnalytics.trackProduct(
            ProductTrackable(
                filterId = from.value,
                typeId = AnalyticsPage.SEARCH.value,
                periodId = BoostingType.fromFlags(goods.isStencil, goods.hasBoostingCoef),
                id = goods.id,
                goodsId = goods.goodsId,
                name = goods.goodsName,
                category = getAnalyticsCategory(receiver.productDelegateParamsMapper.map(goods)),
                price = price,
                subPrice = sale,
                priceDiscount = priceDiscount,
                quantity = 1,
                ratingToShow = goods.rating,
                ratingCountToShow = goods.reviewCount,
                containerId = goods.vendorId
            )
        )

        // A missing goods code becomes an empty string. The name argument receives parentId, and
        // query is the view model's lastQuery rather than the query passed in.
        receiver.navProduct.openProduct(
            directId = goods.id,
            code = goods.code ?: "",
            name = goods.parentId,
            fromView = Analytics.GoodsViewFrom.SEARCH_HISTORY_ITEM(),
            analyticsFrom = Analytics.ProductViewFrom.Search(),
            query = receiver.lastQuery
        )
    }
}
