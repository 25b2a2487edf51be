/*
 * Turns a user card result into the bind screen's next step: navigate by reason, switch to phone
 * authorization, or show a general error.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind

import ru.melvilor.dmbonus.authorization.domain.model.user.UserCardResult
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal suspend fun AuthBonusOtherBindViewModel.authUserStateHandler(authState: UserCardResult, reason: AuthorizationReason) {
    // Idle is set before branching so the progress indicator hides whatever outcome follows.
    setRequestState(RequestState.Idle)
    when (authState) {
        is UserCardResult.Created -> {
            navigateWithReason(reason)
        }
        is UserCardResult.UserCardStatus -> {
            navAuthorization.navAuthorizationByPhone()
        }
        is UserCardResult.Skipped -> {
            showGeneralError()
        }
    }
}
