/*
 * Handles each phone-auth result: it resets the request state, notifies the parent listener and
 * reports analytics. Then, by result type, it either follows the auth state, opens bonus selection
 * for a new user, or clears user data.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusSelectMethodArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneResult
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import kotlinx.coroutines.flow.Flow

internal class PhoneStateCollector(
    private val viewModel: TelegramCodeViewModel,
    private val authType: AuthTypeModel?
) : suspend (AuthPhoneResult) -> Unit {

    override suspend fun invoke(result: AuthPhoneResult) {
        viewModel.requestState = RequestState.Idle
        val analytics = viewModel.analytics
        // The listener gets onSuccess for every result type, the else branch included.
        viewModel.parentListener?.onSuccess()
        when (result) {
            is AuthPhoneResult.Success -> {
                analytics.reportWithFlag(method = "phone", codeType = "tg", isNewUser = false)
                // Starts a separate collection in the delegate scope; each auth-state emission is
                // handed to navigationDelegate.dispatch, and this call returns without waiting for
                // it.
                viewModel.getReasonUseCase.observeAuthState()
                    .onEach(viewModel.navigationDelegate::dispatch)
                    .launchIn(viewModel.getDelegateScope())
            }
            is AuthPhoneResult.UserNotFound -> {
                analytics.reportWithFlag(method = "phone", codeType = "tg", isNewUser = true)
                viewModel.navAuthorization.openBonusSelect(AuthBonusSelectMethodArgument(authType))
            }
            else -> {
                // Any other result clears user data; each emission of that flow runs
                // ClearCodeSuspend for the view model.
                viewModel.clearUserDataUseCase.observe()
                    .onEach { ClearCodeSuspend(viewModel)() }
                    .launchIn(viewModel.getDelegateScope())
            }
        }
    }
}
