/*
 * Invoking with a RegisterRequest forwards the battle pass alias, code and email to sendPrizeEmail
 * through registerCoroutine on the injected dispatcher.
 */
package ru.melvilor.dmbonus.battlepass.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.battlepass.data.BattlePassRepository

class RegisterUseCase(
    val coroutineDispatcher: CoroutineDispatcher,
    val raffleRepository: BattlePassRepository,
) {

    class RegisterRequest(val alias: String, val code: String, val email: String)

    suspend operator fun invoke(request: RegisterRequest) = registerCoroutine(request)
}
