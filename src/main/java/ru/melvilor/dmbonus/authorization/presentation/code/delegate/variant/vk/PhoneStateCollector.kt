/*
 * Reacts to the result of the phone step in the VK flow. It first resets the owner's state and
 * notifies the parent listener, then branches on the result. Success starts following the auth
 * state so that each reason is dispatched as navigation. UserNotFound opens bonus method
 * selection. Failure and Unknown clear user data and then close with the generic error. Any other
 * result gets only the reset and the notification.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusSelectMethodArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneResult
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class PhoneStateCollector(
    private val owner: AuthConfirmVkCodeDelegate,
    private val authType: AuthTypeModel?
) {
    
    suspend operator fun invoke(phoneState: AuthPhoneResult) {
        // The reset and onSuccess run for every result, failures included, before the branch is
        // chosen.
        owner.state = RequestState.Idle
        owner.parentListener?.onSuccess()

        when (phoneState) {
            is AuthPhoneResult.Success -> {
                // The flag is false here and true for UserNotFound, which is what tells the two
                // outcomes apart in analytics.
                owner.analytics.reportWithFlag(
                    "phone",
                    "vk",
                    false
                )
                // filterNotNull drops null reasons before dispatch. The collection lives as long
                // as the delegate scope, and each Success result starts another collector.
                owner.getAuthReasonUseCase.observeAuthState()
                    .filterNotNull()
                    .onEach(AuthNavigationExecuteReference(owner.navigationDelegate))
                    .launchIn(owner.getDelegateScope())
            }
            is AuthPhoneResult.UserNotFound -> {
                owner.analytics.reportWithFlag(
                    "phone",
                    "vk",
                    true
                )
                // authType may be null and is passed on unchanged.
                owner.authNavigation.openBonusSelect(AuthBonusSelectMethodArgument(authType))
            }
            is AuthPhoneResult.Failure,
            is AuthPhoneResult.Unknown -> {
                // Each emission of observe() calls showError(null), which reports the generic
                // error text and closes authorization.
                owner.clearUserDataUseCase.observe()
                    .onEach(SendSuccessLambda(owner))
                    .launchIn(owner.getDelegateScope())
            }
            else -> Unit
        }
    }
}
