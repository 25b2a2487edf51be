/*
 * VK ID callback that forwards only auth-code results to the view model's VK authorization. It
 * sends the code and device ID, with the previously stored pending token as the code verifier, and
 * shows a generic toast on any failure.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import com.vk.id.AccessToken
import com.vk.id.VKIDAuthFail
import com.vk.id.auth.AuthCodeData
import com.vk.id.auth.VKIDAuthCallback
import ru.melvilor.dmbonus.zoo.R

internal class VkAuthCallback(
    private val viewModel: PersonalDataViewModel
) : VKIDAuthCallback {

    override fun onAuth(accessToken: AccessToken) {
        // Only the auth code flow is handled here
    }

    override fun onAuthCode(data: AuthCodeData, isCompletion: Boolean) {
        // Runs the interface's default handling before forwarding the code.
        super.onAuthCode(data, isCompletion)
        viewModel.authorizeVk(
            authCode = data.code,
            deviceId = data.deviceId,
            redirectUri = "",
            codeVerifier = viewModel.pendingToken,
            isNative = false
        )
    }

    override fun onFail(fail: VKIDAuthFail) {
        // Every failure reason ends in the same toast.
        viewModel.navigator.showToast(
            message = viewModel.resourceManager.getString(R.string.general_toast_error),
            isError = false
        )
    }

}
