/*
 * Reacts to the result of a social sign-in. An existing user goes on to observeAuthReason, and a
 * new user opens bonus selection. A failure or unknown result clears user data first and then
 * calls handleAuthError with no cause.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.sms

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusSelectMethodArgument
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthTypeModel
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class SocialAuthResultHandler(
    private val delegate: SmsCodeVariantDelegate,
    private val authType: AuthTypeModel,
    private val socialModel: AuthVariantSocialModel?,
) {
    suspend operator fun invoke(socialResult: AuthSocialResult) {
        with(delegate) {
            // requestState is reset before branching, so every result, including ones no branch
            // handles, ends with an Idle request state.
            requestState = RequestState.Idle
            when (socialResult) {
                is AuthSocialResult.Success -> {
                    // isNewClient is false for an existing account here, while the UserCreation
                    // branch below passes true before opening bonus selection.
                    socialModel.trackCodeSent(isNewClient = false)
                    observeAuthReason()
                }

                is AuthSocialResult.UserCreation -> {
                    socialModel.trackCodeSent(isNewClient = true)
                    navAuthorization.openBonusSelect(AuthBonusSelectMethodArgument(authType))
                }

                is AuthSocialResult.SocialAuthError.Failure,
                is AuthSocialResult.Unknown -> {
                    // On Failure or Unknown, user data is cleared first. The generic error
                    // then runs for each emission, in the delegate scope.
                    authClearUserDataUseCase.observe()
                        .onEach { socialModel.handleAuthError(null) }
                        .launchIn(getDelegateScope())
                }

                else -> {}
            }
        }
    }
}
