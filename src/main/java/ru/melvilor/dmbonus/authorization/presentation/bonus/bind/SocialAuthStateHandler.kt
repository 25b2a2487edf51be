/*
 * Turns a social login result into the bind screen's next step after resetting the request state
 * to idle.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind

import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal suspend fun AuthBonusOtherBindViewModel.socialAuthStateHandler(socialState: AuthSocialResult, reason: AuthorizationReason) {
    setRequestState(RequestState.Idle)
    // Results not matched here fall to else and get only the idle reset, with no navigation and no
    // error shown.
    when (socialState) {
        is AuthSocialResult.Success -> {
            navigateWithReason(reason)
        }
        is AuthSocialResult.SocialAuthError.Failure -> {
            navAuthorization.navAuthorizationByPhone()
        }
        is AuthSocialResult.Unknown -> {
            showGeneralError()
        }
        else -> Unit
    }
}
