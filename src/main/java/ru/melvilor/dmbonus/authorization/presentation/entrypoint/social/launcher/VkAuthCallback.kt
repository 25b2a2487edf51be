/*
 * Handles the results the VK ID SDK delivers after authorization. When an auth code arrives, it
 * sends the code, device id, stored code challenge and redirect URI to the backend at the TOKEN
 * stage. A background coroutine on the launcher's scope publishes each result of that exchange to
 * stateFlow. Failures from the SDK, or an exchange that ends abnormally, leave Failure as the
 * state.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import com.vk.id.AccessToken
import com.vk.id.VKIDAuthFail
import com.vk.id.auth.AuthCodeData
import com.vk.id.auth.VKIDAuthCallback
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthStage
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthSocialOAuthModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.VKSocialOAuthModel

/**
 * Receives VK ID authorization results and exchanges the auth code for a token.
 */
class VkAuthCallback(
    val launcher: SocialLauncher
) : VKIDAuthCallback {
    override fun onAuth(accessToken: AccessToken) {
        // Not implemented
    }

    override fun onAuthCode(data: AuthCodeData, isCompletion: Boolean) {
        super.onAuthCode(data, isCompletion)
        // The same code challenge that went into the authorize parameters is sent again here, so
        // the backend can check it against the code.
        launcher.socialInteractor.requestAuth(
            authStage = SocialAuthStage.TOKEN,
            socialVariant = AuthVariantSocialModel.VK,
            oAuthModel = AuthSocialOAuthModel(
                vkSocialOAuth = VKSocialOAuthModel(
                    data.code,
                    data.deviceId,
                    "",
                    launcher.codeChallenge,
                    SocialLauncher.VK_REDIRECT_URI
                )
            )
        )
            .onEach {
                // Each exchange result is published. The onCompletion block below sets Failure
                // only when the flow ends with an exception or cancellation.
                launcher.stateFlow.emit(it)
            }.onCompletion { cause ->
                if (cause != null) {
                    // Set only when the flow ends with a cause. This replaces any result emitted
                    // earlier with Failure, while a normal completion keeps the last emitted
                    // result.
                    launcher.stateFlow.value = AuthSocialResult.SocialAuthError.Failure
                }
            }.launchIn(launcher.scope)
    }

    override fun onFail(fail: VKIDAuthFail) {
        // Only failed API calls are reported with their throwable. Every other kind of failure
        // goes straight to the Failure state without a report.
        if (fail is VKIDAuthFail.FailedApiCall) {
            launcher.errorEventUseCase.report(
                AuthErrorEvent.AuthErrorParams(
                    authService = AuthVariantSocialModel.VK.label,
                    throwable = fail.throwable
                )
            )
        }
        // Set for every kind of failure, reported or not.
        launcher.stateFlow.value = AuthSocialResult.SocialAuthError.Failure
    }
}
