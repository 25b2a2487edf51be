package ru.melvilor.dmbonus.feedback.presentation

import kotlinx.coroutines.CoroutineScope

/** Hands [action] whether the user is signed in (the chat and family rows open their screen, or sign-in). */
class AuthorizationCheckCoroutine(
    private val viewModel: FeedbackViewModel,
    private val action: (Boolean) -> Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        action(viewModel.isAuthorizedUseCase.execute())
    }
}
