package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import ru.melvilor.dmbonus.ui.progresserror.RequestState


internal class AuthFailureSuspend(
    private val error: Throwable,
    private val presenter: AuthCallViewModel,
    private val progressState: (RequestState) -> Unit
){
    suspend operator fun invoke(show: Boolean) {
        // False rethrows the original error. True (the user is signed in after all) goes on as
        // after a correct call.
        if (!show)
            throw error
        presenter.requestVoiceCall(isCorrectCall = true, cartMergeResult = null, progressState = progressState)
    }
}
