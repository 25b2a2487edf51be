/*
 * Requests a new code for the stored phone and auth type when resend is clicked. onStart sets
 * progress before the request flow is collected, whatever its position in the chain. Each emission
 * navigates to code confirmation. Because catch comes after onEach, WhatsAppErrorHandler receives
 * errors from both the request and the navigation step.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel

internal class ResendCodeClickAction(
    private val presenter: WhatsAppCodeViewModel,
    private val authType: AuthTypeModel?,
    private val phone: String
) {

    operator fun invoke() {
        presenter.requestSmsInteractor
            .requestCode(authType, phone)
            .onEach(NavigateToConfirmCodeAction(presenter, authType)::invoke)
            .onStart(SetProgressStateAction(presenter)::invoke)
            .catch { WhatsAppErrorHandler(presenter)(it) }
            .launchIn(presenter.getDelegateScope())
    }

}
