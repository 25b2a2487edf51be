/*
 * Fetches the reviewed-products model and the goods behind the distinct parent ids of reviewable
 * products, then writes the outcome into the PendingReviewsDelegate's state. An empty product list
 * clears the items and stops loading. Otherwise the model is stored and passed to updateItems. A
 * failure in either fetch clears the items and stops loading as well.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.reviews_api.model.ReviewedModel

class ReviewedGoodsLoader(private val viewModel: PendingReviewsDelegate) {

    suspend operator fun invoke() {
        runCatching {
            val model = viewModel.reviewsInteractor.getReviewedModel()
            model to loadParentGoods(model)
        }.onSuccess { (model, parentGoods) ->
            viewModel.parentGoods = parentGoods
            if (model.products.isNullOrEmpty()) {
                viewModel.itemsState.value = null
                viewModel.loadingState.value = false
            } else {
                viewModel.model = model
                viewModel.updateItems(model)
            }
            PendingReviewsDelegate.reportPendingReviewError(viewModel, null)
        }.onFailure { error ->
            PendingReviewsDelegate.reportPendingReviewError(viewModel, error)
            viewModel.itemsState.value = null
            viewModel.loadingState.value = false
        }
    }

    /**
     * Returns null when products is null. The filter rejects every product while reviews3Criterias
     * is true. Parents A, A, B lead to two sequential loadProduct calls.
     */
    private suspend fun loadParentGoods(model: ReviewedModel): List<Goods>? =
        model.products?.filter { !viewModel.reviews3Criterias && viewModel.reviewsInteractor.isReviewable(it) }
            ?.mapNotNull { it.parentId }
            ?.toSet()
            ?.map { viewModel.productCardInteractor.loadProduct(it, false).item }
}
