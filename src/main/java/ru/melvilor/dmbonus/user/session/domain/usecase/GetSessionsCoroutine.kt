/*
 * Runs repository.getSessionList on the use case's dispatcher and returns its result.
 */
package ru.melvilor.dmbonus.user.session.domain.usecase

import kotlinx.coroutines.withContext

suspend fun GetSessionsUseCase.coroutine() = withContext(dispatcher) {
    repository.getSessionList()
}
