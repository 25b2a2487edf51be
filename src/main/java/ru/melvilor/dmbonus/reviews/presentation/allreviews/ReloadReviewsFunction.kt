/*
 * A no-argument function object bound to an AllReviewsViewModel2 that resets all filters and
 * reloads the review list from the first range.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReloadReviewsFunction(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
) : FunctionReferenceImpl(
    /* arity = */ arity,
    /* receiver = */ receiver,
    /* owner = */ owner,
    /* name = */ name,
    /* signature = */ signature,
    /* flags = */ flags
), Function0<Unit> {

    override fun invoke() {
        val vm = receiver as AllReviewsViewModel2
        // The reset is tracked only when the view model has a product id.
        if (vm.productId != null) {
            vm.reviewsAnalytics.trackFiltersReset()
        }
        vm.selectedFilters.clear()
        vm.reviewsMapper.updateFilters(vm.restoredFacets, vm.isOwnTradeMark)
        // Loading placeholders are removed before loadRange(0) starts again from the first range.
        vm.removeLoadingItems()
        vm.loadRange(0)
    }
}
