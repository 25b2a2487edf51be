/*
 * Chooses the next step from a phone authorization result. Before branching, it always resets the
 * delegate's state to Idle and calls the parent listener's onSuccess, if a listener is set.
 * Success reports analytics with the flag false and starts observing authorization state.
 * User-not-found reports the flag true and opens bonus method selection for the stored auth type.
 * Failure and Unknown start user-data clearing, and each emission of that flow goes through
 * HandleSuccessAction, which ends in handleError(null).
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusSelectMethodArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneResult
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import kotlinx.coroutines.flow.Flow

internal class PhoneStateCollector(
    private val presenter: WhatsAppCodeInputDelegate,
    private val authType: AuthTypeModel
) {

    suspend operator fun invoke(phone: AuthPhoneResult) {
        presenter.state = RequestState.Idle
        val analytics = presenter.analytics
        presenter.parentListener?.onSuccess()
        when (phone) {
            is AuthPhoneResult.Success -> {
                analytics.reportWithFlag(
                    "phone",
                    "whatsapp",
                    false
                )

                // Launched in the delegate scope, so invoke returns at once. Every reason the flow
                // emits later is dispatched again until that scope ends.
                presenter.authGetReasonUseCase.observeAuthState()
                    .onEach(ExecuteAuthorizationReasonReference(presenter.authNavigationDelegate)::invoke)
                    .launchIn(presenter.getDelegateScope())
            }
            is AuthPhoneResult.UserNotFound -> {
                analytics.reportWithFlag(
                    "phone",
                    "whatsapp",
                    true
                )

                presenter.navAuthorization.openBonusSelect(
                    AuthBonusSelectMethodArgument(
                        methodType = authType
                    )
                )
            }
            is AuthPhoneResult.Failure,
            is AuthPhoneResult.Unknown -> {
                // Nothing from this flow is shown directly; each emission leads to the general
                // error report and to closing authorization.
                presenter.authClearUserDataUseCase.observe()
                    .onEach(HandleSuccessAction(presenter)::invoke)
                    .launchIn(presenter.getDelegateScope())
            }
        }
    }

}
