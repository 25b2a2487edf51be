/*
 * Turns a failed code request into a reaction on the shared view model. The handler first marks
 * the request state as an error, then unwraps one level of cause. By exception type, it then
 * either leaves authorization, restarts the resend timer and shows a snackbar, opens a full-screen
 * network error or shows a generic error snackbar.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp

import ru.melvilor.dmbonus.authorization.domain.model.exception.AuthorizationException
import ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class WhatsAppErrorHandler(
    private val viewModel: WhatsAppCodeViewModel,
) {

    operator fun invoke(throwable: Throwable) {
        with(viewModel) {
            // This is set before the branch, so every failure path ends with the request in the
            // error state.
            state.value = RequestState.Error()

            // Only one level is unwrapped: a wrapper whose cause is DeletedAccountException takes
            // the deleted-account branch, and a throwable without a cause is matched as itself.
            val exception = throwable.cause ?: throwable

            when (exception) {
                is AuthorizationException.DeletedAccountException -> {
                    // A deleted account ends the authorization flow entirely instead of showing a
                    // message.
                    navigation.navigateToGlobal(false)
                    navAuthorization.finishAuth()
                }

                is AuthorizationException.AttemptsExceededException -> {
                    // The timer model is only replaced when a previous state exists
                    lastTimerState?.let { SmsCodeResendDelegate.DataModel.withDefaultDuration(it) }?.let {
                        timerDelegate.currentModel = it
                    }

                    // The reset runs whether or not the model was replaced, and after any
                    // replacement, so the restarted timer uses the default-duration copy when one
                    // was made.
                    timerDelegate.resetTimer()
                    navigation.showDmSnackbar(
                        snackbarArgumentsMapper.createErrorSnackbarArgs(
                            message = resManager.getString(R.string.cabinet_sms_code_not_deliverable_error)
                        )
                    )
                }

                is AuthorizationException.BlockedNetworkException -> {
                    // A blocked network gets a full-screen error with an action button instead of
                    // a snackbar.
                    navFullScreenError.show(
                        message = resManager.getString(R.string.cabinet_auth_vpn_error_message),
                        buttonText = resManager.getString(R.string.cabinet_auth_vpn_error_action_button),
                        popBack = false
                    )
                }

                else -> {
                    // Any other throwable, including AuthorizationException subtypes not listed
                    // above, gets the generic error snackbar.
                    navigation.showDmSnackbar(
                        snackbarArgumentsMapper.createErrorSnackbarArgs(
                            resManager.getString(R.string.general_toast_error)
                        )
                    )
                }
            }
        }
    }
}
