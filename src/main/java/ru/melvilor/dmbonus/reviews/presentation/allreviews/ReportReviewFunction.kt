/*
 * A five-argument function object bound to an AllReviewsViewModel2 that opens a single review
 * through the reviews delegate, combining the tapped item's values with the view model's own
 * product and variant state.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import kotlin.jvm.internal.AdaptedFunctionReference
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

internal class ReportReviewFunction(
    arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int,
) : AdaptedFunctionReference(
    /* arity = */ arity,
    /* receiver = */ receiver,
    /* owner = */ owner,
    /* name = */ name,
    /* signature = */ signature,
    /* flags = */ flags
), Function5<String, Goods?, String, Float, Int, Unit> {

    override fun invoke(
        reviewId: String,
        productGoods: Goods?,
        productId: String,
        rating: Float,
        initialVariantId: Int
    ) {
        val vm = receiver as AllReviewsViewModel2

        // Both product ids are sent, the item's productId and vm.productId, and both variant ids,
        // vm.initialVariantId and the item's initialVariantId, along with vm.selectedProductId;
        // isListReview true marks the review as opened from the list.
        vm.reviewsDelegate.openReview(
            reviewId,
            productId,
            productGoods,
            vm.selectedProductId,
            vm.initialVariantId,
            vm.productId,
            rating,
            initialVariantId,
            isListReview = true,
        )
    }
}
