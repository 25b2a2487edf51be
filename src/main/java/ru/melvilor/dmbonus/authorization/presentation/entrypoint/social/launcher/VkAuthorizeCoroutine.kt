/*
 * Starts VK ID authorization with the launcher's callback and its code challenge, and sets Failure
 * if starting it throws. A successful start changes nothing here, because results arrive later
 * through VkAuthCallback.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import com.vk.id.VKID
import com.vk.id.auth.VKIDAuthParams
import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult

/**
 * Starts VK ID authorization and switches the launcher state to failure if it throws.
 */
class VkAuthorizeCoroutine(
    val launcher: SocialLauncher
) {
    suspend fun authorize(scope: CoroutineScope) {
        runCatching {
            with(VKID.instance) {
                authorize(
                    callback = launcher.authCallback,
                    params = createAccessVkId(
                        codeChallenge = launcher.codeChallenge
                    )
                )
            }
        }.takeIf {
            // Only a thrown exception leads to Failure. A successful result is discarded.
            it.isFailure
        }?.also {
            launcher.stateFlow.value = AuthSocialResult.SocialAuthError.Failure
        }
    }
}

/**
 * Builds the authorize parameters from the given code challenge and a fixed set of requested
 * scopes.
 */
fun createAccessVkId(
    codeChallenge: String,
) = VKIDAuthParams.Builder().apply {
    this.codeChallenge = codeChallenge
    scopes = setOf("vkid.personal_info", "email", "phone")
}.build()
