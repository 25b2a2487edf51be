/*
 * Invoking this with a LeaveRequest marks that battle pass as viewed through the repository, via
 * leaveRaffleCoroutine on the injected dispatcher.
 */
package ru.melvilor.dmbonus.battlepass.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.battlepass.data.BattlePassRepository

class LeaveRaffleUseCase(
    val coroutineDispatcher: CoroutineDispatcher,
    val raffleRepository: BattlePassRepository,
) {

    class LeaveRequest(val alias: String)

    suspend operator fun invoke(request: LeaveRequest) = leaveRaffleCoroutine(request)
}
