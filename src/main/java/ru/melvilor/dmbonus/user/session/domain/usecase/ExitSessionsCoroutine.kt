/*
 * Suspending entry point that runs the repository call on the use case's dispatcher.
 */
package ru.melvilor.dmbonus.user.session.domain.usecase

import kotlinx.coroutines.withContext

suspend fun ExitSessionsUseCase.coroutine(params: ExitSessionsUseCase.Params) = withContext(dispatcher) {
    // A null sessionId throws IllegalArgumentException before the repository is called.
    repository.getSessionDetail(params.sessionId ?: throw IllegalArgumentException("Required value was null."))
}
