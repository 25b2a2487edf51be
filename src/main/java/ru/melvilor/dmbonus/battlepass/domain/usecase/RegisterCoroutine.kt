/*
 * On the use case's dispatcher, passes alias, code (as prize alias) and email to sendPrizeEmail;
 * the result is dropped and Unit returned.
 */
package ru.melvilor.dmbonus.battlepass.domain.usecase

import kotlinx.coroutines.withContext

internal suspend fun RegisterUseCase.registerCoroutine(
    request: RegisterUseCase.RegisterRequest
) {
    withContext(coroutineDispatcher) {
        raffleRepository.sendPrizeEmail(
            battlePassAlias = request.alias,
            prizeAlias = request.code,
            email = request.email
        )
    }
}
