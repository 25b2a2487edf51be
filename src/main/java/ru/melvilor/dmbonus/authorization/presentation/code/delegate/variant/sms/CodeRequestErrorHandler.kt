/*
 * Turns a failed SMS code request into a UI reaction. It marks codeState as Error, unwraps the
 * cause, and picks navigation or a snackbar by the exception type. When attempts are exceeded it
 * also resets the resend timer, first switching to the pending model at default duration if one
 * exists.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms

import ru.melvilor.dmbonus.authorization.domain.model.exception.AuthorizationException
import ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

internal class CodeRequestErrorHandler(private val delegate: AuthConfirmDefaultCodeTimerDelegate) {
    suspend operator fun invoke(exception: Throwable) {
        val errorState = RequestState.Error()
        with(delegate) {
            codeState.value = errorState
            // The cause is matched first, so an AuthorizationException wrapped in another
            // exception is still handled. A throwable with no cause is matched as it is.
            val e = exception.cause ?: exception
            val timerDelegate = timerDelegate
            when (e) {
                is AuthorizationException.DeletedAccountException -> {
                    // A deleted account goes back to the global graph and closes the auth flow.
                    navigation.navigateToGlobal(false)
                    navAuthorization.finishAuth()
                }

                is AuthorizationException.BlockedNetworkException -> {
                    navFullScreenError.show(
                        message = resManager.getString(R.string.cabinet_auth_vpn_error_message),
                        buttonText = resManager.getString(R.string.cabinet_auth_vpn_error_action_button),
                        popBack = false,
                    )
                }

                is AuthorizationException.AttemptsExceededException -> {
                    // If pendingTimerModel is null, both lets are skipped and currentModel stays
                    // unchanged before resetTimer is called.
                    pendingTimerModel
                        ?.let { SmsCodeResendDelegate.DataModel.withDefaultDuration(it) }
                        ?.let { timerDelegate.currentModel = it }
                    timerDelegate.resetTimer()
                    navigation.showDmSnackbar(
                        snackbarArgumentsMapper.createErrorSnackbarArgs(
                            message = resManager.getString(R.string.cabinet_sms_code_not_deliverable_error)
                        )
                    )
                }

                else -> {
                    // Only the cause is matched when one exists, so an AuthorizationException that
                    // wraps some other cause also ends up here with the generic snackbar.
                    navigation.showDmSnackbar(
                        snackbarArgumentsMapper.createErrorSnackbarArgs(
                            message = resManager.getString(R.string.general_toast_error)
                        )
                    )
                }
            }
        }
    }
}
