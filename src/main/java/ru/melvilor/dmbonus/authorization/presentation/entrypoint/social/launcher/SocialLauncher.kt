/*
 * Holds the state that VK sign-in shares: the use cases, the code challenge, a result flow and a
 * background scope. VkAuthCallback, VkAuthorizeCoroutine and LaunchErrorHandler reach all of this
 * through their launcher reference. The code challenge is read twice, first for the authorize
 * parameters and again in the code exchange, so it must not change between those two steps. Every
 * outcome, success or failure, ends up in stateFlow.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent
import ru.melvilor.dmbonus.authorization.domain.usecase.social.SocialSessionUseCase
import ru.melvilor.dmbonus.authorization.presentation.base.interactor.AuthSocialInteractor
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider

class SocialLauncher(
    application: Application,
    authSendSocialInteractor: AuthSocialInteractor,
    authGetSocialCodeChallengeUseCase: SocialSessionUseCase,
    authSendErrorEventUseCase: AuthErrorEvent,
    buildConfigProvider: BuildConfigProvider,
) {

    companion object {
        /**
         * Sent as the redirect URI in the code-exchange request.
         */
        internal const val VK_REDIRECT_URI = "https://shop.example/auth/vk/"
    }

    internal val socialInteractor: AuthSocialInteractor = authSendSocialInteractor

    internal val codeChallengeUseCase: SocialSessionUseCase = authGetSocialCodeChallengeUseCase

    internal val errorEventUseCase: AuthErrorEvent = authSendErrorEventUseCase

    internal val buildConfigProvider = buildConfigProvider

    /**
     * Null until an attempt produces a result or a failure.
     */
    val stateFlow: MutableStateFlow<AuthSocialResult?> = MutableStateFlow(null)

    /**
     * Read-only view of the same flow, for observers that must not set results.
     */
    internal val sharedState = stateFlow.asStateFlow()

    /**
     * The SupervisorJob keeps one failed exchange from cancelling the scope, so later attempts can
     * still launch on it.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    internal var codeChallenge: String = ""

    /**
     * One callback instance serves every authorize call made through this launcher.
     */
    internal val authCallback = VkAuthCallback(this)

}
