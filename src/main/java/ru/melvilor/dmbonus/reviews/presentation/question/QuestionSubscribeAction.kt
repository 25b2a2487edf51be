/*
 * Subscribes to a question through the view model's reviews interactor. On success it stores the
 * returned question, reloads the question page and shows a success snackbar. On failure it reports
 * the error and sets the view model's request state to an error whose reload action is a
 * QuestionRetryAction.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.Question
import ru.melvilor.dmbonus.nav.model.dmsnackbar.SnackbarItemArgs
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.zoo.R
import kotlin.coroutines.cancellation.CancellationException

class QuestionSubscribeAction(
    private val viewModel: AllQuestionsViewModel,
    private val question: Question
) {

    suspend fun subscribe() {

        // Any failure other than cancellation is passed to the exception handler and captured as a
        // failed Result instead of propagating.
        val result = try {
            // The question id is sent as a string, and the interactor's return value replaces
            // viewModel.question in onSuccess.
            Result.success(viewModel.reviewsInteractor.subscribeToQuestion(question.questionId.toString()))
        }
        catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working, so a cancelled subscribe neither
            // reports an error nor switches the screen to the error state.
            throw e
        }
        catch (e: Throwable) {

            viewModel.exceptionHandler.reportError(e, findCaller(), false, true)

            Result.failure(e)
        }

        result.onSuccess { question ->

            viewModel.question = question

            viewModel.loadQuestionPage(null)

            viewModel.apply {

                val title = resourceManager.getString2(R.string.question_subscribe_snack_title)

                val text = resourceManager.getString2(R.string.question_subscribe_snack_text)

                navigator.showSnackbarItem(
                    SnackbarItemArgs(
                        id = "info_snackbar_subscribe",
                        title = title,
                        subtitle = text,
                        theme = SnackbarItemArgs.SnackbarType.SUCCESS
                    )
                )
            }

        }

        result.onFailure {
            viewModel.requestState.value =
                RequestState.Error(reloadClicked = QuestionRetryAction(viewModel))
        }
    }
}
