/*
 * Starts a voice call request from an auth call status, passing on its correct-call flag, its cart
 * merge result and the progress callback.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.authorization.api.domain.model.call.AuthStatusCallModel

class CartMergeResultLambda(
    private val viewModel: AuthCallViewModel,
    private val progressState: (RequestState) -> Unit,
) : suspend (AuthStatusCallModel) -> Unit {
    override suspend fun invoke(callStatus: AuthStatusCallModel) {
        viewModel.requestVoiceCall(callStatus.isCorrectCall, callStatus.cartMergeResult, progressState)
    }
}
