/*
 * Requests a phone code again as a cold Flow. No request is made until the flow is collected, and
 * each collection repeats the request. ResendCodeFlow reads the dispatcher and repositories from
 * this instance, runs the request and emits the backend's answer once.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.code

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.authorization.api.domain.model.code.AuthSendCodeModel
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

/**
 * The dependencies are public because ResendCodeFlow reads them through the use case.
 */
class ResendCodeUseCase(
    val dispatcher: CoroutineDispatcher,
    val authRepository: AuthRepository,
    val authStateRepository: AuthSessionStorage,
    val configProvider: BuildConfigProvider
) {

    /** Requests the code for the number; the flow emits the backend's answer once. */
    operator fun invoke(parameters: ResendCodeParams): Flow<AuthSendCodeModel> =
        flow { ResendCodeFlow(this@ResendCodeUseCase, parameters)(this) }

    /**
     * The phone is passed without the leading 7, which ResendCodeFlow adds.
     */
    class ResendCodeParams(val phone: String)
}
