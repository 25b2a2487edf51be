/*
 * Calls markBattlePassViewed with the request alias on the use case's dispatcher; any value it
 * returns is dropped.
 */
package ru.melvilor.dmbonus.battlepass.domain.usecase

import kotlinx.coroutines.withContext

internal suspend fun LeaveRaffleUseCase.leaveRaffleCoroutine(
    request: LeaveRaffleUseCase.LeaveRequest
) {
    withContext(coroutineDispatcher) {
        raffleRepository.markBattlePassViewed(request.alias)
    }
}
