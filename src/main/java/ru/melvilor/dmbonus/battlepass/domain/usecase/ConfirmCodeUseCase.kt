/*
 * Invokable wrapper: calling it with a request runs confirmCoroutine, which hands the alias and
 * code to the repository's receivePrize.
 */
package ru.melvilor.dmbonus.battlepass.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.battlepass.data.BattlePassRepository

class ConfirmCodeUseCase(
    val coroutineDispatcher: CoroutineDispatcher,
    val raffleRepository: BattlePassRepository,
) {

    /**
     * alias picks the battle pass; code is passed on as the prize alias.
     */
    class ConfirmRequest(val alias: String, val code: String)

    suspend operator fun invoke(request: ConfirmRequest) = confirmCoroutine(request)
}
