/*
 * Exposes the call sign-in step as a cold flow. Invoking it with a phone only builds the flow;
 * each collection creates a new CallCollector, which reads this use case's public properties, runs
 * the repository work on the held dispatcher and emits one model.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.call

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
import ru.melvilor.dmbonus.authorization.domain.model.call.AuthPhoneCallModel
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

class AuthCallUseCase(
    val dispatcher: CoroutineDispatcher,
    val authRepository: AuthRepository,
    val authStateRepository: AuthSessionStorage,
    val buildConfigProvider: BuildConfigProvider,
) {

    /** Asks the backend to call the number; the answer names the number that calls. */
    operator fun invoke(parameters: PhoneParams): Flow<AuthPhoneCallModel> =
        flow { CallCollector(this@AuthCallUseCase, parameters).collect(this) }

    /**
     * Holds the phone without a country prefix; CallCollector stores it unchanged and adds the
     * prefix only for the registration check.
     */
    class PhoneParams(val phone: String)
}
