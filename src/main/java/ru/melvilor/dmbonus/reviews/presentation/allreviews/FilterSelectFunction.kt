/*
 * A one-argument function object bound to an AllReviewsViewModel2 that applies a chosen filter
 * only if the reviews interactor reports it available.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlin.jvm.internal.FunctionReferenceImpl

internal class FilterSelectFunction(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
) : FunctionReferenceImpl(
    /* arity = */ arity,
    /* receiver = */ receiver,
    /* owner = */ owner,
    /* name = */ name,
    /* signature = */ signature,
    /* flags = */ flags
), Function1<String, Unit> {

    override fun invoke(filter: String) {
        val vm = receiver as AllReviewsViewModel2
        // Availability from restored facets wins; facetsModel is used only when that is null, and
        // null is passed when both are.
        val value = vm.restoredFacets?.filterAvailability
            ?: vm.facetsModel?.filterAvailability
        if (vm.reviewsInteractor.isFilterAvailable(filter, value)) {
            // Applies just this one filter, keeping the current scroll position.
            vm.applyFilters(listOf(filter), needScrollToTop = false)
        }
    }
}
