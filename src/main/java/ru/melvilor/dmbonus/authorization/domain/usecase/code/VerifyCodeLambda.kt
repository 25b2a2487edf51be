/*
 * Confirms an entered code by linking the account for the 7-prefixed phone and throwing
 * InvalidCodeException unless the answer is correct.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.code

import ru.melvilor.dmbonus.authorization.domain.model.code.AuthConfirmCodeModel
import ru.melvilor.dmbonus.authorization.domain.model.exception.AuthorizationException

internal suspend fun (CodeLoginUseCase.CodeLoginParams).verifyCodeLambda(
    useCase: CodeLoginUseCase
): AuthConfirmCodeModel {
    // The phone is saved before the check, so it stays stored even when the code is rejected.
    useCase.authStateRepository.setPhone(phone)
    return useCase.authRepository.linkSocialAccount("7$phone", code).also {
        if (!it.correct) throw AuthorizationException.InvalidCodeException
    }
}
