/*
 * When the observed variant is VK, requests a code challenge from the VK delegate's launcher and
 * passes its codeChallenge to observeCodeChallengeResult; other variants are ignored.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate

import androidx.lifecycle.Observer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel

class VariantObserver(val delegate: VkAuthDelegate) : Observer<AuthVariantSocialModel> {

    override fun onChanged(variant: AuthVariantSocialModel) {
        if (variant is AuthVariantSocialModel.VK) {
            val launcher = delegate.vkAuthVariantLauncher
            // Each VK emission launches a new flow in the launcher's scope.
            flow { emit(launcher.codeChallengeUseCase.invoke()) }
                .map { it.codeChallenge }
                .onEach(launcher::observeCodeChallengeResult)
                .flowOn(Dispatchers.Main)
                .catch { launcher.onCodeChallengeError(it) }
                .launchIn(launcher.scope)
        }
    }
}
