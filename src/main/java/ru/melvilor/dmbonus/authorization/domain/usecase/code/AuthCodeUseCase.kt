/*
 * Sends a verification code for a phone number and returns the backend's answer. invoke switches
 * to the injected dispatcher, then hands the parameters and this use case to SendCodeBlock.
 * SendCodeBlock does the work by reading the public repositories off this instance.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.code

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.api.domain.model.code.AuthSendCodeModel
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

/**
 * The properties are public so that SendCodeBlock can reach the repositories through the use case.
 */
class AuthCodeUseCase(
    val dispatcher: CoroutineDispatcher,
    val authRepository: AuthRepository,
    val authStateRepository: AuthSessionStorage,
    val configProvider: BuildConfigProvider
) {

    /** Sends the code for the number on the use case's dispatcher; returns the backend's answer. */
    suspend operator fun invoke(params: SendCodeParams): AuthSendCodeModel =
        withContext(dispatcher) { SendCodeBlock(params, this@AuthCodeUseCase)() }

    /**
     * The phone is expected without the leading 7, because SendCodeBlock prepends it.
     */
    class SendCodeParams(val phone: String)

}
