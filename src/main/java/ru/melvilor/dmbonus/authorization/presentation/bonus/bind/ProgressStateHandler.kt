/*
 * Marks a request as in progress, which makes the fragment show its progress indicator.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind

import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal suspend fun AuthBonusOtherBindViewModel.progressStateHandler() {
    setRequestState(RequestState.Progress())
}
