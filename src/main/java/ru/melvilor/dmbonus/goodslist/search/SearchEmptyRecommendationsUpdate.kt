/*
 * Refreshes the suggestions shown for an empty search and then signals completion.
 */
package ru.melvilor.dmbonus.goodslist.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics.AnalyticsSource2
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basket.api.RecommendationsMapper.ItemDisplayType

/**
 * viewModel is passed to the mapper separately from the receiver. onFinish runs once, whether the
 * load succeeds or fails.
 */
internal suspend fun SearchGoodsListViewModel.updateSearchEmptyRecommendations(
    viewModel: SearchGoodsListViewModel,
    onFinish: () -> Unit
) {
    // runCatching turns a load failure into the onFailure branch, so the exception is not
    // rethrown.
    runCatching {
        withContext(Dispatchers.IO) {
            loadSearchEmptyRecommendations()
        }
    }.onSuccess { recommendationsModel ->
        suggestionsState.value = recommendationsModel.takeIf { it.goods.isNotEmpty() }?.let {
            recommendationsMapper.map(
                model = recommendationsModel,
                delegate = goodsDelegate,
                viewModel = viewModel,
                displayType = ItemDisplayType.REGULAR,
                source2 = AnalyticsSource2.SearchEmpty,
                brands = null,
                quickCartSource = AnalyticsPage.SEARCH
            )
        }
        onFinish.invoke()
    }.onFailure {
        // A failed load clears any suggestions left from before.
        suggestionsState.value = null
        onFinish.invoke()
    }
}
