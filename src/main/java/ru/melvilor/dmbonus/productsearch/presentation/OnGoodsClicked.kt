/*
 * Handles a tap on a product suggestion. It may launch a background search for the typed text and
 * reports the suggestion click. It then works out the price, final price and discount and sends
 * them with the product's details to product analytics before opening the product page. Navigation
 * runs last, after both reports.
 */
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
        // An empty or null query skips the background search, which is not awaited.
        if (!query.isNullOrEmpty()) {
            receiver.viewModelScope.launch {
                receiver.searchInBackground(query)
            }
        }

        receiver.searchAnalytics.onSearchSuggestClicked(SearchSuggestTrackable(position, suggestType.text))
        // A missing price becomes 0 through orZero, so the arithmetic below never sees null.
        val saleOld = goods.prices?.old?.toDouble().orZero()
        val sale = goods.prices?.sale?.toDouble().orZero()
        // The old price counts as the full price only when it is positive. Otherwise the sale
        // price is used. Example: old 500 and sale 400 give price 500. Old 0 and sale 400 give
        // price 400.
        val price = if (saleOld > 0) {
            saleOld
        } else {
            sale
        }
        // The discount is full price minus final price. Old 500 and sale 400 give 100. With no old
        // price the discount is 0, and with both prices missing every value is 0.
        val priceDiscount = price - sale
        val from = Analytics.ProductViewFrom.Search()
        // The product is reported as a single unit from the search list. Its boost type comes from
        // the stencil and boosting flags.
        receiver.productAnalytics.trackProduct(
            ProductTrackable(
                listId = from.value,
                itemListName = AnalyticsPage.SEARCH.value,
                boostType = BoostingType.fromFlags(goods.isStencil, goods.hasBoostingCoef),
                itemId = goods.id,
                productId = goods.goodsId,
                name = goods.getGoodsName(),
                productCategory = getAnalyticsCategory(receiver.productDelegateParamsMapper.map(goods)),
                price = price,
                finalPrice = sale,
                discount = priceDiscount,
                quantity = 1,
                rating = goods.rating,
                reviewsCount = goods.reviewCount,
                vendorId = goods.vendorId
            )
        )

        // The product page of the goods, as its navigator opens one (no variant chosen).
        receiver.navProduct.openProduct(goods.id, null, Analytics.GoodsViewFrom.SEARCH_HISTORY_ITEM())
    }
}
