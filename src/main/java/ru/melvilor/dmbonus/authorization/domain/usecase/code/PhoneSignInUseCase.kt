/*
 * Wraps phone sign-in in a cold Flow, so each collection runs phoneSignInFlowCollector again and
 * repeats its storage and removeCard calls.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.code

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

/**
 * The fields are internal so that the top-level collector function can read them.
 */
class PhoneSignInUseCase(
    internal val dispatcher: CoroutineDispatcher,
    internal val authRepository: AuthRepository,
    internal val authStateRepository: AuthSessionStorage,
    internal val configProvider: BuildConfigProvider,
) {

    /** Requests the code for the number; the flow emits the backend's answer once. */
    operator fun invoke(parameters: SignInParams): Flow<Any?> =
        flow { phoneSignInFlowCollector(this@PhoneSignInUseCase, parameters) }

    /**
     * phone comes without the leading 7, which the collector adds only for removeCard.
     */
    class SignInParams(
        internal val phone: String,
    )
}
