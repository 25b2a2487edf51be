/*
 * Calls reviewsInteractor.unsubscribeFromQuestion with the question id as a string, catching any
 * Throwable into a Result. On success it stores the returned question in the view model, reloads
 * the question page with a null argument and shows a snackbar. On failure it reports the error and
 * sets an Error request state whose retry runs start().
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

internal class UnsubscribeQuestionAction(
    private val viewModel: AllQuestionsViewModel,
    private val question: Question,
) {

    suspend fun invoke() = viewModel.run {
        val result = try {
            Result.success(
                reviewsInteractor.unsubscribeFromQuestion(
                    this@UnsubscribeQuestionAction.question.questionId.toString()
                )
            )
        } catch (e: Throwable) {
            // The error is reported here, before it is wrapped, so the failure branch below only
            // has to update the request state.
            exceptionHandler.reportError(e, CallerFinder.findCaller(), false, true)
            Result.failure(e)
        }

        // At most one of the two branches below runs, because a Result holds either a value or an
        // exception.
        if (result.isSuccess) {
            this@run.question = result.getOrNull()
            loadQuestionPage(null)
            navigator.showSnackbar(
                resourceManager.getString(R.string.question_unsubscribe_snack_text),
                animated = true
            )
        }

        if (result.exceptionOrNull() != null) {
            requestState.value = RequestState.Error {
                start()
            }
        }
    }
}
