/*
 * Flow error handler for VK sign-in that works like GoogleSocialLauncher.handleLoginError but
 * skips no status code. Every error is reported under the VKWeb type, and the launcher's state
 * becomes Failure. The collector argument is ignored, so nothing is emitted downstream.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent

class VkAuthErrorHandler(
    private val launcher: VkSocialLauncher,
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        launcher.sendErrorEventUseCase.report(
            params = AuthErrorEvent.AuthErrorParams(
                social = AuthVariantSocialModel.VKWeb.type,
                throwable = error,
            )
        )
        launcher.mutableState.value = AuthSocialResult.SocialAuthError.Failure
    }
}
