/*
 * Supplies the dispatcher and the auth repository that SocialSessionClear uses to log out.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.social

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository

class SocialSessionUseCase(
    /**
     *  Потоки
     */
    val dispatcher: CoroutineDispatcher,

    /**
     *  Репозитории
     */
    val authRepository: AuthRepository
)
