/*
 * Suspending block that starts VK ID authorization. It gets a code challenge from a use case,
 * stores it as the view model's pending token, then calls VK ID authorize with that challenge and
 * fixed scopes. VkAuthCallback later reads the same token as the code verifier, so it must be
 * stored before authorize runs.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import com.vk.id.VKID
import com.vk.id.auth.VKIDAuthParams
import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

internal class VkAuthorizeCoroutine(
    private val viewModel: PersonalDataViewModel
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A throwing use case is reported to the exception handler and becomes null instead of
        // propagating.
        val codeChallenge = runCatching {
            viewModel.socialCodeChallengeUseCase()
        }.onFailure {
            viewModel.exceptionHandler.reportError(it, CallerFinder.findCaller(), true, true)
        }.getOrNull()
        // Without a challenge the user sees a toast and authorization is never started.
        if (codeChallenge == null) {
            viewModel.navigator.showToast(
                message = viewModel.resourceManager.getString(R.string.general_toast_error),
                isError = false
            )
            return
        }
        viewModel.pendingToken = codeChallenge.codeChallenge

        runCatching {
            VKID.instance.authorize(
                viewModel.tinkoffResultHandler,
                VKIDAuthParams {
                    // Reads back the value just stored, so the challenge sent matches the one kept
                    // in the view model.
                    this.codeChallenge = viewModel.pendingToken
                    this.scopes = setOf("vkid.personal_info", "email", "phone")
                }
            )
        }.onFailure {
            // Exceptions from starting authorization only produce a toast and are not reported to
            // the exception handler.
            viewModel.navigator.showToast(
                message = viewModel.resourceManager.getString(R.string.error_button_text),
                isError = true
            )
        }
    }
}
