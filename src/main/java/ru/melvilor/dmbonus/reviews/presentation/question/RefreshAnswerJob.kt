/*
 * Deletes the customer's reaction on an answer and copies the returned like and dislike counts
 * into the matching entry. It then calls loadQuestionPage with null.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder

internal class RefreshAnswerJob(private val viewModel: AllQuestionsViewModel, private val answerId: Long) {
    suspend fun run() {
        val answer = try {
            viewModel.reviewsInteractor.deleteAnswerReaction(answerId.toString())
        } catch (t: Throwable) {
            viewModel.exceptionHandler.reportError(t, CallerFinder.findCaller(), false, true)
            // Retrying reloads the page held in loadedPage.
            viewModel.requestState.value = RequestState.Error(reloadClicked = { viewModel.loadQuestions(viewModel.loadedPage) })
            return
        }
        // If no entry matches answerId, the safe calls skip the update, but the page still
        // reloads.
        viewModel.questions.find { it.id == answerId }.apply {
            this?.currentCustomerReaction = null
            this?.likes = answer.likes
            this?.dislikes = answer.dislikes
        }
        viewModel.loadQuestionPage(null)
    }
}
