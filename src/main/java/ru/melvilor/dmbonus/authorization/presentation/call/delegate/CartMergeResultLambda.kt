package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.authorization.api.domain.model.call.AuthStatusCallModel

class CartMergeResultLambda(
    private val viewModel: AuthCallViewModel,
    private val progressState: (RequestState) -> Unit,
) : suspend (AuthStatusCallModel) -> Unit {
    override suspend fun invoke(p1: AuthStatusCallModel) {
        // Forwards the call status and merge result, reusing the caller's progress state.
        viewModel.requestVoiceCall(p1.isCorrectCall, p1.cartMergeResult, progressState)
    }
}
