/*
 * Runs when a code request emits, and the emitted value is ignored. It resets the view model's
 * request state to Idle and reports "whatsapp" as the auth method to analytics. It then pops the
 * current screen and opens code confirmation for the same auth type, using the SMS code model and
 * no social variant.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCodeArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class NavigateToConfirmCodeAction(
    private val presenter: WhatsAppCodeViewModel,
    private val authType: AuthTypeModel?
) {

    suspend operator fun invoke(value: Any?) {
        presenter.state.value = RequestState.Idle
        presenter.analytics.reportAuthMethod("whatsapp")
        presenter.navigation.pop()
        presenter.navAuthorization.openConfirmCode(
            AuthConfirmCodeArgument(
                authType = authType,
                codeModel = AuthVariantCodeModel.Sms,
                socialVariant = null
            )
        )
    }

}
