/*
 * Turns a failed code check into a message the user sees. Known authorization exceptions each pick
 * their own string, and any other error gets the general one. The message is reported to analytics
 * before the error state is published.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram

import ru.melvilor.dmbonus.authorization.domain.model.exception.AuthorizationException
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

internal class ErrorHandlerSuspend(
    private val delegate: TelegramCodeViewModel
) {

    suspend operator fun invoke(error: Throwable) {

        val messageResId = when (error) {
            is AuthorizationException.InvalidCodeException ->
                R.string.bonus_code_error
            is AuthorizationException.AttemptsExceededException ->
                R.string.cabinet_sms_code_attempts_exceeded_error
            is AuthorizationException.CodeExpiredException ->
                R.string.cabinet_sms_code_expired_error
            else -> R.string.general_toast_error
        }

        val message = delegate.resManager.getString(messageResId)

        delegate.analytics.reportWithSource("phone", "tg", message)

        // The parent listener is notified while the state is still Error, and the state goes back
        // to Idle right after.
        delegate.requestState = RequestState.Error(message = message)

        delegate.parentListener?.onSuccess()

        delegate.requestState = RequestState.Idle
    }
}
