/*
 * Invoking with an AliasRequest returns the repository's battle pass detail for that alias, loaded
 * on the injected dispatcher by revokeRaffleCoroutine.
 */
package ru.melvilor.dmbonus.battlepass.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.battlepass.data.BattlePassRepository

class RevokeRaffleUseCase(
    val coroutineDispatcher: CoroutineDispatcher,
    val raffleRepository: BattlePassRepository,
) {

    class AliasRequest(val alias: String)

    suspend operator fun invoke(request: AliasRequest) = revokeRaffleCoroutine(request)
}
