/*
 * Sends a prebuilt answer request through the repository held by ProductAnswerRepositoryHolder.
 * The request is posted as given, with no checks or mapping at this point.
 */
package ru.melvilor.dmbonus.reviews.domain.review3

import ru.melvilor.dmbonus.reviews.network.model.request.PostProductAnswerRequest

class PostProductAnswerAction(
    private val holder: ProductAnswerRepositoryHolder,
    private val request: PostProductAnswerRequest,
) {
    suspend operator fun invoke() {
        holder.repository.postAnswer(request)
    }
}
