/*
 * Fetches delivery info for the product a review belongs to, looking it up by the review's product
 * id.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import ru.melvilor.dmbonus.domain.legacy.model.delivery.Delivery
import ru.melvilor.dmbonus.model.newreviews.model.NewReview

suspend fun AllReviewsViewModel.loadReviewDelivery(reviewResponse: NewReview): Delivery? {
    return productCardInteractor.loadDeliveryInfo(
        productId = reviewResponse.productId,
    )
}
