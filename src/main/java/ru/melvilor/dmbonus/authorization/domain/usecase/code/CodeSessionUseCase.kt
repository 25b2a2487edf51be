/*
 * Holds the dispatcher, auth repository, session storage and build-config provider that
 * setAuthStateLambda reads when it stores the phone and requests a bonus card.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.code

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

class CodeSessionUseCase(
    internal val dispatcher: CoroutineDispatcher,
    internal val authRepository: AuthRepository,
    internal val authStateRepository: AuthSessionStorage,
    internal val configProvider: BuildConfigProvider,
)
