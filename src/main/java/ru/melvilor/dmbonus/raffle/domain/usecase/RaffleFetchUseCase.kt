/*
 * Bundles the dispatcher and repository that LoadRafflesLambda reaches through to load raffles.
 */
package ru.melvilor.dmbonus.raffle.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.raffle.data.RaffleRepository

class RaffleFetchUseCase(
    val dispatcher: CoroutineDispatcher,
    val repository: RaffleRepository
)
