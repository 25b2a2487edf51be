/*
 * Carries out AuthCodeUseCase's send step in the caller's coroutine context, because the use case
 * has already switched dispatcher.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.code

import ru.melvilor.dmbonus.authorization.api.domain.model.code.AuthSendCodeModel

class SendCodeBlock(private val params: AuthCodeUseCase.SendCodeParams, private val useCase: AuthCodeUseCase) {

    suspend operator fun invoke(): AuthSendCodeModel = with(useCase) {
        params.phone.run {
            // Only the prefixed form goes to the backend.
            val unity = "7$this"
            // The session stores the unprefixed number.
            authStateRepository.setUid(this)
            authRepository.sendRecoveryCode(unity)
        }
    }
}
