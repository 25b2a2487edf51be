/*
 * Fetches one page of battle pass history on the dispatcher and returns the repository's result:
 * page 2 becomes limit 10, offset 20.
 */
package ru.melvilor.dmbonus.battlepass.domain.usecase

import kotlinx.coroutines.withContext

internal suspend fun LoadPageUseCase.loadPageCoroutine(
    request: LoadPageUseCase.PageRequest
) = withContext(coroutineDispatcher) {
    // Pages hold 10 entries each
    raffleRepository.loadBattlePassHistory(
        limit = 10,
        offset = request.page * 10,
        battlePassAlias = request.alias
    )
}
