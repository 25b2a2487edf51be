/*
 * Loads the question named by args.questionId by running QuestionRequest as the withContext block
 * on the reviews interactor's dispatcher, and returns the Question it yields.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.domain.review3.QuestionRequest
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs

internal suspend fun QuestionViewModel.getQuestionRequest(
    args: ProductQuestionArgs,
): Question {
    val interactor = reviews3Interactor
    return withContext(
        interactor.dispatcher,
        QuestionRequest(interactor, args.questionId, null)
    )
}
