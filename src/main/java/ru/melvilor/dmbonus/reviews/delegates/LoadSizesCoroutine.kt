/*
 * Fetches variant ids with getByedProductVariants, turns the matching goods variants into size
 * options on the view model, logs the result and calls onDone once either way.
 */
package ru.melvilor.dmbonus.reviews.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class LoadSizesCoroutine(
    private val goods: Goods?,
    private val productId: String,
    private val viewModel: ReviewCriteriaViewModel,
    private val onDone: () -> Unit
) {
    suspend operator fun invoke() {
        try {
            viewModel.selectedProductIds = viewModel.orderRepository
                .ordersApi
                .getByedProductVariants(goods?.parentId?: goods?.id ?: productId)
        } catch (error: Throwable) {
            // Returning here skips the sizeOptions rebuild, so options from an earlier load
            // remain.
            viewModel.reportSendError(productId, error)
            onDone()
            return
        }
        // A variant becomes an option only if its id was fetched and it has a title; null goods or
        // variants give an empty list, e.g. titled variants A and B with only B fetched yield one
        // option.
        viewModel.sizeOptions = goods?.variants?.filter {
            it.id in viewModel.selectedProductIds
        }?.mapNotNull {
            ReviewCriteriaViewModel.SizeOption(
                size = it.title ?: return@mapNotNull null,
                productId = it.id
            )
        } ?: emptyList()
        viewModel.reportSendError(productId, null)
        onDone()
    }
}
