/*
 * Suspending loader that requests goods ads for one filter and page through the view model's
 * loadBannersInteractor, returning the result as Any?.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import kotlinx.coroutines.CoroutineScope

class LoadGoodsLambda(
    private val scope: CoroutineScope,
    private val viewModel: GoodsListViewModel,
    private val filter: GoodsFilter,
    private val page: Int,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        // Called on the stored scope before the ads request, which also passes the view model's
        // current primaryNormal.
        scope.f()
        return viewModel.loadBannersInteractor.loadGoodsAds(filter, page, viewModel.primaryNormal)
    }
}
