/*
 * Calls the owner repository's joinLottery with the request's alias, running in the caller's
 * coroutine context with no dispatcher switch.
 */
package ru.melvilor.dmbonus.raffle.domain.usecase

import ru.melvilor.dmbonus.raffle.api.domain.usecase.AliasArgument

class RemoveAliasLambda(
    private val owner: RaffleRemoveUseCase,
    private val request: AliasArgument,
) {

    suspend operator fun invoke() {
        owner.repository.joinLottery(request.alias)
    }
}
