/*
 * Starts the VK web sign-in when the observed social variant is VKWeb and ignores every other
 * variant. Two cold flows, one for the code challenge and one for the device id, are combined into
 * a pair. Each pair is handed to the launcher collector, and the whole pipeline runs in the web
 * launcher's own scope. Cancelling that scope's children therefore stops the attempt.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate

import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.authorization.api.domain.usecase.social.SocialFlowCollector
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher.AuthModelPairLambda
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher.DeviceIdLoader
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher.VkAuthErrorHandler
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher.VkAuthLauncherCollector

class VkVariantObserver(
    private val viewModel: VkNativeAuthDelegate
) : Observer<AuthVariantSocialModel> {

    /**
     * Each VKWeb change launches a fresh pipeline; pipelines started earlier are not cancelled
     * here.
     */
    override fun onChanged(variant: AuthVariantSocialModel) {
        when (variant) {
            is AuthVariantSocialModel.VKWeb -> {
                val vkLauncher = viewModel.vkAuthWebVariantLauncher
                val oauthState = flow(SocialFlowCollector(getSocialCodeChallengeUseCase = vkLauncher.getSocialCodeChallengeUseCase))
                val deviceId = flow(DeviceIdLoader(vkAuthVariantLauncher = vkLauncher))
                // combine emits only after both flows have emitted at least once. flowOn moves
                // everything above it, the collector included, to the main dispatcher. catch sits
                // below flowOn, so errors from either source or from the collector reach
                // VkAuthErrorHandler.
                oauthState.combine(deviceId, AuthModelPairLambda())
                    .onEach(VkAuthLauncherCollector(vkAuthVariantLauncher = vkLauncher))
                    .flowOn(Dispatchers.Main)
                    .catch(VkAuthErrorHandler(vkAuthVariantLauncher = vkLauncher))
                    .launchIn(scope = vkLauncher.scope)
            }
            else -> { }
        }
    }
}
