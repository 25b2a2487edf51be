/*
 * Loads raffles straight through the fetch use case's repository, without switching away from the
 * caller's coroutine context.
 */
package ru.melvilor.dmbonus.raffle.domain.usecase

class LoadRafflesLambda(
    private val useCase: RaffleFetchUseCase
) {
    suspend operator fun invoke() = useCase.repository.loadRaffles()
}
