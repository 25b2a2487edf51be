/*
 * Turns a failed code confirmation into a message, reports it, and briefly publishes it as an
 * error state. Unlike showError, it does not close authorization.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.domain.model.exception.AuthorizationException
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

class VkCodeErrorCollector(
    private val owner: AuthConfirmVkCodeDelegate
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        // Three AuthorizationException subtypes get their own strings, and anything else falls
        // back. For example, a CodeExpiredException yields cabinet_sms_code_expired_error, while
        // an IOException yields general_toast_error.
        val stringRes = when (error) {
            is AuthorizationException.InvalidCodeException -> R.string.bonus_code_error
            is AuthorizationException.AttemptsExceededException -> R.string.cabinet_sms_code_attempts_exceeded_error
            is AuthorizationException.CodeExpiredException -> R.string.cabinet_sms_code_expired_error
            else -> R.string.general_toast_error
        }

        val resolvedMessage = owner.resourceManager.getString(stringRes)

        owner.analytics.reportWithSource(
            "phone",
            "vk",
            resolvedMessage
        )

        // Error holds only while onSuccess runs and is replaced by Idle right after, so only code
        // that reads state during that callback sees the message.
        owner.state = RequestState.Error(message = resolvedMessage)

        owner.parentListener?.onSuccess()

        owner.state = RequestState.Idle
    }
}
