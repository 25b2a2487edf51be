/*
 * Requests a new code for the phone on tap and wires the result to the presenter. The presenter
 * shows progress on start and opens SMS confirmation on a value. Errors go to CodeErrorHandler.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.utils.domain.extensions.toStateFlow

class ResendCodeOnClick(
    private val presenter: ConfirmCodeViewModel,
    private val authType: AuthTypeModel?,
    private val phone: String
) {
    
    operator fun invoke() {
        // catch sits downstream of onEach and onStart, so exceptions thrown inside
        // ResendSmsCodeLambda or SetProgressStateLambda reach CodeErrorHandler too. The collection
        // runs in the presenter's delegate scope.
        presenter.requestSmsInteractor
            .requestCode(authType, phone)
            .toStateFlow
            .onEach(ResendSmsCodeLambda(presenter, authType))
            .onStart { SetProgressStateLambda(presenter)(this) }
            .catch { CodeErrorHandler(presenter)(it) }
            .launchIn(presenter.getDelegateScope())
    }
}
