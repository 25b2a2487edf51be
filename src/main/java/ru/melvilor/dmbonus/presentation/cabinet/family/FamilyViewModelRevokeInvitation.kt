/*
 * Revokes an invitation on the IO dispatcher; success records an analytics event and rebuilds page
 * state, while failure resets the common state to Idle before handling the error.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal suspend fun FamilyViewModel.confirmRevokeInvitation() {
    runCatching {
        withContext(Dispatchers.IO) {
            revokeInvitationRequest()
        }
    }.onSuccess {
        analytics.sendInvitationRevoked(true)
        generatePromoPageState()
        generateCommonState(RequestState.Idle)
    }.onFailure { error ->
        generateCommonState(RequestState.Idle)

        // One error code drives both the message shown and the follow-up action.
        val errorText = getErrorTextCode(error)

        showError(getTextForError(errorText))
        actionForError(errorText)
    }
}
