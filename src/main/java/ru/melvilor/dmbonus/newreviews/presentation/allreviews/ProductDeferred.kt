/*
 * A suspendable call object that gets one review's product through the view model's
 * productCardInteractor and is started by invoking it.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import ru.melvilor.dmbonus.model.newreviews.model.NewReview
import ru.melvilor.dmbonus.model.product.Product

/**
 * Загружает товар, к которому относится отзыв.
 * */
internal class ProductDeferred(
    private val model: AllReviewsViewModel,
    private val review: NewReview,
) {
    /**
     * Returns whatever loadProduct gives for review.productId, and any failure there reaches the
     * caller.
     */
    suspend operator fun invoke(): Product {
        return model
            .productCardInteractor
            .loadProduct(review.productId)
    }
}
