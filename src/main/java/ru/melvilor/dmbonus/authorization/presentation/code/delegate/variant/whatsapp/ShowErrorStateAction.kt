/*
 * Handles a failed code check. It maps the exception type to a string resource, resolves that
 * resource, and reports the text to analytics. It then sets an Error state with that text, calls
 * the parent listener and resets the state to Idle.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.domain.model.exception.AuthorizationException
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

internal class ShowErrorStateAction(
    private val presenter: WhatsAppCodeInputDelegate
) {

    suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) {
        // Only the three listed AuthorizationException subtypes get their own messages; any other
        // throwable falls back to the general error text.
        val text = when(error) {
            is AuthorizationException.InvalidCodeException ->
                R.string.bonus_code_error
            is AuthorizationException.AttemptsExceededException ->
                R.string.cabinet_sms_code_attempts_exceeded_error
            is AuthorizationException.CodeExpiredException ->
                R.string.cabinet_sms_code_expired_error
            else -> R.string.general_toast_error
        }.let { res ->
            presenter.resManager.getString(res)
        }

        presenter.analytics.reportWithSource("phone", "whatsapp", text)

        // The order is Error, then the listener call, then Idle. The listener therefore sees the
        // error state, and the delegate always ends in Idle.
        presenter.state = RequestState.Error(message = text)
        presenter.parentListener?.onSuccess()
        presenter.state = RequestState.Idle
    }

}
