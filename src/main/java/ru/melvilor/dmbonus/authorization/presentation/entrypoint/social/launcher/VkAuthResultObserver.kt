/*
 * Completes VK login when an intent with data arrives. It takes the stored VK result from the data
 * mediator, checks its query parameters and exchanges the code for a token. Each result from the
 * request goes into the launcher's state, while a failed check or any request error sets Failure.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthStage
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthSocialOAuthModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.VKSocialOAuthModel

class VkAuthResultObserver(
    private val viewModel: VkSocialLauncher,
    private val clientId: String,
    private val nonce: String
) : Observer<Intent> {

    override fun onChanged(intent: Intent) {

        // The incoming intent only triggers the work. The parameters come from the intent taken
        // from the mediator, and nothing happens if that intent is missing or has no data.
        if(intent.data != null) {
            val result: Intent? =
                viewModel.exchanger.consumeValue("VK_NATIVE_AUTH_RESULT_KEY") as? Intent

            result?.let {

                // This return sits inside an inline let, so it leaves onChanged itself.
                val data: Uri = it.data ?: return

                viewModel.mutableState.value = null

                // Missing parameters become empty strings, so the single check below rejects them.
                val code: String =
                    data.getQueryParameter("code") ?: ""
                val device: String =
                    data.getQueryParameter("device_id") ?: ""
                val state: String =
                    data.getQueryParameter("state") ?: ""

                // The result must carry a code, a device id and the state sent with the request
                if (code.isEmpty() || device.isEmpty() || state != "vk_$nonce") {
                    // For a nonce of abc, only a state of vk_abc gets past the check. A missing
                    // code or device id also lands here.
                    viewModel.mutableState.value = AuthSocialResult.SocialAuthError.Failure
                    return
                }

                // The request sends the code, device id and state that were just checked, together
                // with this observer's client id.
                viewModel.sendSocialInteractor.requestAuth(
                    type = SocialAuthStage.TOKEN,
                    data = AuthSocialOAuthModel(
                        vkOauth = VKSocialOAuthModel(
                            code = code,
                            deviceID = device,
                            state = state,
                            clientID = clientId,
                            redirectURI = "https://petshop.example/auth/vk/"
                        )
                    ),
                    social = AuthVariantSocialModel.VKWeb
                ).onEach(viewModel.mutableState::emit)
                    .catch {
                        // Any exception from the request becomes Failure instead of escaping into
                        // the scope.
                        viewModel.mutableState.value = AuthSocialResult.SocialAuthError.Failure
                    }.launchIn(viewModel.scope)

            }

        }

    }

}
