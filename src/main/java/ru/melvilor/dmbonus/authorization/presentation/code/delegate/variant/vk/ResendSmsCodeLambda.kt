/*
 * Handles a value from the resend request by leaving progress, logging vk as the auth method and
 * moving to the SMS code confirmation screen. The value itself is ignored.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCodeArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ResendSmsCodeLambda(
    private val presenter: ConfirmCodeViewModel,
    private val authType: AuthTypeModel?
) : suspend (Any?) -> Unit {
    
    override suspend fun invoke(value: Any?) {
        presenter.stateFlow.value = RequestState.Idle
        presenter.analytics.reportAuthMethod("vk")
        // pop runs before openConfirmCode, so the current screen is removed first and the SMS
        // confirmation then opens in its place.
        presenter.navigation.pop()
        presenter.navAuthorization.openConfirmCode(AuthConfirmCodeArgument(
            authType,
            AuthVariantCodeModel.Sms,
            null
        ))
    }
}
