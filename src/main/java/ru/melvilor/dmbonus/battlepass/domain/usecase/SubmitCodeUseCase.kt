/*
 * Invoking with a CodeRequest returns the prize detail for that battle pass alias and code,
 * fetched through submitCodeCoroutine on the injected dispatcher.
 */
package ru.melvilor.dmbonus.battlepass.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.battlepass.data.BattlePassRepository

class SubmitCodeUseCase(
    val coroutineDispatcher: CoroutineDispatcher,
    val raffleRepository: BattlePassRepository,
) {

    class CodeRequest(val alias: String, val code: String)

    suspend operator fun invoke(request: CodeRequest) = submitCodeCoroutine(request)
}
