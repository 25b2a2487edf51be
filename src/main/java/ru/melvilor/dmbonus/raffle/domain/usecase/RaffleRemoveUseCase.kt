/*
 * Bundles the dispatcher and repository that RemoveAliasLambda reaches through for its lottery
 * call.
 */
package ru.melvilor.dmbonus.raffle.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.raffle.data.RaffleRepository

class RaffleRemoveUseCase(
    val dispatcher: CoroutineDispatcher,
    val repository: RaffleRepository
)
