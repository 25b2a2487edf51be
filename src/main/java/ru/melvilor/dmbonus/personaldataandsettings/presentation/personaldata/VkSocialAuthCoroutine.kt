/*
 * Suspending function object that links a VK account. It wraps the received code, together with
 * the client ID, redirect URI, state and code challenge given at construction, into an OAuth
 * request. The request is sent through the linked-social interactor.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthSocialOAuthModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SocialAuthType
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.VKSocialOAuthModel

internal class VkSocialAuthCoroutine(
    private val viewModel: PersonalDataViewModel,
    private val clientId: String,
    private val redirectUri: String,
    private val state: String,
    private val codeChallenge: String
) : suspend (String) -> Any {

    override suspend fun invoke(code: String): Any {
        val codeToken = VKSocialOAuthModel(clientId, redirectUri, state, codeChallenge, code)
        val request = AuthSocialOAuthModel(codeToken)
        // On an Rx error the toast is shown first, then await() rethrows the same error to the
        // caller.
        return viewModel.linkedSocialInteractor
            .linkSocial(SocialAuthType.VK, clientId, socialOAuthModel = request)
            .doOnError(VkSocialAuthErrorConsumer(viewModel))
            .await()
    }
}
