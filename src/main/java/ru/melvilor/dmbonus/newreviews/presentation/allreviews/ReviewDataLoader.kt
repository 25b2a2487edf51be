package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ru.melvilor.dmbonus.domain.legacy.model.delivery.Delivery
import ru.melvilor.dmbonus.model.newreviews.model.NewReview
import ru.melvilor.dmbonus.model.product.Product

/**
 * Загрузчик доп. данных для отзыва, как например product и delivery.
 *
 * Оба запроса запускаются параллельно, результаты присваиваются по очереди:
 * сначала product, затем delivery.
 * */
private class ReviewDataLoader(
    private val productResponse: Ref.ObjectRef<Product>,
    private val deliverResponse: Ref.ObjectRef<Delivery>,
    private val model: AllReviewsViewModel,
    private val review: NewReview,
) {

    suspend fun load(scope: CoroutineScope) {
        // Both async calls start before either await, so the two loads overlap. Awaiting one
        // before starting the other would run them one after another.
        val productDeferred = scope.async { ProductDeferred(model, review)() }
        val deliveryDeferred = scope.async { DeliveryDeferred(model, review)() }

        // If the product load throws, await rethrows it here and deliverResponse is never
        // assigned.
        productResponse.element = productDeferred.await()
        deliverResponse.element = deliveryDeferred.await()
    }
}
