package ru.melvilor.dmbonus.authorization.domain.usecase.call

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

class AuthCallUseCase(
    val dispatcher: CoroutineDispatcher,
    val authRepository: AuthRepository,
    val authStateRepository: AuthSessionStorage,
    val buildConfigProvider: BuildConfigProvider,
) {

    /**
     * Expected without the leading 7; CallCollector prepends it before the registration check.
     */
    class PhoneParams(val phone: String)
}
