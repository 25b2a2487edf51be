/*
 * Click action that resends the code through requestSmsInteractor and wires the result to the
 * navigation, progress and error handlers.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel

internal class ResendCodeClickAction(
    private val delegate: TelegramCodeTimerViewModel,
    private val authType: AuthTypeModel?,
    private val phone: String
) : (() -> Unit) {

    override fun invoke() {
        // catch sits below onEach and onStart, so it also handles failures thrown by the
        // navigation lambda; launchIn returns at once, leaving the request running in the delegate
        // scope.
        delegate.requestSmsInteractor.requestCode(authType, phone)
            .onEach(NavigateToSmsCodeLambda(delegate, authType))
            .onStart { SetProgressStateLambda(delegate)(this) }
            .catch { ErrorHandlingLambda(delegate)(this, it) }
            .launchIn(delegate.getDelegateScope())
    }
}
