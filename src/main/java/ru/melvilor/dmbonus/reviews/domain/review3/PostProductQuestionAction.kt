/*
 * Sends a prebuilt question request through the repository held by
 * ProductQuestionRepositoryHolder. The request is posted as given, with no checks or mapping at
 * this point.
 */
package ru.melvilor.dmbonus.reviews.domain.review3

import ru.melvilor.dmbonus.reviews.network.model.request.PostProductQuestionRequest

class PostProductQuestionAction(
    private val holder: ProductQuestionRepositoryHolder,
    private val request: PostProductQuestionRequest,
) {
    suspend operator fun invoke() {
        holder.repository.postQuestion(request)
    }
}
