/*
 * Stores a received code challenge on the launcher before launching the authorize coroutine on the
 * launcher's scope.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import kotlinx.coroutines.launch

class TokenUpdateFunction(private val launcher: SocialLauncher) : suspend (String) -> Unit {
    override suspend operator fun invoke(value: String) {
        launcher.codeChallenge = value
        launcher.scope.launch(block = VkAuthorizeCoroutine(launcher))
    }
}
