/*
 * Groups the dispatcher, repositories and build-config provider that the phone auth steps reach
 * through this object, along with the Params that carry the phone.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.phone

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

class PhoneAuthUseCase(
    /**
     *  Потоки
     */
    val dispatcher: CoroutineDispatcher,

    /**
     *  Репозитории
     */
    val authRepository: AuthRepository,
    val authStateRepository: AuthSessionStorage,

    /**
     *  Инструменты
     */
    val buildConfigProvider: BuildConfigProvider
) {
    /**
     * The phone is given without the leading 7; PhoneAuthRequest adds it for the token call but
     * stores it bare as the uid.
     */
    class Params(
        val phone: String
    )
}
