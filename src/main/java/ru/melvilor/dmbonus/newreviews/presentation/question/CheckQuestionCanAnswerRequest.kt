/*
 * Fetches the can-answer result for the question in args by passing CanAnswerRequest as the
 * suspend block of withContext, so it runs on the reviews interactor's dispatcher and its value is
 * returned.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.CanAnswer
import ru.melvilor.dmbonus.domain.review3.CanAnswerRequest
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs

internal suspend fun QuestionViewModel.checkQuestionCanAnswerRequest(
    args: ProductQuestionArgs,
): CanAnswer {
    val interactor = reviews3Interactor
    return withContext(
        interactor.dispatcher,
        CanAnswerRequest(interactor, args.questionId, null)
    )
}
