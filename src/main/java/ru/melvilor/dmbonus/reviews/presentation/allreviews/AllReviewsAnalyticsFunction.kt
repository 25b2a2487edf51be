/*
 * A no-argument function object bound to an AllReviewsViewModel2 receiver that opens the
 * write-review flow for the view model's current product, tagging it with the all-reviews
 * analytics section value.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.analytics.Analytics

internal class AllReviewsAnalyticsFunction(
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
        val section = Analytics.AnalyticsSection.ALL_REVIEWS
        // Nothing opens when productGoods or its id is null; the non-null id is passed alongside
        // the goods object itself.
        vm.productGoods?.id?.let {
            vm.reviewsDelegate.openWriteReview(vm.productGoods, it, vm.isOwnTradeMark, false, section.value)
        }
    }
}
