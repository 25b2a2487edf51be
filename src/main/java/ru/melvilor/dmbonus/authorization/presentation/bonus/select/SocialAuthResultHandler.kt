/*
 * Reacts to the outcome of a social sign-in on the bonus select screen. It first clears the
 * request state to idle. On success it shows a confirmation snackbar and passes the authorization
 * reason on. On failure it hands over to the authorization navigator, and on an unknown result it
 * shows a generic error toast.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select

import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

internal class SocialAuthResultHandler(private val presenter: BonusSelectViewModel) {

    suspend operator fun invoke(
        authState: AuthSocialResult,
        authReason: AuthorizationReason
    ) {
        with(presenter) {
            setRequestState(RequestState.Idle)
            // Any other result subtype falls to the empty else branch, so only the idle state is
            // applied.
            when (authState) {
                is AuthSocialResult.Success -> {
                    navigation.showSnackbarText(
                        resManager.getString(R.string.auth_bonus_select_created_success_message)
                    )
                    // The reason is used only on success; the other branches ignore it.
                    handleAuthorizationReason(authReason)
                }
                is AuthSocialResult.SocialAuthError.Failure -> {
                    navAuthorization.onSocialAuthError()
                }
                is AuthSocialResult.Unknown -> {
                    navigation.showToast(
                        resManager.getString(R.string.general_toast_error),
                        false
                    )
                }
                else -> {}
            }
        }
    }

}
