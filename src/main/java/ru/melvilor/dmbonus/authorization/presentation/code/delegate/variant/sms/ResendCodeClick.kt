/*
 * On each click, starts a new code request for the given phone and auth type, collected in the
 * delegate's scope.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.utils.domain.extensions.toStateFlow

internal class ResendCodeClick(
    private val delegate: AuthConfirmDefaultCodeTimerDelegate,
    private val authType: AuthTypeModel?,
    private val phone: String,
) : () -> Unit {
    override fun invoke() {
        with(delegate) {
            // catch comes after onStart and onEach, so it also handles exceptions thrown by the
            // progress and completion handlers, not only by the request.
            requestSmsInteractor.requestCode(model = authType, phone = phone)
                .toStateFlow
                .onEach { CodeResendCompletion(delegate)() }
                .onStart { ShowProgressHandler(delegate)(this) }
                .catch { CodeRequestErrorHandler(delegate)(it) }
                .launchIn(getDelegateScope())
        }
    }
}
