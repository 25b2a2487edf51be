/*
 * Loads prize detail on the use case's dispatcher, using the request's code as the prize alias,
 * and returns the repository's result.
 */
package ru.melvilor.dmbonus.battlepass.domain.usecase

import kotlinx.coroutines.withContext

internal suspend fun SubmitCodeUseCase.submitCodeCoroutine(
    request: SubmitCodeUseCase.CodeRequest
) = withContext(coroutineDispatcher) {
    raffleRepository.loadPrizeDetail(
        battlePassAlias = request.alias,
        prizeAlias = request.code
    )
}
