/*
 * Turns a failure from the SMS code flow into a message for the user. The exception type picks a
 * string resource, and the text is reported to analytics. The owning delegate then publishes an
 * Error state and quietly drops back to Idle. Its function type matches the handler that
 * Flow.catch expects; the collector it receives is not used.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.model.exception.AuthorizationException
import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneResult
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class CodeErrorMapperLambda(
    private val owner: SmsCodeVariantDelegate
) : suspend (FlowCollector<AuthPhoneResult>, Throwable) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<AuthPhoneResult>, throwable: Throwable) {
        // Only the three AuthorizationException subtypes get their own text. Any other throwable
        // falls back to the general error string.
        val errorResId = when (throwable) {
            is AuthorizationException.InvalidCodeException -> R.string.bonus_code_error
            is AuthorizationException.AttemptsExceededException -> R.string.cabinet_sms_code_attempts_exceeded_error
            is AuthorizationException.CodeExpiredException -> R.string.cabinet_sms_code_expired_error
            else -> R.string.general_toast_error
        }

        val errorMessage = owner.resManager.getString(errorResId)

        owner.analytics.reportWithSource(
            method = AuthVariantSocialModel.Phone.label.orEmpty(),
            codeType = "sms",
            codeText = errorMessage
        )

        // This call notifies the listener while requestState still holds the Error with its
        // message.
        owner.updateRequestState(RequestState.Error(message = errorMessage))
        // Reset the state without notifying the screen
        owner.requestState = RequestState.Idle
    }
}
