/*
 * Callable that submits the email typed into the view model's field. An empty value gets an inline
 * error and no request. Otherwise it shows progress and, in the view model scope, sends the alias
 * and code from the view model's args with the email. Success clears the error, shows a snackbar
 * and pops back; failure reports the error and puts an error on the field.
 */
package ru.melvilor.dmbonus.battlepass.presentation.email

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.battlepass.domain.usecase.RegisterUseCase
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class SubmitEmailReference(
    private val viewModel: BattlePassEmailViewModel,
): (() -> Unit) {

    override fun invoke() {
        viewModel.battlePassEmailFieldDelegate.let { emailDelegate ->
            val emailValue = emailDelegate.fieldModel.value
            // Only an exactly empty string counts as missing; a value of spaces goes on to the
            // request.
            if (emailValue.isEmpty()) {
                val emptyErrorText: String = emailDelegate.resManager.getString(R.string.battle_pass_email_empty)
                emailDelegate.updateState(
                    emailDelegate.fieldModel.copy(error = emptyErrorText),
                )
                // Idle is rendered here so the empty case never leaves progress showing.
                viewModel.renderRequestState(RequestState.Idle)

            } else {

                viewModel.sendingStateFlow.value = false

                emailDelegate.updateState(emailDelegate.fieldModel)

                // Progress stays on screen until one of the Idle calls below: null args, success
                // or failure.
                viewModel.renderRequestState(RequestState.Progress()) // loading state

                viewModel.viewModelScope.launch {
                    // runCatching turns an exception from the use case into a failure result for
                    // the fold below.
                    runCatching {
                        // With null args no request is made: the state goes back to Idle and
                        // return@launch leaves the coroutine, so the fold never runs.
                        viewModel.args?.let {
                            viewModel.sendBattlePassEmailUseCase.invoke(
                                RegisterUseCase.RegisterRequest(
                                    alias = it.alias,
                                    code = it.code,
                                    email = emailDelegate.fieldModel.value
                                )
                            )
                        } ?: run {
                            viewModel.renderRequestState(RequestState.Idle)
                            return@launch
                        }
                    }.let {
                        val errorHandler: ErrorReporter = viewModel.exceptionHandlerDelegate
                        val navigator: AppNavigator = viewModel.navigation

                        it.fold(
                            onSuccess = {
                                emailDelegate.updateState(
                                    emailDelegate.fieldModel.copy(error = null),
                                )

                                viewModel.renderRequestState(RequestState.Idle)

                                val emailSentText: String = viewModel.resManager.getString(R.string.battle_pass_email_sending_success)
                                val sentEmail = emailDelegate.fieldModel.value

                                navigator.showSnackbar(
                                    text = if (sentEmail.isNotEmpty()) "${emailSentText}: $sentEmail" else emailSentText,
                                )

                                navigator.pop() // pop back
                            },
                            onFailure = {

                                errorHandler.reportError(it, CallerFinder.findCaller(), false, true)

                                viewModel.sendingStateFlow.value = false

                                val sendErrorText: String = emailDelegate.resManager.getString(R.string.battle_pass_email_error)
                                emailDelegate.updateState(
                                    emailDelegate.fieldModel.copy(error = sendErrorText),
                                )
                                viewModel.renderRequestState(RequestState.Idle)
                            },
                        )
                    }
                }
            }
        }
    }

}
