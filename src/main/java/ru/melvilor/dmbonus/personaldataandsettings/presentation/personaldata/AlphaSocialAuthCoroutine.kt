/*
 * Suspending function object that links an ALPHA social account by passing the received code and a
 * fixed redirect URI to the view model's linked-social interactor.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.SocialAuthType

internal class AlphaSocialAuthCoroutine(private val viewModel: PersonalDataViewModel) : suspend (String) -> Any {
    override suspend fun invoke(code: String): Any {
        // await() suspends until the Rx result arrives and rethrows any Rx error to the caller.
        return viewModel.linkedSocialInteractor.linkSocial(
            type = SocialAuthType.ALPHA,
            code = code,
            redirectUri = "https://zoo-shop.example"
        ).await()
    }
}
