/*
 * Sets or removes the customer's reaction on a question, stores the returned question in the view
 * model and calls loadQuestionPage with null.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder

internal class LoadQuestionJob(private val viewModel: AllQuestionsViewModel, private val customerLike: CustomerLike?, private val questionId: String) {
    suspend fun run() {
        val question = try {
            // A null customerLike means the reaction is deleted instead of set.
            if (customerLike != null) viewModel.reviewsInteractor.setQuestionReaction(questionId, customerLike) else viewModel.reviewsInteractor.deleteQuestionReaction(questionId)
        } catch (t: Throwable) {
            viewModel.exceptionHandler.reportError(t, CallerFinder.findCaller(), false, true)
            // The retry action calls onSubscribeClick on the view model rather than repeating this
            // reaction request.
            viewModel.requestState.value = RequestState.Error(reloadClicked = { AllQuestionsViewModel.onSubscribeClick(viewModel) })
            // Returning early leaves the stored question unchanged and skips the page reload.
            return
        }
        viewModel.question = question
        viewModel.loadQuestionPage(null)
    }
}
