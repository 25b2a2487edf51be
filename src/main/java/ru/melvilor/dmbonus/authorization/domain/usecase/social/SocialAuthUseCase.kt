/*
 * Holds the dispatcher, repositories and build-config provider for social authorization, plus a
 * region code. The region code is read once at construction, so a later region change is not seen
 * by this instance. It also defines the SocialAuthParams a request is built from.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.social

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthStage
import ru.melvilor.dmbonus.authorization.domain.repository.AuthRepository
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthSocialOAuthModel

class SocialAuthUseCase(
    /**
     *  Потоки
     */
    val dispatcher: CoroutineDispatcher,

    /**
     *  Инструменты
     */
    regionsRepository: RegionRepository,
    val authRepository: AuthRepository,
    val authStateRepository: AuthSessionStorage,
    val buildConfigProvider: BuildConfigProvider
) {

    /**
     *  Параметры
     */
    val regionCode: String = regionsRepository.getCurrentRegion().iso

    /**
     * step decides how SocialAuthRequest treats the other fields: phone reaches the model only on
     * CONFIRM, through the session, email is lowercased, and the rest are passed as given.
     */
    class SocialAuthParams(
        val step: SocialAuthStage,

        val phone: String?,
        val socialId: String?,
        val email: String?,
        val firstName: String?,
        val lastName: String?,

        val oauthModel: AuthSocialOAuthModel?
    )
}
