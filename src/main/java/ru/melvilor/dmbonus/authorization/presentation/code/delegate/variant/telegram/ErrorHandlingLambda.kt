/*
 * Catch handler for the code-request flow in ResendCodeClickAction. It marks the timer state as
 * failed, then picks a reaction by the error's type: a deleted account, a blocked network,
 * exceeded attempts or anything else. It acts through navigation, the full-screen error and the
 * snackbar reached via the TelegramCodeTimerViewModel it wraps.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.domain.model.exception.AuthorizationException
import ru.melvilor.dmbonus.authorization.presentation.base.delegate.SmsCodeResendDelegate
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

internal class ErrorHandlingLambda(
    private val delegate: TelegramCodeTimerViewModel
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        // Set first, so the timer shows the error state in every branch below, including the
        // fallback one.
        delegate.timerState.value = RequestState.Error()
        // The wrapped cause, if present, decides how the error is handled
        val cause = error.cause ?: error
        when (cause) {
            is AuthorizationException.DeletedAccountException -> {
                // A deleted account leaves the flow: global navigation runs first, then the auth
                // flow is finished.
                delegate.navigation.navigateToGlobal(false)
                delegate.navAuthorization.finishAuth()
            }

            is AuthorizationException.BlockedNetworkException -> {
                delegate.navFullScreenError.show(
                    message = delegate.resManager.getString(R.string.cabinet_auth_vpn_error_message),
                    buttonText = delegate.resManager.getString(R.string.cabinet_auth_vpn_error_action_button),
                    popBack = false
                )
            }

            is AuthorizationException.AttemptsExceededException -> {
                // With no current timer model the delegate keeps its old model, yet resetTimer
                // below still runs.
                val newModel = delegate.timerModel?.let { model ->
                    SmsCodeResendDelegate.DataModel.withDefaultDuration(model)
                }
                if (newModel != null) {
                    delegate.timerDelegate.currentModel = newModel
                }
                delegate.timerDelegate.resetTimer()
                delegate.navigation.showDmSnackbar(
                    delegate.snackbarArgumentsMapper.createErrorSnackbarArgs(
                        message = delegate.resManager.getString(R.string.cabinet_sms_code_not_deliverable_error)
                    )
                )
            }

            else -> {
                // Any cause not matched above gets the generic error text in a snackbar.
                delegate.navigation.showDmSnackbar(
                    delegate.snackbarArgumentsMapper.createErrorSnackbarArgs(
                        message = delegate.resManager.getString(R.string.general_toast_error)
                    )
                )
            }
        }
    }
}
