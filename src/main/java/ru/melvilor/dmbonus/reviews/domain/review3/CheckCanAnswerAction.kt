/*
 * Decides whether the user may answer for a product. If the auth checker allows it, the answer
 * state loaded for productId is returned. Otherwise it returns CanAnswer(false, null) without
 * calling the repository.
 */
package ru.melvilor.dmbonus.reviews.domain.review3

import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.CanAnswer

class CheckCanAnswerAction(
    private val facade: ReviewsInteractor,
    private val productId: String,
) {
    suspend operator fun invoke(): CanAnswer {
        return if (facade.authStateUseCase.checker.canAnswer()) {
            facade.repository.loadQuestionAnswers(productId)
        } else {
            CanAnswer(false, null)
        }
    }
}
