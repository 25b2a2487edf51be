/*
 * Turns a failed code-confirmation request into screen feedback by reading the view model's
 * navigators, timer delegate and resources. It always marks the request state as an error first,
 * then picks one reaction by exception type: leave the auth flow, show a full-screen network
 * error, restart the resend timer, or show a generic snackbar.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk

import ru.melvilor.dmbonus.authorization.domain.model.exception.AuthorizationException
import ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class CodeErrorHandler(private val viewModel: ConfirmCodeViewModel) {

    suspend operator fun invoke(throwable: Throwable) {
        val error = throwable
        // Set before branching, so every error path, including the fallback, leaves the screen in
        // the error state.
        viewModel.stateFlow.value = RequestState.Error()

        // A wrapped exception is matched by its cause; for example, a DeletedAccountException
        // wrapped in another exception still takes the first branch.
        when (val cause = error.cause ?: error) {
            is AuthorizationException.DeletedAccountException -> {
                // Global navigation runs before the auth flow is finished.
                viewModel.navigation.navigateToGlobal(false)
                viewModel.navAuthorization.finishAuth()
            }
            is AuthorizationException.BlockedNetworkException -> {
                viewModel.navFullScreenError.show(
                    viewModel.resManager.getString(R.string.cabinet_auth_vpn_error_message),
                    viewModel.resManager.getString(R.string.cabinet_auth_vpn_error_action_button),
                    false,
                )
            }
            is AuthorizationException.AttemptsExceededException -> {
                // A model is built only when the view model has stored one, so the delegate keeps
                // its current model otherwise.
                val timerModel = viewModel.timerModel?.let { SmsCodeResendDelegate.DataModel.withDefaultDuration(it) }
                if (timerModel != null) {
                    viewModel.timerDelegate.currentModel = timerModel
                }
                // The reset runs even when no new model was set.
                viewModel.timerDelegate.resetTimer()

                viewModel.navigation.showDmSnackbar(
                    viewModel.snackbarArgumentsMapper.createErrorSnackbarArgs(
                        viewModel.resManager.getString(R.string.cabinet_sms_code_not_deliverable_error)
                    )
                )
            }
            else -> {
                // Any other exception type gets the general error text.
                viewModel.navigation.showDmSnackbar(
                    viewModel.snackbarArgumentsMapper.createErrorSnackbarArgs(
                        viewModel.resManager.getString(R.string.general_toast_error)
                    )
                )
            }
        }
    }
}
