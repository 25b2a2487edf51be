package ru.melvilor.dmbonus.authorization.domain.usecase.code

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

class AuthCodeUseCase(
    val dispatcher: CoroutineDispatcher,
    val authRepository: AuthRepository,
    val authStateRepository: AuthSessionStorage,
    val configProvider: BuildConfigProvider
) {

    class SendCodeParams(val phone: String)

}
