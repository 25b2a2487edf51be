/*
 * Loads one page of answers to the question in args on the interactor's dispatcher, sorted by the
 * view model's current sort type as read at call time.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.review3.AnswersRequest
import ru.melvilor.dmbonus.model.reviews3.answers.AnswersResponse
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs

internal suspend fun QuestionViewModel.getAnswersRequest(
    args: ProductQuestionArgs,
    curPage: Int
): AnswersResponse {
    val interactor = reviews3Interactor
    // Pages hold 50 answers each
    return withContext(
        interactor.dispatcher,
        AnswersRequest(
            interactor,
            args.questionId,
            50,
            curPage * 50,
            questionsSortType.value,
            setOf(),
            null
        )
    )
}
