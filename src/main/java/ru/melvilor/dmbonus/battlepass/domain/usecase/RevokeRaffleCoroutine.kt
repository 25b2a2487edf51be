/*
 * Loads the battle pass detail for the request alias on the use case's dispatcher and returns it
 * unchanged.
 */
package ru.melvilor.dmbonus.battlepass.domain.usecase

import kotlinx.coroutines.withContext

internal suspend fun RevokeRaffleUseCase.revokeRaffleCoroutine(
    request: RevokeRaffleUseCase.AliasRequest
) = withContext(coroutineDispatcher) {
    raffleRepository.loadBattlePassDetail(
        battlePassAlias = request.alias
    )
}
