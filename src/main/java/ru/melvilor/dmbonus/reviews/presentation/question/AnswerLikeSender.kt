/*
 * Sends a customer's reaction to one answer through the view model's reviews interactor and
 * applies the outcome to shared view model state. Success patches the matching entry in
 * viewModel.questions and reloads the question page. Failure sets an error request state whose
 * retry calls start().
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.ext.toRuLower
import kotlin.coroutines.cancellation.CancellationException

internal class AnswerLikeSender(private val viewModel : AllQuestionsViewModel, private val answerId: Long, private val reaction : CustomerLike) {
    suspend fun send() {
        val result = try {
            Result.success(viewModel.reviewsInteractor.setAnswerReaction(answerId.toString(), reaction))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of being reported and shown
            // as an error.
            throw e
        } catch (e: Throwable) {
            viewModel.exceptionHandler.reportError(e, CallerFinder.findCaller(), false, true)
            Result.failure(e)
        }
        result.onSuccess { answer ->
            viewModel.questions.firstOrNull { it.id==answerId }?.apply {
                currentCustomerReaction = reaction.name.toRuLower()
                likes = answer.likes
                dislikes = answer.dislikes
            }
            viewModel.loadQuestionPage(null)
        }.onFailure {
            viewModel.requestState.value = RequestState.Error(
                reloadClicked = { viewModel.start() }
            )
        }
    }
}
