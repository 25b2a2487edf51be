/*
 * Runs receivePrize on the use case's dispatcher with code as the prize alias; the block body
 * drops its result, so callers get Unit.
 */
package ru.melvilor.dmbonus.battlepass.domain.usecase

import kotlinx.coroutines.withContext

internal suspend fun ConfirmCodeUseCase.confirmCoroutine(
    request: ConfirmCodeUseCase.ConfirmRequest
) {
    withContext(coroutineDispatcher) {
        raffleRepository.receivePrize(
            battlePassAlias = request.alias,
            prizeAlias = request.code
        )
    }
}
