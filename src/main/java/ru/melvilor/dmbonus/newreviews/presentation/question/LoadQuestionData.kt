/*
 * Builds the view model's RequestResult for one answers page, chosen by curPage, from three
 * requests started as async children of the receiver scope.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs

// Runs the answers, question and can-answer requests in parallel and combines their results
internal suspend fun CoroutineScope.loadQuestionData(
    viewModel: QuestionViewModel, args: ProductQuestionArgs, curPage: Int
): QuestionViewModel.RequestResult {
    val requestAnswers = async {
        viewModel.getAnswersRequest(
            args = args, curPage = curPage
        )
    }
    val requestQuestion = async {
        viewModel.getQuestionRequest(
            args = args,
        )
    }
    val requestCanAnswer = async {
        viewModel.checkQuestionCanAnswerRequest(
            args = args,
        )
    }

    // await rethrows a failed request's exception, so a RequestResult is built only when all three
    // succeed. The awaits run in a fixed order, but all three requests are already running by
    // then.
    return QuestionViewModel.RequestResult(
        requestAnswers.await(), requestQuestion.await(), requestCanAnswer.await()
    )
}
