/*
 * Resets the request to idle and shows a general error; the error itself is ignored.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind

import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal suspend fun AuthBonusOtherBindViewModel.errorResetHandler(error: Throwable) {
    setRequestState(RequestState.Idle)
    showGeneralError()
}
