/*
 * Holds the dispatcher and the social intent repository that SocialSessionFetch uses to read the
 * auth intent.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.social

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.authorization.domain.repository.SocialIntentRepository

class SocialAuthStatusUseCase(
    /**
     *  Потоки
     */
    val dispatcher: CoroutineDispatcher,

    /**
     *  Репозитории
     */
    val authSocialRepository: SocialIntentRepository
)
