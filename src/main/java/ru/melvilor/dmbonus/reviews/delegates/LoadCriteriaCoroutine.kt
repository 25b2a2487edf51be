/*
 * Loads review criteria into the view model, logs the result, and calls onDone once on both
 * success and failure.
 */
package ru.melvilor.dmbonus.reviews.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class LoadCriteriaCoroutine(
    private val goods: Goods?,
    private val productId: String,
    private val viewModel: ReviewCriteriaViewModel,
    private val onDone: () -> Unit
) {
    suspend operator fun invoke() {
        try {
            // The id falls back from goods.parentId to goods.id to productId; on failure
            // criteriaModels keeps its old value.
            viewModel.criteriaModels = viewModel.review3Interactor
                .loadCriterias(goods?.parentId ?: goods?.id ?: productId)
        } catch (error: Throwable) {
            viewModel.reportSendError(productId, error)
            onDone()
            return
        }
        viewModel.reportSendError(productId, null)
        onDone()
    }
}
