/*
 * Forwards a Google token to the shared interactor as the TOKEN stage of a Google auth request. A
 * null token is passed on unchanged, and nothing here checks it.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantSocialModel
import ru.melvilor.dmbonus.authorization.domain.model.social.SocialAuthStage

class GoogleTokenRequest(
    private val launcher: GoogleSocialLauncher,
) : suspend (String?) -> Unit {

    override suspend fun invoke(token: String?) {
        launcher.sendSocialInteractor.requestAuth(
            stage = SocialAuthStage.TOKEN,
            token = token,
            social = AuthVariantSocialModel.Google,
        )
    }
}
