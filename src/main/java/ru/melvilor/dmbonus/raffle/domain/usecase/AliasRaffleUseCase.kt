/*
 * Holds the dispatcher and repository that AliasFlowLambda reads to close a lottery, plus the
 * Alias request type that carries the lottery's name.
 */
package ru.melvilor.dmbonus.raffle.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.raffle.data.RaffleRepository

class AliasRaffleUseCase(
    val dispatcher: CoroutineDispatcher,
    val repository: RaffleRepository
) {
    class Alias(val alias: String)
}
