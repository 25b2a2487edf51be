/*
 * Sends a question or answer in the view model's scope, clearing the sending flag on every
 * outcome. On failure it reports the error and shows a snackbar. On success it closes this screen
 * and opens the success screen matching the argument type.
 */
package ru.melvilor.dmbonus.reviews.presentation.writequestion

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.legacy.model.nav.WriteProductQuestionArgs
import ru.melvilor.dmbonus.reviews_api.nav.model.SuccessfullySentProductQuestionArgs
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

internal class ScopeLauncherReference(
    val viewModel: WriteProductQuestionViewModel
) : Function0<Unit> {

    override fun invoke() {
       viewModel.viewModelScope.launch {
           // Any type other than Question, including null args, falls back to add_answer.
           val eventID = if (viewModel.args?.type is WriteProductQuestionArgs.Type.Question) {
               "add_question"
           } else {
               "add_answer"
           }


           try {
               viewModel.sendQuestionOrAnswer()
           } catch (e: CancellationException) {
               viewModel.isSending = false
               throw e
           } catch (e: Throwable) {
               viewModel.generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), true, true)
               viewModel.logError(eventID, e)
               viewModel.isSending = false
               viewModel.updateSendButton()
               viewModel.nav.showSnackbar(viewModel.resManager.getString(R.string.found_best_price_request_best_price_error))
               // Returning here skips the pop and success navigation below.
               return@launch
           }

           viewModel.isSending = false
           viewModel.updateSendButton()
           viewModel.nav.pop()

           val questionType = viewModel.args?.type
           // A null type matches neither branch, so the screen is popped but no success screen
           // opens.
           when (questionType) {
               is WriteProductQuestionArgs.Type.Question -> {
                   viewModel.navReview.openSuccessfullySentProductQuestion(
                     SuccessfullySentProductQuestionArgs(
                       type = SuccessfullySentProductQuestionArgs.Type.Question
                     )
                   )
               }
               is WriteProductQuestionArgs.Type.Answer -> {
                   viewModel.navReview.openSuccessfullySentProductQuestion(
                     SuccessfullySentProductQuestionArgs(
                       type = SuccessfullySentProductQuestionArgs.Type.Answer
                     )
                   )
               }
           }
           // Called with no throwable after a successful send, using the same event ID as the
           // failure path.
           viewModel.logError(eventID, null)
       }
    }
}
